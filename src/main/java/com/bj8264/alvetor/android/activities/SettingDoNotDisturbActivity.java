/*
 * Screen that turns the user's do-not-disturb period on or off and changes its begin and end
 * hours. onCreate loads the flag and the two time strings from the current user, draws the switch,
 * then wires clicks. A switch click or a time change sends UpdateIsOpenNoDisturbTime, and
 * netSuccess saves the result through Utils. New times arrive from SettingDoNotDisturbTimeActivity
 * through onActivityResult. Leaving through back() returns the flag and times to the caller as
 * result extras.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.request.UpdateIsOpenNoDisturbTime;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

/**
 * 设置 勿扰时间的 activity
 * 
 */
public class SettingDoNotDisturbActivity extends BaseActivity implements
		View.OnClickListener, INetBase {

	@InjectView(R.id.imageview_do_not_disturb)
	ImageView mIvDoNotDisturb;
	@InjectView(R.id.textview_do_not_disturb_time)
	TextView mTvDoNotDisturbTime;
	private CustomProgressDialog mDialog;
	/**
	 * Request codes passed to UpdateIsOpenNoDisturbTime and returned to netSuccess; only the
	 * toggle code flips mIsOpenNoDisturbTime there.
	 */
	private static final int REQUEST_UPDATE_IS_OPEN_NO_DISTURB_TIME = 0;
	private static final int REQUEST_UPDATE_NO_DISTURB_TIME = 1;
	/**
	 * 1 means the period is on; setNoDisturbSwitchState and the toggle in onClick treat any other
	 * value as off.
	 */
	private int mIsOpenNoDisturbTime;
	/**
	 * The first two characters of each time string are the hour, e.g. "070000" shows as 07.
	 */
	private String mBeginTime;
	private String mEndTime;
	private static final int ACTION_DO_NOT_DISTURB_TIME = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_do_not_disturb);
		initActionbar();
		initData();
		setNoDisturbSwitchState();
		initListener();
	}

	/**
	 * 初始化action bar
	 */
	private void initActionbar() {
		getActionBar().hide();
		ZwActionBar zw = getCustomerActionBar();
		zw.setLeftStartAction(new BackClickAction());
		zw.setTitle(getString(R.string.setting_notice));
	}

	private void initData() {
		mDialog = new CustomProgressDialog(this);
		User user = Utils.getCurrentUser(this);
		mBeginTime = user.getNoDisturbBegin();
		mEndTime = user.getNoDisturbEnd();
		mIsOpenNoDisturbTime = user.getIsOpenNoDisturbTime();
	}

	/**
	 * 设置 勿扰时间开关的状态和时间的内容
	 */
	private void setNoDisturbSwitchState() {
		// When on, both time strings must hold at least two characters; e.g. "000000" and "070000"
		// give 00时 - 07时. When off the text is GONE, so the time can only be edited while the
		// period is on.
		if (mIsOpenNoDisturbTime == 1) {
			mIvDoNotDisturb.setSelected(true);
			mTvDoNotDisturbTime.setVisibility(View.VISIBLE);
			mTvDoNotDisturbTime.setText(mBeginTime.substring(0, 2) + "时 - "
					+ mEndTime.substring(0, 2) + "时");
		} else {
			mIvDoNotDisturb.setSelected(false);
			mTvDoNotDisturbTime.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		mIvDoNotDisturb.setOnClickListener(this);

		mTvDoNotDisturbTime.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_do_not_disturb:
			// With no stored times, the first switch-on sends the default 00 to 07 period, and
			// these defaults stay in the fields.
			if (StringUtils.isStringEmpty(mBeginTime)
					|| StringUtils.isStringEmpty(mEndTime)) {
				mBeginTime = "000000";
				mEndTime = "070000";
			}
			mDialog.show();
			// Sends the opposite of the current flag, e.g. 1 sends 0 and 0 sends 1; the field
			// itself flips only after the reply, in netSuccess.
			int isOpenNoDisturbTime = 1;
			if (mIsOpenNoDisturbTime == 1) {
				isOpenNoDisturbTime = 0;
			}
			new UpdateIsOpenNoDisturbTime(this, isOpenNoDisturbTime,
					mBeginTime, mEndTime, this,
					REQUEST_UPDATE_IS_OPEN_NO_DISTURB_TIME).commit();
			break;

		case R.id.textview_do_not_disturb_time:
			Intent intent = new Intent(this,
					SettingDoNotDisturbTimeActivity.class);
			intent.putExtra("HMType", 1);
			intent.putExtra("beginTime", mBeginTime);
			intent.putExtra("endTime", mEndTime);
			startActivityForResult(intent, ACTION_DO_NOT_DISTURB_TIME);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == ACTION_DO_NOT_DISTURB_TIME) {
				// The new times are stored and shown before the request succeeds. The flag is
				// always sent as 1 because this text is only reachable while the period is on.
				mBeginTime = data.getStringExtra("beginTime");
				mEndTime = data.getStringExtra("endTime");
				mTvDoNotDisturbTime.setText(mBeginTime.substring(0, 2)
						+ "时 - " + mEndTime.substring(0, 2) + "时");
				// 修改勿扰时间
				mDialog.show();
				new UpdateIsOpenNoDisturbTime(this,1,mBeginTime, mEndTime, this,
						REQUEST_UPDATE_NO_DISTURB_TIME).commit();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void netSuccess(int requestCode) {
		mDialog.dismiss();
		if (requestCode == REQUEST_UPDATE_IS_OPEN_NO_DISTURB_TIME) {
			// Only the toggle request flips the flag. A time-only update keeps it, but both paths
			// save the flag and current times and then redraw.
			if (mIsOpenNoDisturbTime == 1) {
				mIsOpenNoDisturbTime = 0;
			} else {
				mIsOpenNoDisturbTime = 1;
			}
		}
		Utils.putIsOpenNoDisturbTime(this, mIsOpenNoDisturbTime, mBeginTime,
				mEndTime);
		setNoDisturbSwitchState();
	}

	@Override
	public void netError(int requestCode, DataError error) {
		mDialog.dismiss();
		// The fields stay as they were, so the switch keeps its old look; a toast appears only
		// when no DataError is given.
		if (error == null) {
			Utils.toastCommonNetError(this);
		}
	}

	/**
	 * Action bar back button; it goes through back() so the result is set the same way as with the
	 * device back key.
	 */
	private class BackClickAction extends ZwActionBar.AbstractAction {

		public BackClickAction() {
			super(R.drawable.icon_title_back);
		}

		@Override
		public void performAction(View view) {
			back();
		}

	}

	@Override
	public void onBackPressed() {
		// back() sets the result and finishes first, so the caller gets the current flag and
		// times.
		back();
		super.onBackPressed();
	}

	private void back() {
		// These keys must match what SettingNoticeActivity reads, including the spelling
		// noDisturbENd.
		Intent intent = new Intent();
		intent.putExtra("isOpenNoDisturbTime", mIsOpenNoDisturbTime);
		intent.putExtra("noDisturbBegin", mBeginTime);
		intent.putExtra("noDisturbENd", mEndTime);
		setResult(RESULT_OK, intent);
		finish();
	}

}
