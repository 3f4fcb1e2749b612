/*
 * Changes the user's password. commit queues one POST on the VolleyNet queue, and the JSON reply
 * must carry an sToken. That token goes to the IUser listener through setSToken before netSuccess,
 * so the listener holds the token issued after the change. A reply that is not JSON or lacks
 * sToken ends in netError under the same request code, and transport failures go through
 * AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IUser;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Update the password
 *
 */
public class UpdatePassword implements ICommitable {

    private static final String TAG = "UpdatePassword";

    private Context context;

    private IUser listener;
    private int requestCode;

    /**
     * Held as given until getParams hashes them while the request body is built.
     */
    private String newOne;
    private String oldOne;

    /**
     * The new password comes before the old one; both go, as MD5, in the body of the POST to
     * Url.getUrlUpdatePasswordEncrypt.
     */
    public UpdatePassword(Context context, int requestCode, IUser listener, String newOne, String oldOne) {
        this.context = context;
        this.requestCode = requestCode;
        this.listener = listener;
        this.newOne = newOne;
        this.oldOne = oldOne;
    }

    @Override
    public void commit() {
        StringRequest req = new StringRequest(Request.Method.POST, Url.getUrlUpdatePasswordEncrypt(context), new AlvetorNetStringListener(context, listener, requestCode) {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when the key is absent, so a reply without sToken lands in
                    // the catch and reports netError.
                    String sToken = jsonObject.getString("sToken");
                    if (sToken != null) {
                        ((IUser)listener).setSToken(sToken);
                        listener.netSuccess(requestCode);
                    } else {
                        listener.netError(requestCode, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.netError(requestCode, null);
                }
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("newPassword", com.faceplusplus.api.Utils.MD5(newOne));
                params.put("oldPassword", com.faceplusplus.api.Utils.MD5(oldOne));
                return params;
            }
        };

        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }

}
