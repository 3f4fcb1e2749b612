package com.bj8264.alvetor.android.net.account.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.callback.api.ApiCallback;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

/**
 * Replaces the signed-in user's bound phone number with a new one, proven by the SMS code sent to
 * it. The reset counts as done only when the JSON's "result" is 1; anything else is reported
 * through onError with no DataError.
 */
public class ResetPhoneRequest {

    private static final String TAG = "ResetPhoneRequest";

    private Context context;
    private ApiCallback callback;
    private int apiTag;
    private String phone;
    private String code;

    public ResetPhoneRequest(Context context, ApiCallback callback, int apiTag, String phone,
                             String code) {
        this.context = context;
        this.callback = callback;
        this.apiTag = apiTag;
        this.phone = phone;
        this.code = code;
    }

    public void execute() {
        String url = Url.getUrlResetPhone(context, phone, code);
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
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            if (jsonObj.getInt("result") == 1) {
                                callback.onJsonResult(response, requestCode);
                                listener.netSuccess(requestCode);
                            } else {
                                listener.netError(requestCode, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.netError(requestCode, null);
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, netBase, apiTag));
        req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
