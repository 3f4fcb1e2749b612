package com.bj8264.alvetor.android.sns.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class PhoneUtil {

    /**
     * The screen's height divided by its width.
     */
    public static float getScreenHeightWidthRatio(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm.widthPixels == 0) {
            return 1f;
        }
        return (float) dm.heightPixels / dm.widthPixels;
    }
}
