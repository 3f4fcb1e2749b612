/*
 * Shows an enrollment form for one event, checks the entered name and phone number, and sends the
 * enrollment through SubmitEventEnroll. onCreate reads the event details and seat counts from the
 * launching Intent, looks up the header and success panels by hand, fills the form and then
 * attaches listeners. Three TextWatchers filter or cap the name, phone and ID card fields and
 * record whether each is filled. setSubmitStatus combines those flags to enable the submit view.
 * The request reports back through setApplyId, netSuccess and netError; netSuccess returns the
 * stored apply id and the submitted count to the caller as the activity result.
 */
package com.bj8264.alvetor.android.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.ISendEventEnroll;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.Event.request.SubmitEventEnroll;
import com.bj8264.alvetor.android.utils.EventPicUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * Serves as the click listener for the counter, submit and share views, and as the
 * ISendEventEnroll callback handed to SubmitEventEnroll.
 */
public class EventEnrollActivity extends BaseActivity implements View.OnClickListener, ISendEventEnroll {

    private static final String TAG = EventEnrollActivity.class.getSimpleName();

    /**
     * Passed to SubmitEventEnroll and matched in netSuccess. netError does not look at the code.
     */
    private static final int REQUEST_SUBMIT_EVENT_ENROLL = 0;

    /**
     * The scrolling form panel. initView shows it at start and netSuccess hides it.
     */
    @InjectView(R.id.scrollView_event_apply)
    ScrollView mSvEventApply;

    @InjectView(R.id.networkimageview_event_coverpic)
    NetworkImageView mNetworkImageviewConverpic;
    //活动标题
    @InjectView(R.id.textview_event_title)
    TextView mTvEventTitle;
    //聚集地
    @InjectView(R.id.textview_event_meeting_place)
    TextView mTvMeetingPlace;
    @InjectView(R.id.textview_event_distance)
    TextView mTvEventDistance;
    @InjectView(R.id.textview_club_name)
    TextView mTvClubName;
    //活动费用
    @InjectView(R.id.textview_event_cost)
    TextView mTvEventCost;
    @InjectView(R.id.textview_event_set_out_time)
    TextView mTvSetoutTime;
    //性别
    @InjectView(R.id.textview_sex_sir)
    TextView mTvSexSir;
    @InjectView(R.id.textview_sex_lady)
    TextView mTvSexLady;

    @InjectView(R.id.edittext_name)
    EditText mEtName;
    @InjectView(R.id.edittext_phone_number)
    EditText mEtPhoneNumber;
    @InjectView(R.id.textview_reduce_apply_number)
    TextView mTvReduceNumber;
    @InjectView(R.id.textview_add_apply_number)
    TextView mTvAddNumber;
    @InjectView(R.id.textview_apply_number)
    TextView mTvApplyNumber;
    @InjectView(R.id.edittext_enroll_msg)
    EditText mEtEnrollMsg;
    @InjectView(R.id.edittext_enroll_user_idcard)
    EditText mEtUserIdCard;
    @InjectView(R.id.textview_submit)
    TextView mTvSubmit;
    @InjectView(R.id.linearlayout_idcard)
    LinearLayout mLlIdCard;

    //提交成功后界面
    private View viewApplySuccess;
    private TextView mTvEarnPoints;
    private TextView mTvShare;
    private LinearLayout mLlReceiveTitle;
    private LinearLayout mLlPoints;
    private LinearLayout mLlEventApplySuccess;

    //姓名和电话号码的最大长度
    private int NAME_MAX_NUM = 7;
    /**
     * Eleven matches the total length the submit check requires: three prefix digits plus eight
     * more.
     */
    private int PHONE_NUMBER_MAX_NUM = 11;
    //初始是否输入了姓名和电话
    private Boolean mIsNameSave;
    /**
     * These are Boolean objects unboxed in setSubmitStatus. initData sets all three to false
     * before initListener attaches the watchers that read them.
     */
    private Boolean mIsPhoneNumberSave;
    private Boolean mIsIdCardSave;

