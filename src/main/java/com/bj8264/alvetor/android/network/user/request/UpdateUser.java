/*
 * Sends the user's edited profile to the server with a POST to the URL that Url.getUrlUpdateUser
 * builds from the User. The whole User, serialized by Gson, also goes in the form body under the
 * key User. Any reply that reaches onSuccess counts as success and is not read. onFail first runs
 * the base handling and then forwards the DataError to the IFinish listener's netError.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Update the user's information
 *
 */
public class UpdateUser implements ICommitable {

    private final static String TAG = "UpdateUser";

    private Context context;
    private IFinish listener;
    private int requestCode;

    private User user;

    /**
     * Chooses the success callback: true calls netSuccess with the request code, and false calls
     * iFinish with no code.
     */
    private boolean finishActivity;

    public UpdateUser(User user, Context context, IFinish listener, int requestCode, boolean finishActivity) {
        this.user = user;

        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
        this.finishActivity = finishActivity;
    }

    @Override
    public void commit() {

        if (user.getAddr() != null) {
        }
        if (user.getContent() != null) {
        }
        if (user.getName() != null) {
        }
        if (user.getTabs() != null) {
        }
        Log.e(TAG, Url.getUrlUpdateUser(context, user));
        StringRequest req = new StringRequest(Request.Method.POST, Url.getUrlUpdateUser(context, user), new AlvetorNetStringListener(context, listener, requestCode) {

            @Override
            public void onSuccess(String response) {
                if(finishActivity) {
                    ((IFinish) listener).netSuccess(requestCode);
                } else {
                    ((IFinish) listener).iFinish();
                }
            }

            @Override
            public void onFail(DataError e) {
                // super.onFail runs first, so the listener's netError follows the base class's own
                // handling of e.
                super.onFail(e);
                ((IFinish) listener).netError(requestCode, e);
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode)) {

            @Override
            protected HashMap<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the POST body, so user is serialized at that
                // point rather than in commit.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("User", new Gson().toJson(user));
                return map;
            }

        };

        // Uses the get-data retry policy, as UpdatePassword does, unlike the GET-based updates in
        // this package.
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }

}
