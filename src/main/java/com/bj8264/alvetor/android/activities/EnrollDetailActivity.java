package com.bj8264.alvetor.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventHelperAdapter;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Event;
import com.bj8264.alvetor.android.models.entity.EventBatch;
import com.bj8264.alvetor.android.models.entity.EventEnroll;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.net.UpdateEventEnrollState;
import com.bj8264.alvetor.android.net.UpdateUserEnrollState;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

/**
 * One enrolment (from the enrolment helper or from my events): the event, its dates, the applicant,
 * head count, phone, remark and state. The leader of the event may agree or refuse (with a reason)
 * an enrolment still waiting; the applicant may cancel it (with a reason from
 * EventDeleteReasonActivity). The outcome goes back with the row's "position": for the leader
 * "state" (and "refuseReason"), for the applicant "flag" 1 and "reason".
 */
public class EnrollDetailActivity extends BaseActivity implements View.OnClickListener, IFinish {

    private static final int REQUEST_AGREE = 1;
    private static final int REQUEST_REFUSE = 2;
    private static final int REQUEST_CANCEL = 3;
    private static final int ACTION_DELETE_REASON = 10;

    private TextView mTvTitle;
    private TextView mTvDate;
    private TextView mTvUser;
    private TextView mTvCount;
    private TextView mTvPhone;
    private TextView mTvRemark;
    private TextView mTvState;
    private TextView mTvAgree;
    private TextView mTvRefuse;
    private TextView mTvCancel;

    private UserBasic mUser;
    private UserBasic mLeader;
    private EventEnroll mEnroll;
    private Event mEvent;
    private EventBatch mBatch;
    private int mPosition;
    private String mReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_detail);
        ZwActionBar actionBar = getCustomerActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.enroll_detail_title));
            actionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        }
        Intent intent = getIntent();
        mUser = intent.getParcelableExtra("user");
        mLeader = intent.getParcelableExtra("leader");
        mEnroll = intent.getParcelableExtra("enroll");
        mEvent = intent.getParcelableExtra("event");
        mBatch = intent.getParcelableExtra("batch");
        mPosition = intent.getIntExtra("position", -1);

        mTvTitle = (TextView) findViewById(R.id.textview_enroll_detail_event_title);
        mTvDate = (TextView) findViewById(R.id.textview_enroll_detail_event_date);
        mTvUser = (TextView) findViewById(R.id.textview_enroll_detail_user);
        mTvCount = (TextView) findViewById(R.id.textview_enroll_detail_count);
        mTvPhone = (TextView) findViewById(R.id.textview_enroll_detail_phone);
        mTvRemark = (TextView) findViewById(R.id.textview_enroll_detail_remark);
        mTvState = (TextView) findViewById(R.id.textview_enroll_detail_state);
        mTvAgree = (TextView) findViewById(R.id.textview_enroll_detail_agree);
        mTvRefuse = (TextView) findViewById(R.id.textview_enroll_detail_refuse);
        mTvCancel = (TextView) findViewById(R.id.textview_enroll_detail_cancel);
        mTvAgree.setOnClickListener(this);
        mTvRefuse.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        showEnroll();
    }

    private boolean isLeader() {
        return mLeader != null && mLeader.getUserId() == SPUtils.getCurrentUserId(this);
    }

    private void showEnroll() {
        if (mEvent != null) {
            mTvTitle.setText(mEvent.getTitle());
        }
        if (mBatch != null && mBatch.getBeginDate() != null) {
            mTvDate.setText(mBatch.getBeginDate() + (mBatch.getEndDate() == null ? "" : " - " + mBatch.getEndDate()));
        }
        if (mUser != null) {
            mTvUser.setText(mUser.getName());
        }
        if (mEnroll == null) {
            return;
        }
        mTvCount.setText(String.valueOf(mEnroll.getEnrollCount()));
        mTvPhone.setText(mEnroll.getPhone());
        mTvRemark.setText(mEnroll.getRemark());
        int state = mEnroll.getState();
        switch (state) {
            case EventHelperAdapter.EVENT_STATE_AGREE:
                mTvState.setText(R.string.state_agreed);
                break;
            case EventHelperAdapter.EVENT_STATE_DELETE:
                mTvState.setText(StringUtils.isStringEmpty(mEnroll.getCancleReason()) ? getString(R.string.enroll_state_cancelled)
                        : getString(R.string.enroll_state_cancelled) + "：" + mEnroll.getCancleReason());
                break;
            case EventHelperAdapter.EVENT_STATE_REFUSE:
                mTvState.setText(StringUtils.isStringEmpty(mEnroll.getRefuseReason()) ? getString(R.string.state_refuse)
                        : getString(R.string.state_refuse) + "：" + mEnroll.getRefuseReason());
                break;
            default:
                mTvState.setText(R.string.enroll_state_waiting);
                break;
        }
        boolean waiting = state == EventHelperAdapter.EVENT_STATE_UNCHECK;
        boolean leader = isLeader();
        mTvAgree.setVisibility(leader && waiting ? View.VISIBLE : View.GONE);
        mTvRefuse.setVisibility(leader && waiting ? View.VISIBLE : View.GONE);
        mTvCancel.setVisibility(!leader && state != EventHelperAdapter.EVENT_STATE_DELETE
                && state != EventHelperAdapter.EVENT_STATE_REFUSE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_enroll_detail_agree:
                v.setEnabled(false);
                new UpdateEventEnrollState(this, this, REQUEST_AGREE, String.valueOf(mEnroll.getId()), true, "").commit();
                break;
            case R.id.textview_enroll_detail_refuse:
                showRefuseDialog();
                break;
            case R.id.textview_enroll_detail_cancel:
                startActivityForResult(new Intent(this, EventDeleteReasonActivity.class), ACTION_DELETE_REASON);
                break;
        }
    }

    private void showRefuseDialog() {
        final EditText input = new EditText(this);
        input.setHint(R.string.enroll_refuse_reason_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.state_refuse)
                .setView(input)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mReason = input.getEditableText().toString().trim();
                        new UpdateEventEnrollState(EnrollDetailActivity.this, EnrollDetailActivity.this, REQUEST_REFUSE,
                                String.valueOf(mEnroll.getId()), false, mReason).commit();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTION_DELETE_REASON && resultCode == RESULT_OK) {
            mReason = data.getStringExtra("reason");
            mTvCancel.setEnabled(false);
            new UpdateUserEnrollState(this, this, REQUEST_CANCEL, String.valueOf(mEnroll.getId()),
                    StringUtils.isStringEmpty(mReason) ? null : mReason).commit();
        }
    }

    @Override
    public void netSuccess(int requestCode) {
        Intent result = new Intent();
        result.putExtra("position", mPosition);
        if (requestCode == REQUEST_AGREE) {
            result.putExtra("state", EventHelperAdapter.EVENT_STATE_AGREE);
        } else if (requestCode == REQUEST_REFUSE) {
            result.putExtra("state", EventHelperAdapter.EVENT_STATE_REFUSE);
            result.putExtra("refuseReason", mReason);
        } else if (requestCode == REQUEST_CANCEL) {
            result.putExtra("flag", 1);
            result.putExtra("reason", mReason);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void netError(int requestCode, DataError error) {
        mTvAgree.setEnabled(true);
        mTvCancel.setEnabled(true);
        Utils.toast(this, error == null ? getString(R.string.failed_to_request_data) : error.getErrorReason());
    }

    @Override
    public void iFinish() {
    }
}
