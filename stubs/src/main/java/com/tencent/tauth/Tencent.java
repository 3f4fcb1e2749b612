// Stand-in for com.tencent.tauth.Tencent (Tencent QQ connect SDK, a closed SDK and sign-in/share service no registry serves): login signs in a test account at once and hands
// the listener, on the main thread, a JSONObject with ret 0, openid, access_token and
// expires_in. The system properties alvetor.qq.openid and alvetor.qq.token set the account
// (defaults openid-qq-1 and token-qq-1); alvetor.qq.auth=cancel or =error makes the sign-in be
// cancelled or fail instead. alvetor.qq.installed=true says the QQ app is installed. Each
// createInstance gives a new instance, signed out.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    static final String EXPIRES_IN = "7776000";

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Starts a sign-in; returns 0. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final String outcome = System.getProperty("alvetor.qq.auth", "success");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ("cancel".equals(outcome)) {
                    listener.onCancel();
                } else if ("error".equals(outcome)) {
                    listener.onError(new UiError(-1, "sign-in failed", null));
                } else {
                    String openId = System.getProperty("alvetor.qq.openid", "openid-qq-1");
                    String accessToken = System.getProperty("alvetor.qq.token", "token-qq-1");
                    token.setOpenId(openId);
                    token.setAccessToken(accessToken, EXPIRES_IN);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("ret", 0);
                        json.put("openid", openId);
                        json.put("access_token", accessToken);
                        json.put("expires_in", EXPIRES_IN);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    listener.onComplete(json);
                }
            }
        });
        return 0;
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, null);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public long getExpiresIn() {
        return token.getExpireTimeInSecond();
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return Boolean.getBoolean("alvetor.qq.installed");
    }

    public void releaseResource() {
    }

    /** The stand-in answers sign-ins and shares directly, so no activity result is its own. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
