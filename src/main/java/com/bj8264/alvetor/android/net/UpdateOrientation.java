/*
 * Sends the given Orientation to the server as a GET request whose URL ApiUtils builds from it.
 * The success callback does nothing, so the IFinish callback only hears about failures. Server
 * error codes and empty replies arrive through the base listener's onFail, and transport errors
 * through the error listener, both as netError with the request code.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.models.entity.Orientation;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class UpdateOrientation implements ICommitable {

    private static final String TAG = "UpdateOrientation";
    private Context context;
    private Orientation orientation;
    private int requestCode;
    private IFinish listener;

    public UpdateOrientation(Context context, Orientation orientation, int requestCode, IFinish listener) {
        this.context = context;
        this.orientation = orientation;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public void commit() {
        Log.e(TAG, ApiUtils.getUrlUpdateOrientation(context, orientation));
        StringRequest request = new StringRequest(ApiUtils.getUrlUpdateOrientation(context, orientation),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String json) {

                    }
                },
                new AlvetorNetStringErrorListener(context, listener, requestCode));

        // No retry policy is set here, so Volley's default policy applies.
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }

}
