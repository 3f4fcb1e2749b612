package com.bj8264.alvetor.android.interfaces;

public interface IParallaxHeaderListViewRefresh {
    public void toRefreshView();
}
