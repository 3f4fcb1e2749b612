/*
 * Wraps View.postOnAnimation, which needs API level 16, in a TargetApi class.
 */
package com.bj8264.alvetor.android.chat.image;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
