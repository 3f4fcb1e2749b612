package com.bj8264.alvetor.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A background image, scaled to the view's width, that slowly pans up and down by itself when it
 * is taller than the view. stop() ends the panning; recycleBitmap() lets go of the image.
 */
public class AutomaticVerticalScrollImageView extends ImageView {

    private static final long FRAME_DELAY_MS = 30;
    /** Pixels moved per frame. */
    private static final float STEP = 1f;

    private float mOffset;
    private int mDirection = 1;
    private boolean mRunning = true;

    private final Runnable mStepRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            float range = getScrollRange();
            if (range > 0) {
                mOffset += STEP * mDirection;
                if (mOffset >= range) {
                    mOffset = range;
                    mDirection = -1;
                } else if (mOffset <= 0) {
                    mOffset = 0;
                    mDirection = 1;
                }
                invalidate();
            }
            postDelayed(this, FRAME_DELAY_MS);
        }
    };

    public AutomaticVerticalScrollImageView(Context context) {
        super(context);
        init();
    }

    public AutomaticVerticalScrollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutomaticVerticalScrollImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
    }

    private float getScale() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() == 0) {
            return 0;
        }
        return getWidth() / (float) drawable.getIntrinsicWidth();
    }

    private float getScrollRange() {
        Drawable drawable = getDrawable();
        float scale = getScale();
        if (drawable == null || scale == 0) {
            return 0;
        }
        return drawable.getIntrinsicHeight() * scale - getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        float scale = getScale();
        if (drawable == null || scale == 0) {
            super.onDraw(canvas);
            return;
        }
        // With ScaleType.MATRIX the drawable's bounds are its intrinsic size.
        int saveCount = canvas.save();
        canvas.translate(0, -mOffset);
        canvas.scale(scale, scale);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(mStepRunnable);
            post(mStepRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mStepRunnable);
        super.onDetachedFromWindow();
    }

    /** Stops the panning for good. */
    public void stop() {
        mRunning = false;
        removeCallbacks(mStepRunnable);
    }

    /**
     * Lets go of the image so its memory can be freed. The bitmap itself is not recycled: an image
     * from resources may be shared with other views.
     */
    public void recycleBitmap() {
        setImageDrawable(null);
    }
}
