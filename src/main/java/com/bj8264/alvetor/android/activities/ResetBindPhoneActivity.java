/*
 * Runs the screen that replaces the account's bound phone: the user requests a verification code,
 * then submits the new number together with it. The send link issues tag 2, whose token and
 * decrypted password are combined into an encrypted value for a tag 0 check. A result of 1 starts
 * a 60-second countdown, and any other result opens the captcha popup, whose confirmation repeats
 * tag 2 with the captcha token. The reset link sends tag 3 with the phone and code, and the
 * watchers enable it only when the phone has 11 characters and the code is not blank.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.callback.MessageCallback;
import com.bj8264.alvetor.android.callback.TokenCallback;
import com.bj8264.alvetor.android.callback.api.ApiCallback;
import com.bj8264.alvetor.android.dialog.LoadingDialog;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.net.account.request.ResetPhoneRequest;
import com.bj8264.alvetor.android.net.code.request.CheckCodeRequest;
import com.bj8264.alvetor.android.net.code.request.SendCodeRequest;
import com.bj8264.alvetor.android.popup.VerificationPopup;
import com.bj8264.alvetor.android.utils.AppSession;
import com.bj8264.alvetor.android.utils.CryptoUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置绑定手机
 */
public class ResetBindPhoneActivity extends BaseActivity implements
        View.OnClickListener, ApiCallback, MessageCallback,
        TokenCallback, VerificationPopup.VerificationPopupListener {

    @InjectView(R.id.edittext_enter_phone_num)
    EditText mEtEnterPhoneNum;

    @InjectView(R.id.edittext_enter_code)
    EditText mEtEnterCode;

    @InjectView(R.id.textview_send_code)
    TextView mTvSendCode;

    @InjectView(R.id.textview_reset)
    TextView mTvReset;

    /**
     * Boolean objects set false in initFields; updateResetButton unboxes both, so it must not run
     * before they are set.
     */
    private Boolean phoneValid;
    private Boolean codeValid;
    private LoadingDialog loadingDialog;
    private String messageToken;
    private String messagePassword;

    private String encryptedCode;
    /**
     * Holds the captcha popup's token. It is sent with CheckCodeRequest and cleared after a
     * successful check or a captcha rejection.
     */
    private String resetToken;
    /**
     * The "result" value of the last parsed tag 0 reply; it keeps its old value if a reply fails
     * to parse.
     */
    private int resultCode;

    private VerificationPopup verificationPopup;

    /**
     * Runs on the main thread that created it and turns each per-second countdown message into
     * link text; at 0 it restores the plain label and re-enables the link.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mTvSendCode.setText("获取验证码(" + msg.what + ")");
            if (msg.what == 0) {
                mTvSendCode.setEnabled(true);
                mTvSendCode.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_bind_phone);
        ButterKnife.inject(this);

        // Order matters: initFields sets the Booleans that updateResetButton in initState unboxes,
        // and initState then leaves the reset link disabled until both fields are valid.
        setupActionBar();
        initFields();
        bindListeners();
        initState();
    }

    /**
     * setup actionbar
     */
    private void setupActionBar() {
        ZwActionBar actionBar = getCustomerActionBar();
        actionBar.setTitle("重置绑定手机");
        actionBar
                .setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
    }

    private void initFields() {
        loadingDialog = new LoadingDialog(this);
        phoneValid = false;
        codeValid = false;
    }

    private void bindListeners() {
        mEtEnterPhoneNum.addTextChangedListener(new PhoneCodeWatcher(0));
        mEtEnterCode.addTextChangedListener(new PhoneCodeWatcher(1));
        mTvSendCode.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
    }

    private void initState() {
        updateResetButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_send_code:
                // Same acceptance rule as the bind dialog: non-empty, starting with 1, and at
                // least 11 characters. The phone is not stored in a field; later requests read the
                // input again.
                String phoneNum = mEtEnterPhoneNum.getEditableText().toString().trim();
                if (phoneNum.length() == 0) {
                    AppSession.showToast(this, getString(R.string.please_enter_phone_number));
                } else if (phoneNum.subSequence(0, 1).equals("1") && phoneNum.length() >= 11) {
                    try {
                        loadingDialog.show();
                        // Re-enabled when the countdown reaches 0, in the captcha branch of
                        // onTaskComplete, or in onError.
                        mTvSendCode.setEnabled(false);
                        new SendCodeRequest(this, 2, this, phoneNum).execute();
                    } catch (Exception e) {
                        Log.e("ResetBindPhoneActivity", "SendVerificationCodeToPhone Err");
                        e.printStackTrace();
                    }
                } else {
                    AppSession.showToast(this, getString(R.string.not_phone_number));
                }
                break;
            case R.id.textview_reset:
                String phoneNumber = mEtEnterPhoneNum.getEditableText().toString().trim();
                String code = mEtEnterCode.getEditableText().toString().trim();
                // Phone and code are not checked here because the reset link is clickable only
                // after the watchers mark both valid; no loading dialog is shown for this request.
                new ResetPhoneRequest(this, this, 3, phoneNumber, code).execute();
                break;
        }

    }

    /**
     * Tag 0 stores the result, and tag 2 stores messageToken and the decrypted messagePassword;
     * JSON errors are caught and the old values stay.
     */
    @Override
    public void onJsonResult(Object result, int apiTag) {
        switch (apiTag) {
            case 0:
                try {
                    JSONObject responseObj = new JSONObject(String.valueOf(result));
                    resultCode = responseObj.getInt("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject json_phone_message = new JSONObject(String.valueOf(result));
                    messageToken = json_phone_message.getString("messageToken");
                    messagePassword = CryptoUtils.decrypt(json_phone_message.getString("messagePassWord"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onTaskComplete(int apiTag) {
        // Dismissed for every tag; the tag 2 branch shows it again for the follow-up check.
        loadingDialog.dismiss();
        switch (apiTag) {
            case 0:
                if (resultCode == 1) {
                    // Started without keeping a reference. The send link, disabled when the
                    // request began, stays off until the countdown's 0 message re-enables it.
                    Thread thread = new Thread(new ResetCountdownRunnable());
                    thread.start();
                    resetToken = null;
                    if (verificationPopup != null) {
                        verificationPopup.dismiss();
                    }
                } else {
                    // Any result other than 1 asks for a captcha; confirming it calls
                    // onCodeConfirmed.
                    showVerificationPopup();
                    mTvSendCode.setEnabled(true);
                }
                break;
            case 3:
                // Tag 3 is the reset request; on success the screen closes and the success toast
                // is shown.
                finish();
                AppSession.showToast(this, "重置成功！");
                break;
            case 2:
                // Both reply values must be non-empty; otherwise the failure toast is shown and no
                // check is sent.
                if (StringUtils.isEmpty(messageToken) || StringUtils.isEmpty(messagePassword)) {
                    AppSession.showRequestFailed(this);
                } else {
                    try {
                        loadingDialog.show();
                        String phoneNumber = mEtEnterPhoneNum.getEditableText().toString().trim();
                        // Same split rule as the bind dialog: at least one "_alvetor_" is required,
                        // or the catch reports failure. The phone is read fresh from the field
                        // here.
                        String[] split = messagePassword.split("_alvetor_");
                        encryptedCode = CryptoUtils.encrypt(split[0] + "_alvetor_" + split[1] + "_alvetor_" + messageToken);
                        // resetToken is null on the first attempt and holds the captcha token
                        // after onCodeConfirmed.
                        new CheckCodeRequest(this, 0, this, phoneNumber, true,
                                resetToken, encryptedCode, 1).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("ResetBindPhoneActivity", "发送验证码失败");
                        AppSession.showRequestFailed(this);
                    }
                }
                break;
        }
    }

    @Override
    public void onError(int apiTag, DataError errData) {
        // With errData, tag 0 with result 0 clears the captcha token and renews the popup, tag 2
        // re-enables sending, and tag 3 shows the failure toast and re-enables the reset link.
        // Without errData, both links are re-enabled and the generic failure is shown.
        loadingDialog.dismiss();
        if (errData != null) {
            switch (apiTag) {
                case 0:
                    // 未验证图形验证码
                    if (resultCode == 0) {
                        resetToken = null;
                        mTvSendCode.setEnabled(true);
                        if (verificationPopup != null) {
                            verificationPopup.clearInput();
                            verificationPopup.refreshImage();
                        }
                    }
                    break;
                case 2:
                    mTvSendCode.setEnabled(true);
                    break;
                case 3:
                    AppSession.showToast(this, "重置失败！");
                    mTvReset.setEnabled(true);
                    // Selected together with enabled, matching the look updateResetButton gives
                    // valid input.
                    mTvReset.setSelected(true);
                    break;
            }
        } else if (errData == null) {
            mTvSendCode.setEnabled(true);
            mTvReset.setEnabled(true);
            mTvReset.setSelected(true);
            AppSession.showRequestFailed(this);
        }
    }

    /**
     * 显示图片验证码
     */
    private void showVerificationPopup() {
        // A new popup replaces any earlier reference and is centred horizontally, anchored on the
        // phone field.
        String phoneNum = mEtEnterPhoneNum.getEditableText().toString().trim();
        verificationPopup = new VerificationPopup(this, phoneNum, this);
        verificationPopup.showAtLocation(findViewById(R.id.edittext_enter_phone_num),
                Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onCodeConfirmed(final String token) {
        // Stores the captcha token, then repeats tag 2 so the next check pairs a fresh token and
        // password with it; the phone is read from the input again.
        String phoneNum = mEtEnterPhoneNum.getEditableText().toString().trim();
        resetToken = token;
        mTvSendCode.setEnabled(false);
        new SendCodeRequest(this, 2, this, phoneNum).execute();
        verificationPopup.dismiss();
    }

    @Override
    public void showMessage(String msg) {
        AppSession.showMessage(this, msg);
    }

    /**
     * Counts from 60 down to 0, sleeping one second before each message, for 61 messages in all.
     * An interrupted sleep is printed, and the loop continues with the next second.
     */
    public class ResetCountdownRunnable implements Runnable {
        @Override
        public void run() {
            for (int s = 60; s >= 0; s--) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = s;
                    countdownHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void updateResetButton() {
        // Enabled and selected always change together; for example, an 11-character phone with an
        // empty code leaves the link disabled and unselected.
        if (phoneValid && codeValid) {
            mTvReset.setEnabled(true);
            mTvReset.setSelected(true);
        } else {
            mTvReset.setEnabled(false);
            mTvReset.setSelected(false);
        }
    }

    /**
     * One class serves both inputs, chosen by fieldIndex: the phone needs exactly 11 trimmed
     * characters, the code needs any non-blank text, and any other index does nothing.
     */
    class PhoneCodeWatcher implements TextWatcher {

        private int fieldIndex;
        private int selectionStart;
        private int selectionEnd;
        /**
         * 0手机号，1验证码
         * 
         * @param index
         */
        public PhoneCodeWatcher(int index) {
            fieldIndex = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (fieldIndex == 0) {
                selectionStart = mEtEnterPhoneNum.getSelectionStart();
                selectionEnd = mEtEnterPhoneNum.getSelectionEnd();

                // Detaches itself before moving the cursor and reattaches afterwards; setSelection
                // collapses a range selection to its start.
                mEtEnterPhoneNum.removeTextChangedListener(this);
                if (s.toString().trim().length() == 11) {
                    phoneValid = true;
                    updateResetButton();
                } else {
                    phoneValid = false;
                    updateResetButton();
                }
                mEtEnterPhoneNum.setSelection(selectionStart);
                mEtEnterPhoneNum.addTextChangedListener(this);
            } else if (fieldIndex == 1) {
                selectionStart = mEtEnterCode.getSelectionStart();
                selectionEnd = mEtEnterCode.getSelectionEnd();

                mEtEnterCode.removeTextChangedListener(this);
                if (s.toString().trim().length() > 0) {
                    codeValid = true;
                    updateResetButton();
                } else {
                    codeValid = false;
                    updateResetButton();
                }
                mEtEnterCode.setSelection(selectionStart);
                mEtEnterCode.addTextChangedListener(this);
            }
        }

    }

}
