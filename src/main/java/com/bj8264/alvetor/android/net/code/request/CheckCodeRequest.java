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
 * Second step of sending an SMS code: sends the encrypted message password, with the image code
 * token when one has been confirmed, and lets the server send the code to the phone. The JSON's
 * "result" says whether the code went out (1) or an image code is needed first.
 */
public class CheckCodeRequest {

    private static final String TAG = "CheckCodeRequest";

    private Context context;
    private int apiTag;
    private ApiCallback callback;
    private String phone;
    private boolean isNew;
    /**
     * May be null, and the parameter is then left out of the URL.
     */
    private String picVerificationCode;
    private String messagePassWord;
    private int version;

    public CheckCodeRequest(Context context, int apiTag, ApiCallback callback, String phone,
                            boolean isNew, String picVerificationCode, String messagePassWord,
                            int version) {
        this.context = context;
        this.apiTag = apiTag;
        this.callback = callback;
        this.phone = phone;
        this.isNew = isNew;
        this.picVerificationCode = picVerificationCode;
        this.messagePassWord = messagePassWord;
        this.version = version;
    }

    public void execute() {
        String url = Url.getUrlSendNewVerifycation(context, phone, isNew, picVerificationCode,
                messagePassWord) + "&version=" + version;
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
