package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IRecommendFeed extends INetBase {
    public void recommendFeedDone();
    public void recommendFeedFailed();
}
