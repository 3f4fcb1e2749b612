/*
 * Runs a dialog-style screen that links a phone number to the session user, using three requests
 * that all report back to this activity. Tapping the send link issues tag 2. onTaskComplete
 * combines that reply's token and decrypted password into an encrypted value and sends it in a tag
 * 0 check. A tag 0 result of 1 starts a 60-second countdown thread whose messages the handler
 * turns into link text, and any other result opens the captcha popup, whose confirmation repeats
 * tag 2 with the captcha token. Pressing ok sends the bind request, whose success marks the phone
 * bound and closes the screen.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.callback.CodeCallback;
import com.bj8264.alvetor.android.callback.LoadErrorListener;
import com.bj8264.alvetor.android.callback.api.ApiCallback;
import com.bj8264.alvetor.android.dialog.LoadingDialog;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.net.account.request.BindPhoneRequest;
import com.bj8264.alvetor.android.net.code.request.CheckCodeRequest;
import com.bj8264.alvetor.android.net.code.request.SendCodeRequest;
import com.bj8264.alvetor.android.popup.VerificationPopup;
import com.bj8264.alvetor.android.utils.AppSession;
import com.bj8264.alvetor.android.utils.CryptoUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.UserPrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneDialogActivity extends BaseActivity implements
        View.OnClickListener, ApiCallback, LoadErrorListener, CodeCallback,
        VerificationPopup.VerificationPopupListener {

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.alert_message)
    TextView alertMessage;

    @InjectView(R.id.edit_phone_number)
    EditText editPhoneNumber;

    @InjectView(R.id.edit_verification)
    EditText editVerification;

    @InjectView(R.id.textview_send_code)
    TextView textviewSendCode;

    @InjectView(R.id.edit_password)
    EditText editPassword;

    @InjectView(R.id.image)
    ImageView image;

    @InjectView(R.id.btn_cancel)
    Button btnCancel;

    @InjectView(R.id.btn_ok)
    Button btnOk;

    /**
     * The "result" value of the last parsed tag 0 reply. It starts at 0 and keeps its old value if
     * a reply fails to parse; onTaskComplete and onError branch on it.
     */
    private int resultCode;

    /**
     * Drives the send link through updateSendButton. It is true while the phone field holds
     * exactly 11 trimmed characters or after the countdown reaches 0, and false after a successful
     * check.
     */
    Boolean canSendCode;
    private Boolean isReady;
    /**
     * Captcha token from the popup, sent with CheckCodeRequest. It is null until the popup is
     * confirmed and is reset to null after a successful check or a captcha rejection in onError.
     */
    private String captchaToken;
    private LoadingDialog loadingDialog;
    private VerificationPopup verificationPopup;
    /**
     * Decrypted form of the tag 2 reply's messagePassWord; it is combined with messageToken to
     * build encryptedCode.
     */
    private String messagePassword;
    private String messageToken;
    private String encryptedCode;
    private String verificationCode;
    /**
     * Captured when the send link is tapped and reused by the tag 0 check and by onCodeConfirmed,
     * so edits made to the field afterwards are not sent.
     */
    private String phoneNumber;
    private String password;
    private User user;
    private String bindToken;
    /**
     * Kept so onDestroy can interrupt the running countdown.
     */
    private Thread countdownThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_dialog);

        ButterKnife.inject(this);
        title.setText("根据国家法律要求\n需绑定手机号才能发帖和回帖等功能");

        // Asks the window to show the soft keyboard whenever it gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // initFields must run before bindListeners because the watchers call updateSendButton,
        // which unboxes canSendCode and would throw on null.
        initFields();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Interrupting makes CountdownRunnable return from its sleep, and clearing the handler
        // drops messages already queued, so neither touches the views after the activity is gone.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * canSendCode and isReady are Boolean objects, so they are given values here before any code
     * unboxes them.
     */
    private void initFields() {
        canSendCode = false;
        isReady = false;
        loadingDialog = new LoadingDialog(this);
        loadUser();
    }

    /**
     * Requires the session to hold a user, because the log line reads its id and bind flag right
     * away.
     */
    private void loadUser() {
        user = AppSession.getUser(this);
        Log.e("ResetPasswordActivity", "initUser: " + user.getUserId() + ", isBind8264: " + user.getIsBind8264());
    }

    private void bindListeners() {
        textviewSendCode.setOnClickListener(this);
        editPhoneNumber.addTextChangedListener(phoneWatcher);
        editPassword.addTextChangedListener(passwordWatcher);
    }

    /**
     * 更新发送按钮的状态
     */
    final void updateSendButton() {
        // Unboxes canSendCode, which throws if it is still null; initFields sets it first for that
        // reason.
        if (canSendCode) {
            textviewSendCode.setEnabled(true);
        } else {
            textviewSendCode.setEnabled(false);
        }
    }

    /**
     * 绑定手机号按钮
     */
    public void ok(View view) {

        // Only the code is checked here. An empty or blank code shows a toast and sends nothing,
        // while the phone and password go to the request trimmed but unchecked.
        verificationCode = editVerification.getText().toString();
        if (verificationCode.trim().length() == 0) {
            Toast.makeText(BindPhoneDialogActivity.this,
                    getString(R.string.enter_code), Toast.LENGTH_SHORT).show();
        } else {
            // The loading dialog is dismissed again by onTaskComplete or onError when the bind
            // request returns.
            loadingDialog.show();
            String phone = editPhoneNumber.getEditableText().toString().trim();
            String passwordText = editPassword.getEditableText().toString().trim();

            // Fixed values: account type 3 and verify type 1, with null passed between the account
            // type and the password.
            int accountType = 3;
            int verifyType = 1;
            new BindPhoneRequest(this, verificationCode, phone,
                    accountType, null, passwordText, verifyType, this).execute();
            // The activity stays open until the result arrives. The tag 1 success path calls
            // finish.
        }
    }

    public void cancel(View view) {
        finish();
    }

    /**
     * An activity receives only the touches that no view consumed, so a tap outside the dialog's
     * controls closes it without binding.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textview_send_code:

                phoneNumber = editPhoneNumber.getEditableText().toString()
                        .trim();
                password = editPassword.getEditableText().toString().trim();

                // Empty input is handled first, so subSequence(0, 1) below never runs on an empty
                // string. A trimmed number passes when it starts with 1 and has at least 11
                // characters: an 11-character number starting with 1 sends the code, while one
                // starting with 2 gets the not-a-number toast.
                if (phoneNumber.length() == 0) {
                    Toast.makeText(BindPhoneDialogActivity.this,
                            getString(R.string.please_enter_phone_number),
                            Toast.LENGTH_SHORT).show();
                } else if (phoneNumber.subSequence(0, 1).equals("1")
                        && phoneNumber.length() >= 11) {
                    try {
                        loadingDialog.show();
                        // The link stays disabled until onTaskComplete or onError re-enables it,
                        // so a second tap cannot start another request in the meantime.
                        textviewSendCode.setEnabled(false);
                        new SendCodeRequest(this, 2, this, phoneNumber).execute();
                    } catch (Exception e) {

                        Log.e("ResetPasswordActivity",
                                "SendVerificationCodeToPhone Err");

                        e.printStackTrace();
                    }
                    textviewSendCode.setEnabled(false);
                } else {
                    Toast.makeText(BindPhoneDialogActivity.this,
                            getString(R.string.not_phone_number),
                            Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }

    }

    /**
     * Only exactly 11 trimmed characters enable sending; 10 or 12 characters disable it. The
     * watcher detaches itself while it updates state and moves the cursor, then reattaches.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        private int editEnd;
        private int editStart;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = editPhoneNumber.getSelectionStart();
            editEnd = editPhoneNumber.getSelectionEnd();

            editPhoneNumber.removeTextChangedListener(this);
            if (s.toString().trim().length() == 11) {
                canSendCode = true;
                updateSendButton();
            } else {
                canSendCode = false;
                updateSendButton();
            }
            // Collapses any range selection to its start; for example, a selection from 3 to 7
            // becomes a cursor at 3.
            editPhoneNumber.setSelection(editStart);
            editPhoneNumber.addTextChangedListener(this);
        }
    };

    /**
     * Changes no state. It only collapses the password selection to its start, detaching itself
     * while doing so.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        private int editEnd;
        private int editStart;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = editPassword.getSelectionStart();
            editEnd = editPassword.getSelectionEnd();

            editPassword.removeTextChangedListener(this);
            editPassword.setSelection(editStart);
            editPassword.addTextChangedListener(this);
        }
    };

    /**
     * Stores parsed reply data that onTaskComplete reads for the same tag. A parse error or a
     * missing key is caught and printed, leaving the affected fields at their previous values; tag
     * 1 replies are not parsed here.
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
                    // The password arrives encrypted and is stored decrypted so onTaskComplete can
                    // split it.
                    messagePassword = CryptoUtils.decrypt(json_phone_message.getString("messagePassWord"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Each tag moves the flow on: 2 leads to the tag 0 check, 0 either starts the countdown or
     * asks for a captcha, and 1 ends the screen.
     */
    @Override
    public void onTaskComplete(int apiTag) {

        loadingDialog.dismiss();
        // This re-enables the link for every tag. In the tag 0 success path, updateSendButton then
        // disables it again because canSendCode is set false, so the link stays off until the
        // countdown reaches 0.
        textviewSendCode.setEnabled(true);

        switch (apiTag) {
            case 0:
                textviewSendCode.setEnabled(true);
                if (resultCode == 1) {
                    // The countdown runs on its own thread and reports each second through
                    // countdownHandler, which re-enables sending at 0.
                    countdownThread = new Thread(new CountdownRunnable());
                    countdownThread.start();
                    canSendCode = false;
                    updateSendButton();
                    // 清空图片验证码
                    captchaToken = null;

                    if (verificationPopup != null) {
                        verificationPopup.dismiss();
                    }

                } else {
                    // Any result other than 1 opens the captcha popup; confirming it calls
                    // onCodeConfirmed.
                    showVerificationPopup();
                    textviewSendCode.setEnabled(true);

                }
                break;
            case 2:
                // Both values from the tag 2 reply are needed. If either is empty, no check is
                // sent and the loading dialog dismissed above stays hidden.
                if (StringUtils.isEmpty(messageToken) || StringUtils.isEmpty(messagePassword)) {
                    Toast.makeText(BindPhoneDialogActivity.this, getString(R.string.failed_to_request_data),
                            Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Shown again because the top of this method dismissed it; the tag 0 reply
                        // dismisses it once more.
                        loadingDialog.show();
                        // messagePassword must contain "_alvetor_". Only the first two segments are
                        // kept, and messageToken becomes the third. For example,
                        // "a_alvetor_b_alvetor_c" becomes "a_alvetor_b_alvetor_<token>". "a_alvetor_"
                        // splits to one element, so split[1] throws and the catch shows the
                        // failure toast.
                        String[] split = messagePassword.split("_alvetor_");
                        encryptedCode = CryptoUtils.encrypt(split[0] + "_alvetor_" + split[1] + "_alvetor_" + messageToken);
                        // Sends the captured phoneNumber with captchaToken, which is null on the
                        // first attempt and holds the popup's token after onCodeConfirmed.
                        new CheckCodeRequest(BindPhoneDialogActivity.this, 0, this,
                                phoneNumber, true, captchaToken, encryptedCode, 1)
                                .execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(BindPhoneDialogActivity.this,
                                getString(R.string.failed_to_request_data), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
            case 1:
                // Records the phone as bound in user preferences, then shows the success toast and
                // closes the screen.
                UserPrefUtils.setBindPhone(this, 1);
                Toast.makeText(this, "绑定成功！", Toast.LENGTH_SHORT).show();
                finish();

                break;
        }
    }

    @Override
    public void onError(int apiTag, DataError errData) {
        // Every error clears the loading dialog and re-enables the send link, so the user can
        // retry. With errData, tag 0 resets the captcha and tag 1 shows the server message, while
        // other tags get only this re-enable; a null errData gets the generic failure toast.
        loadingDialog.dismiss();
        textviewSendCode.setEnabled(true);
        if (errData != null) {
            switch (apiTag) {
                case 0:
                    // 未验证图形验证码
                    if (resultCode == 0) {
                        // 清空图片验证码
                        captchaToken = null;
                        textviewSendCode.setEnabled(true);
                        // The popup exists only if a captcha was requested earlier; clearing it
                        // and refreshing its image asks the user for a new captcha.
                        if (verificationPopup != null) {
                            verificationPopup.clearInput();
                            verificationPopup.refreshImage();
                        }
                    }
                    break;
                case 1:
                    Toast.makeText(this, " " + errData.getMsg(), Toast.LENGTH_SHORT).show();
                    break;
            }
        } else if (errData == null) {
            textviewSendCode.setEnabled(true);
            Toast.makeText(BindPhoneDialogActivity.this, getString(R.string.failed_to_request_data),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示获取短信的图片验证码
     */
    private void showVerificationPopup() {

        // Each call creates a new popup, replacing the old reference, centred horizontally and
        // anchored on the title view; its confirmation comes back to this activity.
        String phone = editPhoneNumber.getEditableText().toString().trim();

        verificationPopup = new VerificationPopup(this, phone, this);

        verificationPopup.showAtLocation(findViewById(R.id.title),
                Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onCodeConfirmed(String captchaToken) {
        // Repeats the tag 2 request rather than calling the check directly, so a fresh token and
        // password are fetched before the check runs with the stored captcha token.
        this.captchaToken = captchaToken;
        textviewSendCode.setEnabled(false);
        new SendCodeRequest(this, 2, this, phoneNumber).execute();
        verificationPopup.dismiss();
    }

    /**
     * Built with the default constructor on the main thread, so handleMessage runs there and can
     * update views for the countdown thread. msg.what is the seconds left: 60 appears as the first
     * label, and 0 restores the plain text and re-enables sending.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            textviewSendCode.setText("获取验证码(" + msg.what + ")");
            if (msg.what == 0) {
                textviewSendCode.setEnabled(true);
                canSendCode = true;
                updateSendButton();
                textviewSendCode.setText("获取验证码");
            }
        }
    };

    @Override
    public void onProgress(int status) {
    }

    @Override
    public void onFinished() {
    }

    /**
     * Sends 61 messages, counting 60 down to 0, one per second, so the first appears after 1 s. If
     * sleep is interrupted, the countdown stops without sending further messages.
     */
    public class CountdownRunnable implements Runnable {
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
                    return;
                }
            }
        }
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public void onTokenReceived(String token) {
        // Empty tokens are ignored, so any earlier bindToken is kept.
        if (!StringUtils.isEmpty(token)) {
            this.bindToken = token;
        }
    }

    @Override
    public void onTick(int timeLeft) {
    }
}
