/*
 * Sends a login request for a token of one of four sign-in kinds and hands the parsed account back
 * to the caller. commit builds a GET URL from the token, kind and extra value, then queues a
 * Volley string request, and the anonymous listener decodes the JSON reply. The user, session
 * token, admin flag and new-user flag are pushed into the IUser listener before netSuccess, so the
 * listener can read them when that callback fires. Any parse failure ends in netError instead.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IUser;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class Login implements ICommitable {
    private static final String TAG = "Login";
    private Context context;
    private String token;
    private int type;
    private String ext;
    private IUser listener;
    private int requestCode;
    /**
     * Values for type, which is handed to Url.getUrlLoginEncrypt unchanged.
     */
    public static final int WEIXIN = 0;
    public static final int WEIBO = 1;
    public static final int QQ = 2;
    public static final int MOBILE = 3;

    public Login(Context context, String token, int type, String ext, IUser listener, int requestCode){
        this.context = context;
        this.token = token;
        this.type = type;
        this.ext = ext;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        // With no method argument Volley issues a GET, and transport errors go to the error
        // listener instead of onSuccess.
        StringRequest request = new StringRequest(Url.getUrlLoginEncrypt(context, token, type, ext), new AlvetorNetStringListener(context, listener, requestCode) {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jObject = new JSONObject(response);
                    // getString throws when "User" is absent, which lands in the catch and reports
                    // netError.
                    String u = jObject.getString("User"); //返回的User对象
                    User user = new Gson().fromJson(u, User.class);
                    // Absent flags fall back to defaults: isNewUser and isAppAdmin become 0 and
                    // sToken becomes null, so a reply without them still succeeds.
                    int isNewUser = jObject.has("isNewUser") ? jObject.getInt("isNewUser") : 0; //用户登录后返回的是否新用户
                    Log.e(TAG,"isNew = " + isNewUser);
                    String sToken = jObject.has("sToken") ? jObject.getString("sToken") : null;
                    int isAppAdmin = jObject.has("isAppAdmin") ? jObject.getInt("isAppAdmin") : 0; //isAppAdmin为1表示是管理员，设置为0则不是
                    ((IUser)listener).setUser(user);
                    ((IUser)listener).setSToken(sToken);
                    ((IUser)listener).setIsAppAdmin(isAppAdmin);
                    ((IUser)listener).setIsNewUser(isNewUser);
                    // Called only after all four setters, so the listener sees the complete state.
                    listener.netSuccess(requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.netError(requestCode, null);
                }

            }

        }, new AlvetorNetStringErrorListener(context, listener, requestCode));
        request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());   //设置超时
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }
}
