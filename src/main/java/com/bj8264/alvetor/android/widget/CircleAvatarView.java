package com.bj8264.alvetor.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A user's avatar: a round network image (see CircleImageView).
 */
public class CircleAvatarView extends CircleImageView {

    public CircleAvatarView(Context context) {
        super(context);
    }

    public CircleAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
