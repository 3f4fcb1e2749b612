package com.bj8264.alvetor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A root layout that tells when the soft keyboard opens or closes, seen as its height shrinking or
 * growing back (the window must resize for the keyboard).
 */
public class InputMethodLayout extends RelativeLayout {

    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    /** A height change smaller than this is not taken for the keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 100;

    private int mState = KEYBOARD_STATE_INIT;
    private onKeyboardsChangeListener mChangeListener;
    private OnKeyboardStateListener mStateListener;

    public InputMethodLayout(Context context) {
        super(context);
    }

    public InputMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMethodLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnkeyboarddStateListener(onKeyboardsChangeListener listener) {
        mChangeListener = listener;
    }

    public void setOnkeyboarddStateListener(OnKeyboardStateListener listener) {
        mStateListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0 || oldw != w) {
            // First layout or a rotation: not a keyboard change.
            return;
        }
        int minKeyboardHeight = (int) (MIN_KEYBOARD_HEIGHT_DP * getResources().getDisplayMetrics().density);
        if (oldh - h > minKeyboardHeight) {
            notifyState(KEYBOARD_STATE_SHOW);
        } else if (h - oldh > minKeyboardHeight) {
            notifyState(KEYBOARD_STATE_HIDE);
        }
    }

    private void notifyState(final int state) {
        if (state == mState) {
            return;
        }
        mState = state;
        // Posted, so listeners may change the layout outside of this layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                if (mChangeListener != null) {
                    mChangeListener.onKeyBoardStateChange(state);
                }
                if (mStateListener != null) {
                    mStateListener.onKeyboardStateChanged(state);
                }
            }
        });
    }

    public interface onKeyboardsChangeListener {
        void onKeyBoardStateChange(int state);
    }

    public interface OnKeyboardStateListener {
        void onKeyboardStateChanged(int state);
    }
}
