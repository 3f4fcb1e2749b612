// Stand-in for com.sina.weibo.sdk.auth.sso.SsoHandler (Sina Weibo SDK, a closed SDK and sign-in service no registry serves): authorize signs in a test account at
// once and hands the listener, on the main thread, a bundle with uid, access_token and
// expires_in. The system properties alvetor.weibo.uid and alvetor.weibo.token set the account
// (defaults openid-weibo-1 and token-weibo-1); alvetor.weibo.auth=cancel or =error makes the
// sign-in be cancelled or fail instead.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        final String outcome = System.getProperty("alvetor.weibo.auth", "success");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ("cancel".equals(outcome)) {
                    listener.onCancel();
                } else if ("error".equals(outcome)) {
                    listener.onWeiboException(new WeiboException("sign-in failed"));
                } else {
                    Bundle values = new Bundle();
                    values.putString("uid", System.getProperty("alvetor.weibo.uid", "openid-weibo-1"));
                    values.putString("access_token", System.getProperty("alvetor.weibo.token", "token-weibo-1"));
                    values.putString("expires_in", "7776000");
                    listener.onComplete(values);
                }
            }
        });
    }

    /** The stand-in answers authorize directly, so there is no activity result to read. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
