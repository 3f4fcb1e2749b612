/*
 * Holds a list of destination strings together with a next string. Both are plain mutable
 * properties with getters and setters, and both start null.
 */
package com.bj8264.alvetor.android.models.result;

import java.util.List;

public class ResultDestinationList {

    private String next;

    private List<String> terminiList;

    public List<String> getTerminiList() {
        return terminiList;
    }

    public void setTerminiList(List<String> terminiList) {
        this.terminiList = terminiList;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

}
