/*
 * Reports a new head icon URL to the server through a GET request, together with the int flag
 * isPicRealPersopn, and notifies an IFinish callback. Once the base listener accepts the reply, a
 * result field of 1 triggers netSuccess. Any other result, or a JSON failure, goes through a fresh
 * AlvetorNetStringErrorListener, so the callback receives netError with the request code and a
 * null DataError, the same as for a network failure.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class UpdateHeadiconToServer implements ICommitable {

    private static final String TAG = "UpdateHeadiconToServer";
    private Context context;
    private IFinish listener;
    private int requestCode;
    private String url;
    private int isPicRealPersopn;

    public UpdateHeadiconToServer(Context context, IFinish listener, int requestCode, String url, int isPicRealPersopn) {
        this.context = context;
        this.listener = listener;
        this. requestCode = requestCode;
        this.url = url;
        this.isPicRealPersopn = isPicRealPersopn;
    }

    @Override
    public void commit() {
        Log.e(TAG, ApiUtils.getUrlUpdateHeadiconToServer(context, url, isPicRealPersopn));
        StringRequest request = new StringRequest(ApiUtils.getUrlUpdateHeadiconToServer(context, url, isPicRealPersopn),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int result = json.getInt("result");

                            if (result == 1) {
                                ((IFinish)listener).netSuccess(requestCode );
                            } else {
                                // Wrapping the raw reply in a VolleyError does not change what the
                                // callback receives, because the error listener ignores its
                                // argument.
                                new AlvetorNetStringErrorListener(context, listener, requestCode).onErrorResponse(new VolleyError(response));
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                            new AlvetorNetStringErrorListener(context, listener, requestCode).onErrorResponse(new VolleyError(e));
                        }
                    }
                },
                new AlvetorNetStringErrorListener(context, listener, requestCode));

        // Uses the feed-and-reply retry policy, unlike the data-fetch policy that most other
        // requests in this package use.
        request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);

    }

}
