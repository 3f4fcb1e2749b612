// Part of the stand-in for (the liulishuo ShareBlock library, not served by any registry, over closed share SDKs): each share the stand-in managers take is logged and kept here as
// the last share, so that it can be checked; every share succeeds.
package com.liulishuo.share.model;

import android.util.Log;

public final class ShareRecord {

    private static volatile ShareRecord last;

    public final String service;
    public final ShareContent content;
    public final int shareType;

    private ShareRecord(String service, ShareContent content, int shareType) {
        this.service = service;
        this.content = content;
        this.shareType = shareType;
    }

    public static void record(String service, ShareContent content, int shareType) {
        last = new ShareRecord(service, content, shareType);
        Log.i("ShareBlock", "shared to " + service + " (type " + shareType + "): " + content.getURL());
    }

    /** The last share taken, or null. */
    public static ShareRecord last() {
        return last;
    }
}
