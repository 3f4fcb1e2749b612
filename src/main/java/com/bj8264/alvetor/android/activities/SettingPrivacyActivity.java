/*
 * Shows the privacy settings screen: a row that opens the black list and two on/off switches, one
 * for being found by phone number and one for showing the last request time. The switch values are
 * read from the current user when the screen is created. They are kept as int fields, and
 * setSwitchState mirrors them into each ImageView's selected state. A tap sends an
 * UpdatePrivacyNoticeStatus request carrying the flipped value but does not change the field. Only
 * netSuccess flips the field, stores it through Utils and redraws. netError only hides the
 * progress dialog and may show a toast.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.request.UpdatePrivacyNoticeStatus;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

public class SettingPrivacyActivity extends BaseActivity implements View.OnClickListener, INetBase {
	
	private static final int REQUEST_FIND_BLACK_LIST = 0;
	/**
	 * Request codes given to each UpdatePrivacyNoticeStatus and compared in netSuccess to tell
	 * which switch a reply belongs to.
	 */
	private static final int REQUEST_UPDATE_IS_ACCESS_PHONE_SEARCH = 1;
	private static final int REQUEST_UPDATE_IS_ACCESS_SHOW_REQUEST_TIME = 2;
	
	@InjectView(R.id.relativelayout_black_list)
	RelativeLayout mRlBlackList;
	@InjectView(R.id.imageview_find_me_by_phone_num_switch)
	ImageView mIvFindMeByPhoneNumSwitch;
	@InjectView(R.id.imageview_show_my_last_request_time_switch)
	ImageView mIvShowMyLastRequestTimeSwitch;
	
	/**
	 * Current switch values. 0 means off, and any other value is drawn as selected.
	 */
	private int mIsAccessPhoneSearch;
	private int mIsAccessShowRequestTime;
	
	private CustomProgressDialog mCustomProgressDialog;
	private User mUser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_privacy);
		initActionbar();
		// initData must run before initView, because setSwitchState reads the fields that initData
		// fills.
		initData();
		initView();
		initListener();
	}
	
	private void initActionbar() {
		getActionBar().hide();
		
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setTitle(getString(R.string.setting_privacy));
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
	}
	
	private void initData() {
		mUser = Utils.getCurrentUser(this);
		mIsAccessPhoneSearch = mUser.getIsAccessPhoneSearch();
		mIsAccessShowRequestTime = mUser.getIsAccessShowRequestTime();
	}
	
	private void initView() {
		mCustomProgressDialog = new CustomProgressDialog(this);
		setSwitchState();
	}
	
	private void setSwitchState() {
		// Only 0 is treated as off. For example, 0 deselects the icon and 1 selects it.
		if (mIsAccessPhoneSearch == 0) {
			mIvFindMeByPhoneNumSwitch.setSelected(false);
		} else {
			mIvFindMeByPhoneNumSwitch.setSelected(true);
		}
		
		if (mIsAccessShowRequestTime == 0) {
			mIvShowMyLastRequestTimeSwitch.setSelected(false);
		} else {
			mIvShowMyLastRequestTimeSwitch.setSelected(true);
		}
	}
	
	private void initListener() {
		mRlBlackList.setOnClickListener(this);
		mIvFindMeByPhoneNumSwitch.setOnClickListener(this);
		mIvShowMyLastRequestTimeSwitch.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.relativelayout_black_list:
				Intent intent = new Intent(this, BlackListActivity.class);
				startActivity(intent);
				break;
			case R.id.imageview_find_me_by_phone_num_switch:
				// Flips only for sending: 1 becomes 0, and any other value, including 0, becomes
				// 1. mIsAccessPhoneSearch stays unchanged until netSuccess.
				int newPhoneSearch = mIsAccessPhoneSearch == 1 ? 0 : 1;
				mCustomProgressDialog.show();
			    new UpdatePrivacyNoticeStatus(this, newPhoneSearch, ConstValues.TAG_UPDATE_IS_ACCESS_PHONE_SEARCH, this, REQUEST_UPDATE_IS_ACCESS_PHONE_SEARCH).commit();
				break;
			case R.id.imageview_show_my_last_request_time_switch:
				// Same flip as above for the request-time switch. The field is left as it is until
				// the reply arrives.
				int newShowRequestTime = mIsAccessShowRequestTime == 1 ? 0 : 1;
				mCustomProgressDialog.show();
				new UpdatePrivacyNoticeStatus(this, newShowRequestTime, ConstValues.TAG_UPDATE_IS_ACCESS_SHOW_REQUEST_TIME, this, REQUEST_UPDATE_IS_ACCESS_SHOW_REQUEST_TIME).commit();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void netSuccess(int requestCode) {
		if (requestCode == REQUEST_UPDATE_IS_ACCESS_PHONE_SEARCH) {
			mCustomProgressDialog.hide();
		    // Flips with the same rule used when the request was built, so the stored value
		    // matches what was sent. For example, a field of 0 sends 1, and on success the field
		    // becomes 1.
		    mIsAccessPhoneSearch = mIsAccessPhoneSearch == 1 ? 0 : 1;
		    Utils.putIsAccessPhoneSearch(this, mIsAccessPhoneSearch);
		    setSwitchState();
		} else if (requestCode == REQUEST_UPDATE_IS_ACCESS_SHOW_REQUEST_TIME) {
			mCustomProgressDialog.hide();
			mIsAccessShowRequestTime = mIsAccessShowRequestTime == 1 ? 0 : 1;
			Utils.putIsAccessShowRequestTIme(this, mIsAccessShowRequestTime);
			setSwitchState();
		}
	}
	
	@Override
	public void netError(int requestCode, DataError error) {
		// The dialog is hidden for every request code. The generic network toast appears only when
		// error is null, and a non-null DataError shows nothing here.
		mCustomProgressDialog.hide();
		if (error == null) {
			Utils.toastCommonNetError(this);
		}
	}
}
