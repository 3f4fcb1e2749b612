/*
 * Changes the user's password with a POST request that carries the old and new passwords as form
 * parameters, and reports to an IUser callback. When the base listener accepts the reply, the
 * sToken field is read from its JSON and stored through setSToken before netSuccess is called, so
 * the callback already holds the new token when it is told of success. A missing field or bad JSON
 * makes the parser or getString throw, and the catch then reports netError with no details.
 */
package com.bj8264.alvetor.android.net;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IUser;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UpdatePassword implements ICommitable {

    private static final String TAG = "UpdatePassword";
    private Context context;
    private int requestCode;
    private IUser listener;
    private String newOne;
    private String oldOne;

    public UpdatePassword(Context context, int requestCode, IUser listener, String newOne, String oldOne) {
        this.context = context;
        this. requestCode = requestCode;
        this.listener = listener;this.newOne = newOne;this.oldOne = oldOne;
    }

    @Override
    public void commit() {
        // POST is required for Volley to send the map from getParams as a form-encoded body.
        StringRequest request = new StringRequest(Request.Method.POST, ApiUtils.getUrlUpdatePassword(context),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String sToken = json.getString("sToken");

                            if(sToken != null) {
                                ((IUser)listener).setSToken(sToken);
                                listener.netSuccess(requestCode );
                            } else {
                                listener.netError(requestCode, null);
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                            listener.netError(requestCode, null);
                        }
                    }
                },
                new AlvetorNetStringErrorListener(context, listener, requestCode)) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("newPassword", newOne);
                        params.put("oldPassword", oldOne);
                        return params;
                    }
                };

        // Uses the data-fetch retry policy, so a timed-out attempt resends the same password
        // change.
        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }

}
