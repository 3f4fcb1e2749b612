package com.bj8264.alvetor.android.listener;

import com.bj8264.alvetor.android.models.entity.DataError;

/**
 * Told when a load fails. type is the flag the load was started with; error is null when no
 * answer came back at all.
 */
public interface LoadErrorListener {
    void onLoadError(int type, DataError error);
}
