package com.bj8264.alvetor.android.sns.model;

/**
 * Tells an SNSCallback which share target reported.
 */
public enum OpsTag {
    QZone
}
