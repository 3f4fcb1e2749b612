/*
 * Pair of city lists for a city switch, one named top and one named all.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.EventChangeCity;

import java.util.List;

/**
 * 类描述: 自助游变城市时候的实体
 */
public class CustomerEventChangeCityList {

    /**
     * Either list stays null until its setter runs, and nothing here keeps the two lists in step.
     */
    private List<EventChangeCity> top;
    private List<EventChangeCity> all;

    public List<EventChangeCity> getTop() {
        return top;
    }

    public void setTop(List<EventChangeCity> top) {
        this.top = top;
    }

    public List<EventChangeCity> getAll() {
        return all;
    }

    public void setAll(List<EventChangeCity> all) {
        this.all = all;
    }
}
