/*
 * Runs the second step of phone verification: it shows the phone number from the intent, takes the
 * SMS code and sends a register, password reset or account bind request chosen by the intent's
 * action. Resending a code takes two requests. FindMessageToken returns a token and an encoded
 * secret, the secret is rebuilt around the new token, and SendNewVerificationCodeToPhone sends it
 * with any picture code. Each response first reaches setRequestResult, which only stores parsed
 * fields, and then netSuccess or netError, which act on those fields by request code. A countdown
 * thread posts one tick per second to the main-thread handler and keeps the resend button disabled
 * until it reaches zero.
 */
package com.bj8264.alvetor.android.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.ISToken;
import com.bj8264.alvetor.android.interfaces.IUser;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.common.request.FindMessageToken;
import com.bj8264.alvetor.android.network.common.request.SendNewVerificationCodeToPhone;
import com.bj8264.alvetor.android.network.user.request.BindUser;
import com.bj8264.alvetor.android.network.user.request.Register;
import com.bj8264.alvetor.android.network.user.request.ResetPassword;
import com.bj8264.alvetor.android.popupwindow.PicVerificationCodePopupWindow;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.SecurityUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入验证码
 */
public class RegisterVerifyActivity extends BaseActivity implements IUser, ISToken, IFinish, ISetRequestResult, PicVerificationCodePopupWindow.OnPasswordInputFinishListener {

    private static final String TAG = "RegisterVerifyActivity";
    /**
     * The resend button is disabled while a send is in flight or the countdown runs, and is
     * enabled again on failure or when the countdown reaches zero.
     */
    @InjectView(R.id.text_register_send_verify_again) TextView again;
    @InjectView(R.id.edit_register_enter_verify_code) EditText code;
    @InjectView(R.id.text_register_next) TextView next;
    @InjectView(R.id.textview_phone_number) TextView mTvPhoneNum;
    @InjectView(R.id.edit_register_password) EditText password;

    private LinearLayout back;
    private ImageView more;
    private TextView back_text;

    /**
     * Holds one of RegisterPhoneActivity's ACTION_ values from the intent and picks the request
     * that registerNextListener sends.
     */
    private int action;
    private String sToken;
    private String phone;
    private String verifyCode;
    private User user;
    private boolean isNew;
    private ActionBar actionbar;
    private String mPassword;

    /**
     * Holds the result of the last send: 1 means the SMS went out and the countdown starts, and
     * any other value asks for a picture code. It starts from the intent and is replaced by each
     * send response.
     */
    private int mSendCodeResult;
    /**
     * Holds the picture code typed into the popup, or null when none is needed; it is cleared
     * after a successful send so the next resend goes out without it.
     */
    private String mPicCode;
    private PicVerificationCodePopupWindow mPopupWindow;
    /**
     * Stays true until the window first gains focus and guards the one-time call to
     * setSendCodeView.
     */
    private Boolean mIsPopupWindowFirstDisplay;
    /**
     * mMessageToken and mDecryptedStr hold the token and decoded secret from the last
     * FindMessageToken response; mMessagePassWord is the re-encoded secret sent with the next code
     * request.
     */
    private String mMessageToken;
    private String mMessagePassWord;
    private String mDecryptedStr;
    private CustomProgressDialog mDialog;
    /**
     * Keeps the countdown thread so onDestroy can interrupt it.
     */
    private Thread mTimerThread;

