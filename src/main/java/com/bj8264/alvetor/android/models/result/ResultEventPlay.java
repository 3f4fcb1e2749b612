/*
 * Pairs a CustomerEventChangeCityList with a list of EventPlay items.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerEventChangeCityList;
import com.bj8264.alvetor.android.models.entity.EventPlay;

import java.util.List;

public class ResultEventPlay {

    /**
     * These fields have no access modifier, so classes in the same package can read and write them
     * directly, bypassing the accessors below.
     */
    CustomerEventChangeCityList start_place;
    List<EventPlay> menu;

    public List<EventPlay> getMenu() {
        return menu;
    }

    public void setMenu(List<EventPlay> menu) {
        this.menu = menu;
    }

    public CustomerEventChangeCityList getStart_place() {
        return start_place;
    }

    public void setStart_place(CustomerEventChangeCityList start_place) {
        this.start_place = start_place;
    }
}