    /**
     * Copied from the launching Intent in initData. mApplyId instead arrives through setApplyId,
     * and mAppliedNum is set on each submit press.
     */
    private Long mTid;
    private Long mNumber;
    private Long mPassNumber;
    private int mAppliedNum;
    private Long mApplyId;
    private String mEventStartTime;
    private String mEventCoverpic;
    private String mEventTitle;
    private String mEventDistance;
    private String mEventCost;
    private String mEventCollectplace;
    private String mClubName;
    /**
     * Open seats, derived as mNumber minus mPassNumber. The add button consults it only when
     * mNumber is positive.
     */
    private Long mMaxApplyNumber;
    /**
     * A value of 1 shows the ID card row and makes submit also wait for mIsIdCardSave.
     */
    private int mIsIdCard;

    /**
     * Created once in initData, shown on submit and dismissed by both network callbacks.
     */
    private ProgressDialog pd;

    private LinearLayout back;
    private TextView text_back;
    private TextView text_finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be set before any view is looked up, initData must
        // fill the values that initViewData displays, and the flags must be false before
        // initListener attaches the watchers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_apply);
        getActionBar().hide();
        initData();
        initView();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        mTid = intent.getLongExtra("tid", 0l);
        mEventCoverpic = intent.getStringExtra("coverpic");
        mEventTitle = intent.getStringExtra("title");
        mEventStartTime = intent.getStringExtra("starttime");
        mEventCollectplace = intent.getStringExtra("collectplace");
        // Distance arrives as a double and is shown as its Java string form. For example, 3.5
        // shows as "3.5" and a missing extra shows as "0.0".
        mEventDistance = String.valueOf(intent.getDoubleExtra("distance", 0));
        mClubName = intent.getStringExtra("clubname");
        mEventCost = intent.getStringExtra("cost");
        // Missing extras default to 0. With no number the event counts as having no seat limit in
        // the add-button logic.
        mNumber = intent.getLongExtra("number", 0l);
        mPassNumber = intent.getLongExtra("passnumber", 0l);
        mIsIdCard = intent.getIntExtra("isIdCard", 0);

        // Example: a number of 20 with 15 already passed gives 5 open seats, the highest count the
        // add button allows.
        mMaxApplyNumber = mNumber - mPassNumber;
        //默认未输入姓名和电话
        mIsNameSave = false;
        mIsPhoneNumberSave = false;
        mIsIdCardSave = false;

