/*
 * Sends a GET request that accepts or rejects an enrollment for the event with the given id, with
 * a reason, and reports the outcome to an IFinish callback under the request code. ApiUtils puts
 * all parameters into the URL. The base listener first filters out server error codes, and then
 * onSuccess reads an integer result field in which 1 means success. Any other result, or a parsing
 * failure, is reported as netError with a DataError whose message is the event_start string
 * resource.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

/**
 * 改变报名状态
 * 是否通过 拒绝原因
 *
 */
public class UpdateEventEnrollState implements ICommitable {

    private static final String TAG = "UpdateEventEnrollState";

    private Context context;
    private IFinish listener;
    private int requestCode;
    private String eventIdStr;
    private boolean isAgree;
    private String reason;

    public UpdateEventEnrollState(Context context, IFinish listener, int requestCode, String eventIdStr, boolean isAgree, String reason){
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
        this.eventIdStr = eventIdStr;
        this.isAgree = isAgree;
        this.reason = reason;
    }

    @Override
    public void commit() {
        Log.d(TAG, "url = " + ApiUtils.getUrlUpdateEventEnrollState(context, eventIdStr, isAgree, reason));
        // The StringRequest constructor without a method argument uses GET, so no body is sent.
        StringRequest request = new StringRequest(ApiUtils.getUrlUpdateEventEnrollState(context, eventIdStr, isAgree, reason),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int result = json.getInt("result");

                            if (result == 1) {
                                ((IFinish)listener).netSuccess(requestCode);
                            } else {
                                // The DataError is built from the request code and the localized
                                // message, not from anything in the reply.
                                listener.netError(requestCode, new DataError(requestCode, context.getResources().getString(R.string.event_start)));
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                            listener.netError(requestCode, new DataError(requestCode, context.getResources().getString(R.string.event_start)));
                        }
                    }
                },
                new AlvetorNetStringErrorListener(context, listener, requestCode));

        // The retry policy comes from VolleyNet's data-fetch settings, and the request runs once
        // it is added to the shared queue.
        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }

}
