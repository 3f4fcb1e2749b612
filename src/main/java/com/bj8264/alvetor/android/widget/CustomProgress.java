package com.bj8264.alvetor.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;

/**
 * A progress dialog for device work (scan, connect, sync): an animated icon, a message and a
 * progress text. With a time-out set, it closes itself when the time runs out while it is still
 * showing and tells the callback which operation timed out.
 */
public class CustomProgress extends Dialog {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageView mIcon;
    private TextView mMessage;
    private TextView mMessageProgress;
    private int mAnimRes;

    private OnTimeOutCallback mTimeOutCallback;
    private int mWhatFlag;
    private long mTimeOut;

    private final Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
                if (mTimeOutCallback != null) {
                    mTimeOutCallback.onTimeoutError(mWhatFlag);
                }
            }
        }
    };

    public CustomProgress(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(context);
    }

    /**
     * @param cancelable whether the back key closes it; the cancel listener is told then
     */
    public static CustomProgress build(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    private void initView(Context context) {
        int padding = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xdd000000);
        background.setCornerRadius(dp(context, 8));
        root.setBackgroundDrawable(background);

        mIcon = new ImageView(context);
        mIcon.setImageResource(R.drawable.icon_page_expected);
        root.addView(mIcon, new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));

        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(0, padding / 2, 0, 0);
        root.addView(mMessage);

        mMessageProgress = new TextView(context);
        mMessageProgress.setTextColor(Color.WHITE);
        mMessageProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mMessageProgress.setGravity(Gravity.CENTER);
        mMessageProgress.setVisibility(View.GONE);
        root.addView(mMessageProgress);

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * After timeOut ms of showing, the dialog closes and callback.onTimeoutError(whatFlag) runs.
     */
    public void setTimeOutCallback(OnTimeOutCallback callback, int whatFlag, long timeOut) {
        mTimeOutCallback = callback;
        mWhatFlag = whatFlag;
        mTimeOut = timeOut;
    }

    /** The animation (an anim resource) the icon plays while the dialog shows. */
    public void setProgressAnim(int animRes) {
        mAnimRes = animRes;
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    /** A progress text under the message, e.g. "45%". */
    public void setMessageProgress(String progress) {
        mMessageProgress.setText(progress);
        mMessageProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        if (mAnimRes != 0) {
            // the device animations are frame animations (animation-list), run as the icon's background
            mIcon.setBackgroundResource(mAnimRes);
            if (mIcon.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) mIcon.getBackground()).start();
            }
        }
        mHandler.removeCallbacks(mTimeOutRunnable);
        if (mTimeOutCallback != null && mTimeOut > 0) {
            mHandler.postDelayed(mTimeOutRunnable, mTimeOut);
        }
    }

    @Override
    public void dismiss() {
        mHandler.removeCallbacks(mTimeOutRunnable);
        mIcon.clearAnimation();
        super.dismiss();
    }

    /** Closes the dialog after the operation failed; the time-out no longer fires. */
    public void dismissError() {
        dismiss();
    }

    public interface OnTimeOutCallback {
        void onTimeoutError(int what_flag);

        void onExceptionError(int what_flag);

        void onProgress(double progress);
    }
}
