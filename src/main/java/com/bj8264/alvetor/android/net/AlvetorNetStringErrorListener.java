/*
 * Volley error callback that forwards any transport or HTTP failure to an INetBase callback as
 * netError, with the stored request code and a null DataError, so callers learn of the failure but
 * get no server error details.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bj8264.alvetor.android.it.INetBase;

public class AlvetorNetStringErrorListener implements Response.ErrorListener {
    /**
     * 回调
     */
    private INetBase listener;
    /**
     * Context
     */
    private Context context;
    /**
     * 请求码
     */
    private int requestCode;

    public AlvetorNetStringErrorListener(Context context, INetBase listener, int requestCode) {
        this.listener = listener;
        this.context = context;
        this.requestCode = requestCode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null callback means the failure is silently dropped.
        if (listener != null) {
            listener.netError(requestCode, null);
        }
    }
}