        // The dialog is prepared here but shown only when a validated form is submitted.
        pd = Utils.showNotifyDialog(this);
        pd.setMessage(getString(R.string.uploading_picture));
    }

    private void initView() {
        // The header controls sit inside an included layout, so they are found within it rather
        // than injected. The back link closes the screen without setting a result.
        View view = findViewById(R.id.include_widget_common_top1);
        back = (LinearLayout) view.findViewById(R.id.layout_back);
        text_finish = (TextView) view.findViewById(R.id.text_finish);
        text_back = (TextView) view.findViewById(R.id.text_back);
        text_back.setText(R.string.text_event_apply);
        text_finish.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventEnrollActivity.this.finish();
            }
        });
        // The success panel's views are also looked up by hand. mTvShare must be found here
        // because initListener registers a click listener on it.
        viewApplySuccess = findViewById(R.id.include_activity_event_apply_success);
        mLlEventApplySuccess = (LinearLayout) viewApplySuccess.findViewById(R.id.linearlayout_event_apply_success);
        mTvEarnPoints = (TextView) viewApplySuccess.findViewById(R.id.textview_earn_points);
        mTvShare = (TextView) viewApplySuccess.findViewById(R.id.textview_share);
        mLlReceiveTitle = (LinearLayout) viewApplySuccess.findViewById(R.id.linearlayout_receive_title);
        mLlPoints = (LinearLayout) viewApplySuccess.findViewById(R.id.linearlayout_points);

        // Submit starts disabled. Only setSubmitStatus enables it, once the required fields are
        // filled.
        mTvSubmit.setEnabled(false);
        mSvEventApply.setVisibility(View.VISIBLE);
        viewApplySuccess.setVisibility(View.GONE);

        initViewData();
    }

    private void initViewData() {
        mTvEventTitle.setText(mEventTitle);
        EventPicUtils.setEventImageView(this, mNetworkImageviewConverpic,
                mNetworkImageviewConverpic.getLayoutParams().width, mEventCoverpic);
        mTvMeetingPlace.setText(mEventCollectplace);
        mTvEventDistance.setText(mEventDistance);
        // The club name is trimmed before the check, so a blank name hides the club line entirely.
        if (mClubName.trim().equals("")) {
            mTvClubName.setVisibility(View.GONE);
        } else {
            mTvClubName.setVisibility(View.VISIBLE);
            mTvClubName.setText(mClubName);
        }
        // The cost string is prefixed with a yen sign; for example, "50" becomes "￥50".
        mTvEventCost.setText("￥" + mEventCost);
        String startTime = TimeUtils.getMDShowTime(mEventStartTime);
        mTvSetoutTime.setText(startTime + "出发");
        if (mIsIdCard == 1) {
            mLlIdCard.setVisibility(View.VISIBLE);
        } else {
            mLlIdCard.setVisibility(View.GONE);
        }

    }

    /**
     * Only the name, phone and ID card watchers drive the submit state. The enrollment message is
     * optional and has no watcher.
     */
    private void initListener() {
        mTvReduceNumber.setOnClickListener(this);
        mTvAddNumber.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mEtName.addTextChangedListener(nameTextWatcher);
        mEtPhoneNumber.addTextChangedListener(phoneNumberTextWatcher);
        mEtUserIdCard.addTextChangedListener(idCardTextWatcher);

        mTvShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //减少申请人数
            case R.id.textview_reduce_apply_number:
                // The counter's text holds the current count and is parsed again on every press.
                Long number1 = Long.valueOf(mTvApplyNumber.getText().toString());
                // The count never drops below 1. Example: pressing at 2 shows 1, and the check
                // below then switches the minus icon to its disabled look. Pressing at 1 changes
                // nothing.
                if (number1 > 1) {
                    mTvApplyNumber.setText(String.valueOf(number1 - 1));
                    mTvReduceNumber.setBackgroundResource(R.drawable.icon_event_apply_num_can_reduce);
                    mTvAddNumber.setBackgroundResource(R.drawable.icon_event_apply_num_can_plus);
                }
                if ((number1 - 1) == 1) {
                    mTvReduceNumber.setBackgroundResource(R.drawable.icon_event_apply_num_can_not_reduce);
                }
                break;
            //增加申请人数
            case R.id.textview_add_apply_number:
                //有名额限制
                if (mNumber > 0) {
                    Long number2 = Long.valueOf(mTvApplyNumber.getText().toString());
                    // Example with 5 open seats: pressing at 4 shows 5, and the check below greys
                    // out the plus icon. Pressing at 5 leaves the count unchanged.
                    if (number2 < mMaxApplyNumber) {
                        mTvApplyNumber.setText(String.valueOf(number2 + 1));
                        mTvReduceNumber.setBackgroundResource(R.drawable.icon_event_apply_num_can_reduce);
                        mTvAddNumber.setBackgroundResource(R.drawable.icon_event_apply_num_can_plus);
                    }
                    if (number2 + 1 == mMaxApplyNumber) {
                        mTvAddNumber.setBackgroundResource(R.drawable.icon_event_apply_num_can_not_plus);
                    }
                } else {
                    //不限名额
                    Long number2 = Long.valueOf(mTvApplyNumber.getText().toString());
                    mTvApplyNumber.setText(String.valueOf(number2 + 1));
                    mTvReduceNumber.setBackgroundResource(R.drawable.icon_event_apply_num_can_reduce);
                    mTvAddNumber.setBackgroundResource(R.drawable.icon_event_apply_num_can_plus);
                }
                break;
            //发送报名
            case R.id.textview_submit:
                String realname = mEtName.getText().toString().trim();
                String message = mEtEnrollMsg.getText().toString().trim();
                String mobile = mEtPhoneNumber.getText().toString().trim();
                String nums = mTvApplyNumber.getText().toString().trim();
                String idcard = mEtUserIdCard.getText().toString().trim();
                // The count is parsed before validation, so mAppliedNum changes even when the
                // checks below reject the form.
                mAppliedNum = Integer.valueOf(nums);
                // After trimming, the name must be one or more Chinese characters or Latin
                // letters. The name watcher normally enforces this already while typing.
                if (!realname.matches("^[\u4e00-\u9fa5a-zA-Z]+$")) {
                    Utils.toast(this, "只能填写汉字或字母！");
                    return;
                }
                // Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18, e.g. 13812345678.
                if (!mobile.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$")) {
                    Utils.toast(this, "请输入正确的电话号码！");
                    return;
                }
                // The analytics event is recorded only for submissions that passed both checks.
                MobclickAgent.onEvent(this, "activity_join_submit_click");
                pd.show();
                // This activity is passed as both the context and the ISendEventEnroll callback.
                // The ID card text is sent whether or not its row is shown.
                new SubmitEventEnroll(this, mTid, realname, message, mobile, nums, idcard, this, REQUEST_SUBMIT_EVENT_ENROLL).commit();
                break;
            //分享
            case R.id.textview_share:
                // Swaps the share prompt and points text for the receive title and points rows in
                // the success panel.
                mTvShare.setVisibility(View.GONE);
                mTvEarnPoints.setVisibility(View.GONE);
                mLlReceiveTitle.setVisibility(View.VISIBLE);
                mLlPoints.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void netSuccess(int requestCode) {
        // Only the enrollment request code is acted on; any other code does nothing here.
        switch (requestCode) {
            case REQUEST_SUBMIT_EVENT_ENROLL:
                mSvEventApply.setVisibility(View.GONE);
                pd.dismiss();
                // Returns the apply id last stored by setApplyId, together with the submitted
                // count, under the keys applyid and appliedNum.
                Intent intent = new Intent();
                intent.putExtra("applyid", mApplyId);
                intent.putExtra("appliedNum", mAppliedNum);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {
        // The form keeps what was entered and submit stays enabled, so the user can send again.
        pd.dismiss();
        Utils.toast(this, getResources().getString(R.string.failed_to_request_data));
    }

    @Override
    public void setApplyId(Long applyId) {
        // Kept for netSuccess, which copies it into the result Intent.
        this.mApplyId = applyId;
    }

    /**
     * Removes any character that is not a CJK ideograph or ASCII letter, wherever it appears, and
     * trims the input to NAME_MAX_NUM characters.
     */
    private TextWatcher nameTextWatcher = new TextWatcher() {

        // Caret positions are tracked through the filtering and trimming below. The caret is
        // restored from editStart, and editEnd is only kept in step with it.
        private int editStart;
        private int editEnd;
        /**
         * 约束输入格式：只保留汉字和字母
         *
         * @param s
         */
        @Override
        public void afterTextChanged(Editable s) {

            boolean isMaxflag = false;
            editStart = mEtName.getSelectionStart();
            editEnd = mEtName.getSelectionEnd();

            // 先去掉监听器，否则会出现栈溢出
            mEtName.removeTextChangedListener(nameTextWatcher);

            // 检测是否是英文和汉字混合
            if (!s.toString().trim().matches("^[\u4e00-\u9fa5a-zA-Z]+$") && (s.toString().trim().length() > 0)) {
                // Deletes every character that is not an ideograph or letter, wherever it is.
                // For example, "张3三" becomes "张三".
                for (int i = s.length() - 1; i >= 0; i--) {
                    // Walking from the end keeps the lower indices valid after each delete. Each
                    // removal before the caret shifts the caret left by one.
                    if (!String.valueOf(s.charAt(i)).matches("[\u4e00-\u9fa5a-zA-Z]")) {
                        s.delete(i, i + 1);
                        if (i < editStart) {
                            editStart--;
                        }
                    }
                }
                editEnd = editStart;
            }

            // 若输入超过最大数，扣除多余部分
            while (s.toString().trim().length() > NAME_MAX_NUM) {
                // Removes the character just before the caret, so the most recently typed
                // characters are cut first. Example with a cap of 7: pasting "xyz" after "abcdef"
                // leaves the caret at 9. Two deletions then give "abcdefx" with the caret at 7,
                // and the over-length toast is shown.
                s.delete(editStart - 1, editStart);
                editStart--;
                editEnd--;
                isMaxflag = true;
            }

            // A name counts as entered only with at least two characters after trimming, so a
            // single character keeps submit disabled.
            if (s.toString().trim().length() > 1) {
                //保存了姓名
                mIsNameSave = true;
                setSubmitStatus();
            } else {
                //删除了姓名
                mIsNameSave = false;
                setSubmitStatus();
            }

            if (isMaxflag) {
                Utils.toast(EventEnrollActivity.this, getString(R.string.over_num) + Integer.toString(NAME_MAX_NUM));
            }

            // Puts the caret back at the position adjusted for the deletions above.
            mEtName.setSelection(editStart);
            // 恢复监听器
            mEtName.addTextChangedListener(nameTextWatcher);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Marks the phone field as filled for setSubmitStatus and caps its length. It does not filter
     * characters; their validity is checked only on submit.
     */
    private TextWatcher phoneNumberTextWatcher = new TextWatcher() {

        private int editStart;
        private int editEnd;

        @Override
        public void afterTextChanged(Editable s) {

            boolean isMaxflag = false;
            editStart = mEtPhoneNumber.getSelectionStart();
            editEnd = mEtPhoneNumber.getSelectionEnd();

            // 先去掉监听器，否则会出现栈溢出
            mEtPhoneNumber.removeTextChangedListener(phoneNumberTextWatcher);
            // The flag is set from the length before capping. Capping never empties the field, so
            // the outcome is the same.
            if (s.toString().trim().length() > 0) {
                //保存了电话号码
                mIsPhoneNumberSave = true;
                setSubmitStatus();
            } else {
                //删除了电话号码
                mIsPhoneNumberSave = false;
                setSubmitStatus();
            }

            // 若输入超过最大数，扣除多余部分
            while (s.toString().trim().length() > PHONE_NUMBER_MAX_NUM) {
                // With a collapsed caret this removes the character before it. For example, a
                // twelfth digit typed at the end is deleted and the caret returns to 11.
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
                isMaxflag = true;
            }

            if (isMaxflag) {
                Utils.toast(EventEnrollActivity.this, getString(R.string.over_num) + Integer.toString(PHONE_NUMBER_MAX_NUM));
            }
            mEtPhoneNumber.setSelection(editStart);

            // 恢复监听器
            mEtPhoneNumber.addTextChangedListener(phoneNumberTextWatcher);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Tracks only whether the ID card field is non-empty after trimming. It neither filters nor
     * caps the text.
     */
    private TextWatcher idCardTextWatcher = new TextWatcher() {

        private int editStart;
        private int editEnd;

        @Override
        public void afterTextChanged(Editable s) {

            editStart = mEtUserIdCard.getSelectionStart();
            editEnd = mEtUserIdCard.getSelectionEnd();

            // 先去掉监听器，否则会出现栈溢出
            mEtUserIdCard.removeTextChangedListener(idCardTextWatcher);
            if (s.toString().trim().length() > 0) {
                //保存了证件号码
                mIsIdCardSave = true;
                setSubmitStatus();
            } else {
                //删除了证件号码
                mIsIdCardSave = false;
                setSubmitStatus();
            }

            // The listener is removed and re-added around this step as in the other watchers,
            // although this watcher never edits the text.
            mEtUserIdCard.setSelection(editStart);

            // 恢复监听器
            mEtUserIdCard.addTextChangedListener(idCardTextWatcher);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Sets the selected and enabled states of submit together. When mIsIdCard is 1, the ID card
     * flag is required in addition to the name and phone flags.
     */
    private void setSubmitStatus() {
        if (mIsIdCard == 1) {
            if (mIsNameSave && mIsPhoneNumberSave && mIsIdCardSave) {
                mTvSubmit.setSelected(true);
                mTvSubmit.setEnabled(true);
            } else {
                mTvSubmit.setSelected(false);
                mTvSubmit.setEnabled(false);
            }
        } else {
            if (mIsNameSave && mIsPhoneNumberSave) {
                mTvSubmit.setSelected(true);
                mTvSubmit.setEnabled(true);
            } else {
                mTvSubmit.setSelected(false);
                mTvSubmit.setEnabled(false);
            }
        }
    }
}
