package com.bj8264.alvetor.android.net.code.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.callback.api.ApiCallback;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.common.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

/**
 * First step of sending an SMS code: asks for the message token and message password tied to the
 * phone number. The raw JSON goes to onJsonResult, then onTaskComplete follows with the same tag.
 */
public class SendCodeRequest {

    private static final String TAG = "SendCodeRequest";

    private Context context;
    private int apiTag;
    private ApiCallback callback;
    private String phone;

    public SendCodeRequest(Context context, int apiTag, ApiCallback callback, String phone) {
        this.context = context;
        this.apiTag = apiTag;
        this.callback = callback;
        this.phone = phone;
    }

    public void execute() {
        String url = Url.getUrlFindMessageToken(context, phone);
        Log.e(TAG, url);

        INetBase netBase = new INetBase() {
            @Override
            public void netSuccess(int flag) {
                callback.onTaskComplete(flag);
            }

            @Override
            public void netError(int flag, DataError error) {
                callback.onError(flag, error);
            }
        };

        StringRequest req = new StringRequest(url,
                new AlvetorNetStringListener(context, netBase, apiTag) {
                    @Override
                    public void onSuccess(String response) {
                        callback.onJsonResult(response, requestCode);
                        listener.netSuccess(requestCode);
                    }
                }, new AlvetorNetStringErrorListener(context, netBase, apiTag));
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