    /**
     * Each network call is given one of these codes, and it comes back to setRequestResult,
     * netSuccess and netError so they can tell responses apart.
     */
    private static final int REQUEST_REGISTER = 1;
    private static final int REQUEST_FORGET = 2;
    private static final int REQUEST_BIND=3;
    private static final int REQUEST_SEND_VERIFYCATION = 4;
    private static final int REQUEST_FIND_MESSAGE_TOKEN = 5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_verify);
        initView();
        // getPhone writes to back_text, which initView looks up, so it must run after initView.
        getPhone();
    }


    private void initView() {
        initActionBar();
        View view = findViewById(R.id.include_widget_common_top);
        back = (LinearLayout) view.findViewById(R.id.layout_back);
        more = (ImageView) view.findViewById(R.id.image_more);
        back_text = (TextView)view.findViewById(R.id.back_text);
        more.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // The button starts enabled; registerNextListener disables it while a request runs, and
        // netSuccess or netError enable it again.
        next.setSelected(true);
        next.setEnabled(true);
        mDialog = new CustomProgressDialog(this);
        mIsPopupWindowFirstDisplay = true;
    }

    private void initActionBar(){
        actionbar = getActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        // The action bar is hidden, and the included top bar's back layout serves as navigation
        // instead.
        actionbar.hide();
    }

    private void getPhone(){
        phone = getIntent().getStringExtra("phone");
        action = getIntent().getIntExtra("action", 0);
        isNew  =getIntent().getBooleanExtra("isNew",false);
        mPassword = getIntent().getStringExtra("password");
        // Defaults to 1, so a missing extra counts as an already sent code and the countdown
        // starts.
        mSendCodeResult = getIntent().getIntExtra("sendCodeResult", 1);
        mMessagePassWord = getIntent().getStringExtra("messagePassWord");
        // The phone string must have at least 11 characters; it is shown in groups of 3, 4 and 4,
        // taken from characters 0–2, 3–6 and 7–10.
        mTvPhoneNum.setText(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, 11));
        // Any other action leaves the top bar title unchanged.
        if (action == RegisterPhoneActivity.ACTION_REGISTER)
            back_text.setText(R.string.register_second_step);
        else if (action == RegisterPhoneActivity.ACTION_FORGET)
            back_text.setText(R.string.forget_pwd);
        else if(action==RegisterPhoneActivity.ACTION_BIND)
            back_text.setText(R.string.bind_passport);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain, so the popup or countdown starts once the activity
        // window is up; later focus changes do nothing.
        if (hasFocus && mIsPopupWindowFirstDisplay) {
            mIsPopupWindowFirstDisplay = false;
            setSendCodeView();
        }
    }

    /**
     * Handles the send result passed in the intent the same way netSuccess handles a
     * REQUEST_SEND_VERIFYCATION response.
     */
    private void setSendCodeView() {
        if (mSendCodeResult == 1) {
            // 发送验证码成功
            again.setEnabled(false);
            mPicCode = null;
            (mTimerThread = new Thread(new Timer())).start();
        } else {
            showPicCodePopupWindow();
            again.setEnabled(true);
        }
    }

    @OnClick(R.id.text_register_next)
    public void registerNextListener() {
        Log.e(TAG, "text_register_next");
        verifyCode = code.getText().toString();
        // Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
        if(verifyCode.trim().length()==0){
            Utils.toast(this, getString(R.string.enter_code));
        }else {
            // The button stays disabled until netSuccess or netError enables it again, which
            // blocks a second submit. With an action outside the three handled here no request is
            // sent, and the button stays disabled until some other response arrives.
            next.setEnabled(false);
            next.setSelected(false);

            if (action == RegisterPhoneActivity.ACTION_REGISTER) {
                showLoading();
                new Register(this, REQUEST_REGISTER, this, phone, verifyCode, mPassword).commit();
            } else if (action == RegisterPhoneActivity.ACTION_FORGET) {
                showLoading();
                new ResetPassword(this, this, REQUEST_FORGET, phone, verifyCode, mPassword).commit();
            }
            else if(action == RegisterPhoneActivity.ACTION_BIND){
                showLoading();
                // BindUser takes the code before the phone, unlike Register and ResetPassword,
                // which take the phone first.
                new BindUser(this, verifyCode, phone, ConstValues.TYPE_MOBILE, null, mPassword, REQUEST_BIND, this).commit();
            }
        }
    }

    @OnClick(R.id.text_register_send_verify_again)
    public void registerSendVerifyAgainListener() {
        try {
            // netSuccess or netError dismisses the dialog, and the button stays disabled until a
            // failure or the countdown enables it again.
            mDialog.show();
            again.setEnabled(false);
            // 发送验证码
            new FindMessageToken(this, REQUEST_FIND_MESSAGE_TOKEN, this, phone).commit();
        } catch (Exception e) {
            Log.e(TAG, "SendVerificationCodeToPhone Err");
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both the home button and the back key go through backToLogin, which only finishes this
        // activity.
        if (item.getItemId() == android.R.id.home) {
            backToLogin();
        }

        return super.onOptionsItemSelected(item);
    }

    public class Timer implements Runnable {

        @Override
        public void run() {
            // Counts from 60 down to 0 and sleeps one second before each tick, so 61 messages
            // arrive about a second apart; the last one, 0, enables the button again.
            for (int i = 60; i >= 0; i--) {
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = i;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                     e.printStackTrace();
                     return;
                }
            }
        }
    }

    /**
     * The handler is created on the main thread along with the activity, so handleMessage runs on
     * the UI thread and may touch views; msg.what carries the seconds left.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e(TAG, "1 resendTime = " + msg.what);
            // A value of 0 ends the countdown: the label goes back to the resend text and the
            // button is enabled.
            if (msg.what == 0) {
                again.setText(R.string.send_pwd_again);
                again.setEnabled(true);

            } else {
                if (again.isEnabled()) {
                    again.setEnabled(false);
                }
                String pwdStr = RegisterVerifyActivity.this.getResources().getString(R.string.send_again);
                // For example, tick 42 shows the send_again text followed by (42s).
                again.setText(pwdStr + "(" + msg.what + "s)");
                super.handleMessage(msg);
            }
        }

    };

    @Override
    public void passwordInputFinish(String password) {
        // The popup calls this with the typed picture code; a fresh token is fetched first, and
        // the code goes out with the send request that follows.
        mPicCode = password;
        again.setEnabled(false);
        // 发送验证码
        new FindMessageToken(this, REQUEST_FIND_MESSAGE_TOKEN,this,phone).commit();
    }

    @Override
    public void setRequestResult(Object object, int requestCode) {
        // Only stores parsed fields; netSuccess for the same request code acts on them afterwards.
        // On a JSON error, any field not yet assigned keeps its previous value.
        if(REQUEST_SEND_VERIFYCATION == requestCode){
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(object));
                mSendCodeResult = jsonObject.getInt("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(REQUEST_FIND_MESSAGE_TOKEN == requestCode){
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(object));
                mMessageToken = jsonObject.getString("messageToken");
                String messagePassWord = jsonObject.getString("messagePassWord");
                // netSuccess later splits this decoded secret and encodes it again.
                mDecryptedStr = SecurityUtils.decode(messagePassWord);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void netSuccess(int requestCode) {
        // Every response enables next again and hides both progress indicators, whatever request
        // it answers.
        next.setEnabled(true);
        next.setSelected(true);
        hideLoading();
        mDialog.dismiss();
        // setRequestResult has just set mSendCodeResult. A value of 1 starts a new countdown,
        // drops the used picture code and closes the popup; any other value asks for a picture
        // code.
        if(requestCode == REQUEST_SEND_VERIFYCATION){
            if (mSendCodeResult == 1) {
                // 发送验证码成功
                (mTimerThread = new Thread(new Timer())).start();
                mPicCode = null;
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            } else {
                showPicCodePopupWindow();
                again.setEnabled(true);
            }
        } else if (requestCode == REQUEST_REGISTER) {
            Intent intent = new Intent(this, SelfIntroductionActivity.class);
            intent.putExtra("tag", SelfIntroductionActivity.TAG_FROM_REGISTER_VERIFY_ACTIVITY);
            // Push registration is started after signup only if it is not already running.
            if (!PushManager.isPushEnabled(this)) {
                Log.e(TAG, "isPushEnabled = false");
                PushManager.startWork(this, PushConstants.LOGIN_TYPE_API_KEY, getString(R.string.baidu_api_key));
            } else {
                Log.e(TAG, "isPushEnabled = true");
            }
            startActivity(intent);
            // Finishes RegisterPhoneActivity if it still exists; it clears its instance when
            // destroyed.
            RegisterPhoneActivity.finishActivity();
            finish();
        } else if (requestCode == REQUEST_FORGET){
            Intent into = new Intent(this,LoginPhoneActivity.class);
            startActivity(into);
            // Opens LoginPhoneActivity and finishes the existing one through its static instance,
            // together with the phone entry screen.
            LoginPhoneActivity.mInstance.finish();
            RegisterPhoneActivity.finishActivity();
            finish();
        }else if(requestCode==REQUEST_BIND){
            // Marks the user as phone-bound through SPUtils and returns RESULT_OK to the caller.
            SPUtils.setUserIsBindPhone(this, 1);
            setResult(RESULT_OK);
            RegisterPhoneActivity.finishActivity();
            finish();
        } else if (REQUEST_FIND_MESSAGE_TOKEN == requestCode) {
            // An empty token or secret makes the response unusable, so the resend button comes
            // back instead of a send going out.
            if (StringUtils.isStringEmpty(mMessageToken) || StringUtils.isStringEmpty(mDecryptedStr)) {
                Utils.toastCommonNetError(this);
                again.setEnabled(true);
            } else {
                try {
                    // The dialog stays up through the second request, and netSuccess or netError
                    // for that request dismisses it.
                    mDialog.show();
                    // The decoded text must split on "_alvetor_" into at least two parts. Fewer
                    // throw and end in the catch's toast. Later parts are replaced by the new
                    // token, e.g. "a_alvetor_b_alvetor_old" with token "t" becomes
                    // "a_alvetor_b_alvetor_t" before encoding.
                    String[] array = mDecryptedStr.split("_alvetor_");
                    mMessagePassWord = SecurityUtils.encode(array[0] + "_alvetor_" + array[1] + "_alvetor_" + mMessageToken);
                    new SendNewVerificationCodeToPhone(this, REQUEST_SEND_VERIFYCATION,this,phone, isNew, mPicCode,mMessagePassWord).commit();
                }catch (Exception e){
                    e.printStackTrace();
                    mDialog.dismiss();
                    again.setEnabled(true);
                    Utils.toastCommonNetError(this);
                }
            }
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {
        next.setEnabled(true);
        next.setSelected(true);
        hideLoading();
        mDialog.dismiss();
        if (error != null) {
            // A send that failed with result 0 reopens the picture code view in the popup with its
            // entry cleared, so the user types a new picture code.
            if (REQUEST_SEND_VERIFYCATION == requestCode && mSendCodeResult == 0) {
                mPicCode = null;
                again.setEnabled(true);
                mPopupWindow.showPicCodeView();
                mPopupWindow.clearPassword();
            } else if (REQUEST_SEND_VERIFYCATION == requestCode || REQUEST_FIND_MESSAGE_TOKEN == requestCode) {
                // The error reason was already shown by the request's listener.
                again.setEnabled(true);
            }
        }else{
            // A null error gets a generic network toast.
            Utils.toastCommonNetError(this);
            again.setEnabled(true);
        }
    }

    /**
     * Only one popup exists at a time: the old one is dismissed before the new one replaces it,
     * centered horizontally against the next button.
     */
    private void showPicCodePopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = new PicVerificationCodePopupWindow(this,phone,this);
        mPopupWindow.showAtLocation(findViewById(R.id.text_register_next), Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Keeps the user delivered through IUser and saves it through Utils as the current user.
     */
    @Override
    public void setUser(User user) {
        this.user = user;
        Utils.putCurrentUserWithClear(this,user);
    }

    /**
     * Keeps the session token and saves it through Utils as the current user's token.
     */
    @Override
    public void setSToken(String sToken) {
        this.sToken = sToken;
        Utils.putCurrentUserToken(this, sToken);
    }

    @Override
    public void setIsAppAdmin(int isAppAdmin) {

    }

    @Override
    public void setIsNewUser(int isNew) {
        // The analytics event for a first-time user is recorded only when the value is 1.
        if(isNew == 1)
            MobclickAgent.onEvent(this,"register_channel_first");
    }

    @Override
    public void iFinish() {

    }

    @Override
    public void onBackPressed() {
        backToLogin();
    }

    private void backToLogin(){
        finish();
    }

    @Override
    protected void onDestroy() {
        // Interrupting the countdown and dropping queued ticks keeps handler messages from
        // reaching views after the activity is gone.
        if (mTimerThread != null) {
            mTimerThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
