/*
 * Volley error callback that reports a failed request to an INetBase listener under the request
 * code fixed at construction. The VolleyError is not passed on: the listener gets null in place of
 * a DataError, so it learns only which request failed.
 */
package com.bj8264.alvetor.android.network;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bj8264.alvetor.android.interfaces.common.INetBase;

/**
 *
 * @description If network errors, then return the feedback result, all request share the object
 */
public class AlvetorNetStringErrorListener implements Response.ErrorListener {

    private int requestCode;
    private INetBase listener;
    private Context context;

    public AlvetorNetStringErrorListener(final Context context, final INetBase listener, int requestCode) {

        this.listener = listener;
        this.context = context;
        this.requestCode = requestCode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // With no listener the error is ignored.
        if (listener != null) {
            listener.netError(requestCode, null);
        }
    }

}
