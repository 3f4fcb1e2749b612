package com.bj8264.alvetor.android.sns.model;

/**
 * The sign-in platforms AuthActivity serves; passed as a Serializable extra.
 */
public enum SNS {
    WEIBO, QQ
}
