package com.bj8264.alvetor.android.net.account.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.callback.api.ApiCallback;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds an account to the signed-in user, e.g. a phone number (type 3) with its SMS code as the
 * token. The bind counts as done only when the JSON's "result" is 1; anything else is reported
 * through onError with no DataError.
 */
public class BindPhoneRequest {

    private static final String TAG = "BindPhoneRequest";

    private Context context;
    private String token;
    private String ext;
    private int type;
    private String unionId;
    private String password;
    private int apiTag;
    private ApiCallback callback;

    public BindPhoneRequest(Context context, String token, String ext, int type, String unionId,
                            String password, int apiTag, ApiCallback callback) {
        this.context = context;
        this.token = token;
        this.ext = ext;
        this.type = type;
        this.unionId = unionId;
        this.password = password;
        this.apiTag = apiTag;
        this.callback = callback;
    }

    public void execute() {
        String url = Url.getUrlBindUser(context, token, ext, type, unionId);
        Log.d(TAG, "bind request, type " + type);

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

        StringRequest req = new StringRequest(Request.Method.POST, url,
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
                }, new AlvetorNetStringErrorListener(context, netBase, apiTag)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("password", password);
                return params;
            }
        };
        req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
