package com.bj8264.alvetor.android.popup;

import android.content.Context;

import com.bj8264.alvetor.android.popupwindow.PicVerificationCodePopupWindow;

/**
 * The image-code popup as the newer screens use it: it shows the image code for the phone number
 * and hands the typed code to the listener once every cell is filled. The popup stays open; the
 * caller dismisses it, or clears the input and refreshes the image after a wrong code.
 */
public class VerificationPopup extends PicVerificationCodePopupWindow {

    public interface VerificationPopupListener {
        void onCodeConfirmed(String captchaToken);
    }

    public VerificationPopup(Context context, String phoneNumber, VerificationPopupListener listener) {
        super(context, phoneNumber, toInputFinishListener(listener));
    }

    private static OnPasswordInputFinishListener toInputFinishListener(
            final VerificationPopupListener listener) {
        return new OnPasswordInputFinishListener() {
            @Override
            public void passwordInputFinish(String password) {
                listener.onCodeConfirmed(password);
            }
        };
    }

    public void clearInput() {
        clearPassword();
    }

    /** Loads a new image code. */
    public void refreshImage() {
        showPicCodeView();
    }
}
