/*
 * Saves edited profile fields of a User to the server through a GET request whose URL ApiUtils
 * builds from the user, and notifies an IFinish callback. Before building the URL, commit rewrites
 * the address, content, name and tabs fields in place with StringUtils.strToServer. This changes
 * the caller's User object, and calling commit twice converts those fields twice. On success the
 * finishActivity flag chooses between netSuccess and iFinish, and failures go to netError.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class UpdateUser implements ICommitable {

    private static final String TAG = "UpdateUser";
    private User user;
    private Context context;
    private IFinish listener;
    private int requestCode;
    private boolean finishActivity;

    public UpdateUser(User user, Context context, IFinish listener, int requestCode, boolean finishActivity) {
        this.user = user;
        this.context = context;
        this.listener = listener;
        this. requestCode = requestCode;
        this.finishActivity = finishActivity;
    }

    @Override
    public void commit() {
        // Each field is checked for null before conversion, so unset fields stay null when the URL
        // is built.
        if (user.getAddr() != null)
            user.setAddr(StringUtils.strToServer(user.getAddr()));
        if (user.getContent() != null)
            user.setContent(StringUtils.strToServer(user.getContent()));
        if (user.getName() != null)
            user.setName(StringUtils.strToServer(user.getName()));
        if (user.getTabs() != null)
            user.setTabs(StringUtils.strToServer(user.getTabs()));

        Log.e(TAG, ApiUtils.getUrlUpdateUser(context, user));

        StringRequest request = new StringRequest(ApiUtils.getUrlUpdateUser(context, user),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        // True reports netSuccess with the request code, and false calls iFinish
                        // instead, so a caller can choose which completion path runs.
                        if(finishActivity){
                            ((IFinish)listener).netSuccess(requestCode);
                        } else {
                            ((IFinish)listener).iFinish();
                        }
                    }
                    @Override
                    public void onFail(DataError error) {
                        // The base onFail shows the alert toast unless the code is 3 and calls
                        // netError. The next line then passes the same error to netError itself,
                        // so the callback is invoked from both places.
                        super.onFail(error);
                        ((IFinish)listener).netError(requestCode, error);
                    }
                },
                new AlvetorNetStringErrorListener(context, listener, requestCode));

        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);

    }
}
