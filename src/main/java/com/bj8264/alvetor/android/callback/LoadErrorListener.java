package com.bj8264.alvetor.android.callback;

import com.bj8264.alvetor.android.models.entity.DataError;

/**
 * Follows a request's progress: onProgress while it runs, onFinished when it ends, onError when it
 * fails (errData null when no answer came back).
 */
public interface LoadErrorListener {
    void onError(int apiTag, DataError errData);

    void onProgress(int status);

    void onFinished();
}
