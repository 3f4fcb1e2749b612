/*
 * Progress dialog for hardware operations that shows an animated image, a message and a progress
 * line, with an optional timeout. setTimeOutCallback stores the callback, flag and duration; show
 * then starts a CountDownTimer that reports percentage progress each second and, at the end, calls
 * onTimeoutError with the flag and dismisses. dismiss cancels the timer and clears the callback
 * and flag, so each timed show needs a new setTimeOutCallback call. build creates an instance with
 * the layout and style that the view lookups depend on.
 */
package com.bj8264.alvetor.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;

public class CustomHardwareProgressDialog extends Dialog {

    /**
     * 超时模式 -- 默认
     */
    public static final int FLAG_TIMEOUT_DEFAULT = 0x00;
    /**
     * 扫描超时
     */
    public static final int FLAG_TIMEOUT_SCAN = 0x10;
    /**
     * 配对连接超时
     */
    public static final int FLAG_TIMEOUT_CONNECT = 0x11;

    /**
     * 同步数据超时
     */
    public static final int FLAG_TIMEOUT_SYNC = 0x15;

    /**
     * 超时  0-默认 | 16|17
     */
    private int mTimeoutFlag = FLAG_TIMEOUT_DEFAULT;

    /**
     * 超时
     */
    private OnTimeOutCallback mTimeOutCallback;

    /**
     * 倒计时 -- 默认超时时间
     */
    private CountDownTimer mCountDownTimer;

    /**
     * 超时时间
     */
    private int TIMEOUT = 30 * 1000;

    /**
     * Theme 0 lets Dialog use its default theme; build passes Custom_Dialog instead.
     */
    public CustomHardwareProgressDialog(Context context) {
        this(context, 0);
    }

    public CustomHardwareProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Restarts the frame animation on every focus change; the dialog_anim background must be
        // an AnimationDrawable, set by the layout or by setProgressAnim, or the cast fails.
        ImageView animView = (ImageView) findViewById(R.id.dialog_anim);
        AnimationDrawable animation = (AnimationDrawable) animView.getBackground();

        animation.start();
    }

    public void setMessage(CharSequence message) {
        // Null or empty hides the view. A later non-empty message sets text and makes it
        // visible again.
        if(message == null || message.length() == 0){
            findViewById(R.id.dialog_message).setVisibility(View.GONE);
        }else{
            TextView txt = (TextView)findViewById(R.id.dialog_message);
            txt.setVisibility(View.VISIBLE);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * Null or empty hides the dialog_timeout view; otherwise its text is replaced.
     */
    public void setMessageProgress(CharSequence message) {
        if(message == null || message.length() == 0){
            findViewById(R.id.dialog_timeout).setVisibility(View.GONE);
        }else{
            TextView txt = (TextView)findViewById(R.id.dialog_timeout);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * anim should be an animation-list drawable, because onWindowFocusChanged casts this
     * background to AnimationDrawable.
     */
    public void setProgressAnim(int anim) {

        ImageView img = (ImageView)findViewById(R.id.dialog_anim);
        img.setBackgroundResource(anim);
        img.invalidate();
    }

    /**
     * 展示dialog
     */
    @Override
    public void show() {
        super.show();
        // The timer starts only if setTimeOutCallback was called before show; without a callback
        // the dialog has no timeout.
        if (mTimeOutCallback != null) {
            timeOutCancel();
        }
    }

    /**
     * 回调异常并关闭dialog
     */
    public void dismissError() {
        // Must come before dismiss, which sets the callback to null, so the current flag still
        // reaches onExceptionError.
        if (mTimeOutCallback != null) {
            mTimeOutCallback.onExceptionError(mTimeoutFlag);
        }
        dismiss();
    }

    /**
     * 关闭dialog
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Timer and flag are reset only when a callback is set, and show creates the timer only in
        // that case.
        if (mTimeOutCallback != null) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            mTimeoutFlag = FLAG_TIMEOUT_DEFAULT;
            mTimeOutCallback = null;
        }
    }

    /**
     * 倒计时超时退出
     */
    private void timeOutCancel() {

        // Cancels any timer left from an earlier show so two countdowns do not overlap.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new CountDownTimer(TIMEOUT, 1000) { // 参数一：总时长，参数二：间隔时长
            @Override
            public void onTick(long millisUntilFinished) { // 每隔一个间隔调用一次

                // Percent of the timeout elapsed: with TIMEOUT 30000 and 20000 ms left, (10000 *
                // 100) / 30000.0 gives about 33.3.
                double progress = ((TIMEOUT - millisUntilFinished) * 100) / (double)TIMEOUT;

                if (mTimeOutCallback != null) {
                    mTimeOutCallback.onProgress(progress);
                }

            }

            @Override
            public void onFinish() {  // 当倒计时结束的时候调用

                if (mTimeOutCallback != null) {
                    // dismiss runs after the callback and then clears it, so onTimeoutError fires
                    // at most once per timed show.
                    mTimeOutCallback.onTimeoutError(mTimeoutFlag);
                }
                dismiss();
            }
        }.start();
    }

    public static CustomHardwareProgressDialog build(Context context, boolean isCancelable, DialogInterface.OnCancelListener cancelListener) {

        CustomHardwareProgressDialog dialog = new CustomHardwareProgressDialog(context, R.style.Custom_Dialog);
        dialog.setContentView(R.layout.dialog_custom_hardware_progress);
        dialog.setCancelable(isCancelable);
        dialog.setOnCancelListener(cancelListener);
        // Centers the window and dims the content behind it to 20%.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = .2f;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    public interface OnTimeOutCallback {

        /**
         * 超时回调
         * @param caller 0：超时默认标识，16：超时扫描设备标识，17：配对连接标识
         */
        public void onTimeoutError(int caller);

        /**
         * 网络异常
         */
        public void onExceptionError(int caller);

        public void onProgress(double progress);

    }

    /**
     * 超时设置
     * @param timeOutCallback 回调
     * @param timeoutFlag 0：超时默认标识，16：超时扫描设备标识，17：配对连接标识
     * @param timeout 超时执行时长（单位毫秒）
     */
    public void setTimeOutCallback(OnTimeOutCallback timeOutCallback, int timeoutFlag, int timeout) {
        mTimeOutCallback = timeOutCallback;
        mTimeoutFlag = timeoutFlag;
        // timeout is in milliseconds and replaces the 30-second default until this method is
        // called again; dismiss does not reset it.
        TIMEOUT = timeout;
    }

}
