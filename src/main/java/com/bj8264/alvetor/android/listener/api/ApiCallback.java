package com.bj8264.alvetor.android.listener.api;

import com.bj8264.alvetor.android.models.customer.CustomerFeedDetail;

/**
 * What a feed task (detail load, reply list load, reply post) reports to its screen. stateFlag
 * and type are the flag the task was started with.
 */
public interface ApiCallback {
    /** The feed detail has arrived; called before onStateChanged for the same task. */
    void onFeedDetailLoaded(CustomerFeedDetail feedDetail);

    /** The task with this flag has finished and handed over its data. */
    void onStateChanged(int stateFlag);

    /** Any progress shown for the task with this flag can be closed. */
    void dismissProgress(int type);

    /** The task finished without any data. */
    void onEmptyCallback();
}
