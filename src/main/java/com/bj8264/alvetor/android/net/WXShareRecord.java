/*
 * Sends a GET request to the URL the caller passes in and reports to an IFinish callback. It calls
 * netSuccess when the base listener finds error code 0, and netError with the request code on
 * server errors or transport failures.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class WXShareRecord implements ICommitable {

    private Context context;
    private IFinish listener;
    private int requestCode;
    private String reqUrl;

    public WXShareRecord(Context context, IFinish listener, int requestCode, String reqUrl){
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
        this.reqUrl = reqUrl;
    }

    @Override
    public void commit() {
        // Logs the URL from ApiUtils.getHuoDongShareRecord, while the request below goes to reqUrl
        // exactly as given.
        Log.e("WXShareRecord", ApiUtils.getHuoDongShareRecord(context) + "");
        StringRequest request = new StringRequest(reqUrl,
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String JSONObject) {
                        // The reply body is not examined here, because reaching this point already
                        // means the error code was 0.
                        listener.netSuccess(requestCode);
                    }
                },
                new AlvetorNetStringErrorListener(context, listener, requestCode));

        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }

}
