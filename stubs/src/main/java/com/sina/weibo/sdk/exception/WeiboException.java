// Stand-in for com.sina.weibo.sdk.exception.WeiboException (Sina Weibo SDK, a closed SDK and sign-in service no registry serves): a failed sign-in.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
