// Stand-in for com.sina.weibo.sdk.auth.WeiboAuthListener (Sina Weibo SDK, a closed SDK and sign-in service no registry serves): the result of a sign-in.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
