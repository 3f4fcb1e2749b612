/*
 * Serializable holder for an authorization result with openId, token and expiresTime, all set by
 * the constructor and publicly mutable.
 */
package com.bj8264.alvetor.android.sns.model;

import java.io.Serializable;

public class AuthorMsg implements Serializable {
    public String openId;
    public String token;
    public long expiresTime;
    public AuthorMsg(String openId, String token, long expiresTime) {
        this.openId = openId;
        this.token = token;
        this.expiresTime = expiresTime;
    }
}
