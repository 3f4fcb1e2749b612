package com.bj8264.alvetor.android.callback.api;

import com.bj8264.alvetor.android.models.entity.DataError;

/**
 * What a request reports to its screen. apiTag is the tag the request was started with. For one
 * request onJsonResult (the answer's JSON text) comes first, then onTaskComplete; or onError
 * alone, with errData null when no answer came back.
 */
public interface ApiCallback {
    void onJsonResult(Object result, int apiTag);

    void onTaskComplete(int apiTag);

    void onError(int apiTag, DataError errData);
}
