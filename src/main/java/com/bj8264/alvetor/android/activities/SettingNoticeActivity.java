/*
 * Notification settings screen with five on/off switches and a row that opens the do-not-disturb
 * screen. onCreate loads every flag and the period times from the current user, draws the switches
 * and period text, then wires clicks. A switch click sends UpdatePrivacyNoticeStatus with the
 * opposite value; the chat switch first changes the chat SDK's notify option on a worker thread. A
 * switch flag flips only in netSuccess, which saves it through Utils and redraws that switch; the
 * period flag and times come back from SettingDoNotDisturbActivity.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.chat.HXSDKHelper;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.request.UpdatePrivacyNoticeStatus;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

public class SettingNoticeActivity extends BaseActivity implements
		View.OnClickListener, INetBase {

	@InjectView(R.id.imageview_reply_praise)
	ImageView mIvReplyPraise;
	@InjectView(R.id.imageview_refer_me_feed_list)
	ImageView mIvReferMeFeedList;
	@InjectView(R.id.imageview_yueban_helper)
	ImageView mIvYuebanHelper;
	@InjectView(R.id.imageview_group_helper)
	ImageView mIvGroupHelper;
	@InjectView(R.id.imageview_chat)
	ImageView mIvChat;
	@InjectView(R.id.linearlayout_do_not_disturb)
	LinearLayout mLlDoNotDisturb;
	@InjectView(R.id.textview_no_disturb_time)
	TextView mTvNoDisturbTime;
	/**
	 * Each constant is the switch tag for setSwitchState and the request code returned to
	 * netSuccess. onClick also passes it as the argument after the new value, so the five values
	 * must stay distinct.
	 */
	private static final int REQUEST_UPDATE_IS_OPEN_REPLY_NOTIFY = 1;
	private static final int REQUEST_UPDATE_IS_OPEN_REFER_NOTIFY = 2;
	private static final int REQUEST_UPDATE_IS_OPEN_INVITE_HELPER_NOTIFY = 3;
	private static final int REQUEST_UPDATE_IS_OPEN_GROUP_NOTIFY = 4;
	private static final int REQUEST_UPDATE_IS_OPEN_CHAT_NOTIFY = 5;

	private User mUser;
	/**
	 * Flags read from the current user. setSwitchState treats 0 as off and anything else as on,
	 * while onClick sends 0 only when a flag is exactly 1.
	 */
	private int mIsOpenReplyNotify;
	private int mIsOpenReferNotify;
	private int mIsOpenInviteHeplerFeedNotify;
	private int mIsOpenGroupNotify;
	private int mIsOpenChatNotify;
	private int mIsOpenNoDisturbTime;
	/**
	 * Period times whose first two characters are the hour; they are shown only while
	 * mIsOpenNoDisturbTime is 1.
	 */
	private String mNoDisturbBegin;
	private String mNoDisturbEnd;
	private CustomProgressDialog mCustomProgressDialog;
	/**
	 * Request code onClick passes to startActivityForResult for the do-not-disturb screen.
	 */
	private static final int ACTION_UPDATE_IS_OPEN_NO_DISTURB_TIME = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_notice);
		initActionbar();
		initData();
		initView();
		initListener();
	}

	/**
	 * 初始化action bar
	 */
	private void initActionbar() {
		getActionBar().hide();
		ZwActionBar zw = getCustomerActionBar();
		zw.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		zw.setTitle(getString(R.string.setting_notice));
	}

	private void initData() {
		mUser = Utils.getCurrentUser(this);
		mIsOpenReplyNotify = mUser.getIsOpenReplyNotify();
		mIsOpenReferNotify = mUser.getIsOpenReferNotify();
		mIsOpenInviteHeplerFeedNotify = mUser
				.getIsOpenInviteHeplerFeedNotify();
		mIsOpenGroupNotify = mUser.getIsOpenGroupNotify();
		mIsOpenChatNotify = mUser.getIsOpenChatNotify();
		mIsOpenNoDisturbTime = mUser.getIsOpenNoDisturbTime();
		mNoDisturbBegin = mUser.getNoDisturbBegin();
		mNoDisturbEnd = mUser.getNoDisturbEnd();

	}

	/**
	 * 设置view的内容
	 */
	private void initView() {
		// The dialog is created here, before initListener runs, so every click handler can show
		// it.
		mCustomProgressDialog = new CustomProgressDialog(this);
		setSwitchState(REQUEST_UPDATE_IS_OPEN_REPLY_NOTIFY);
		setSwitchState(REQUEST_UPDATE_IS_OPEN_REFER_NOTIFY);
		setSwitchState(REQUEST_UPDATE_IS_OPEN_INVITE_HELPER_NOTIFY);
		setSwitchState(REQUEST_UPDATE_IS_OPEN_GROUP_NOTIFY);
		setSwitchState(REQUEST_UPDATE_IS_OPEN_CHAT_NOTIFY);

		setDoNotDisturbTime();
	}

	/**
	 * 设置 勿扰时间
	 */
	private void setDoNotDisturbTime() {
		// Shows the hours only when the period is on and a begin time exists, e.g. "220000" and
		// "070000" give 22时 - 07时. The end time must then also hold at least two characters;
		// otherwise the text is cleared.
		if (mIsOpenNoDisturbTime == 1
				&& !StringUtils.isStringEmpty(mNoDisturbBegin)) {
			mTvNoDisturbTime.setText(mNoDisturbBegin.substring(0, 2) + "时 - "
					+ mNoDisturbEnd.substring(0, 2) + "时");
		} else {
			mTvNoDisturbTime.setText("");
		}
	}

	private void initListener() {
		mIvReplyPraise.setOnClickListener(this);
		mIvReferMeFeedList.setOnClickListener(this);
		mIvYuebanHelper.setOnClickListener(this);
		mIvGroupHelper.setOnClickListener(this);
		mIvChat.setOnClickListener(this);
		mLlDoNotDisturb.setOnClickListener(this);
	}

	/**
	 * 设置开关的状态
	 * 
	 * @param tag
	 *            要切换的开关的编号
	 */
	private void setSwitchState(int tag) {
		// Redraws only the switch named by tag; an unknown tag changes nothing.
		switch (tag) {
		case REQUEST_UPDATE_IS_OPEN_REPLY_NOTIFY:
			if (mIsOpenReplyNotify == 0) {
				mIvReplyPraise.setSelected(false);
			} else {
				mIvReplyPraise.setSelected(true);
			}
			break;
		case REQUEST_UPDATE_IS_OPEN_REFER_NOTIFY:
			if (mIsOpenReferNotify == 0) {
				mIvReferMeFeedList.setSelected(false);
			} else {
				mIvReferMeFeedList.setSelected(true);
			}
			break;
		case REQUEST_UPDATE_IS_OPEN_INVITE_HELPER_NOTIFY:
			if (mIsOpenInviteHeplerFeedNotify == 0) {
				mIvYuebanHelper.setSelected(false);
			} else {
				mIvYuebanHelper.setSelected(true);
			}
			break;
		case REQUEST_UPDATE_IS_OPEN_GROUP_NOTIFY:
			if (mIsOpenGroupNotify == 0) {
				mIvGroupHelper.setSelected(false);
			} else {
				mIvGroupHelper.setSelected(true);
			}
			break;
		case REQUEST_UPDATE_IS_OPEN_CHAT_NOTIFY:
			if (mIsOpenChatNotify == 0) {
				mIvChat.setSelected(false);
			} else {
				mIvChat.setSelected(true);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == ACTION_UPDATE_IS_OPEN_NO_DISTURB_TIME) {
				// Reads the extras set by SettingDoNotDisturbActivity.back(); a missing flag
				// counts as 0, which clears the period text.
				mIsOpenNoDisturbTime = data
						.getIntExtra("isOpenNoDisturbTime", 0);
				mNoDisturbBegin = data.getStringExtra("noDisturbBegin");
				mNoDisturbEnd = data.getStringExtra("noDisturbENd");
				setDoNotDisturbTime();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		int isOpen;
		switch (v.getId()) {
		case R.id.imageview_reply_praise:
			// Starts at 1 and drops to 0 only when the flag is 1, e.g. flag 0 sends 1. The flag
			// flips only in netSuccess, so a failed request leaves the switch unchanged.
			isOpen = 1;
			if (mIsOpenReplyNotify == 1) {
				isOpen = 0;
			}
			mCustomProgressDialog.show();
			new UpdatePrivacyNoticeStatus(this, isOpen,
					REQUEST_UPDATE_IS_OPEN_REPLY_NOTIFY, this,
					REQUEST_UPDATE_IS_OPEN_REPLY_NOTIFY).commit();
			break;
		case R.id.imageview_refer_me_feed_list:
			isOpen = 1;
			if (mIsOpenReferNotify == 1) {
				isOpen = 0;
			}
			mCustomProgressDialog.show();
			new UpdatePrivacyNoticeStatus(this, isOpen,
					REQUEST_UPDATE_IS_OPEN_REFER_NOTIFY, this,
					REQUEST_UPDATE_IS_OPEN_REFER_NOTIFY).commit();
			break;
		case R.id.imageview_yueban_helper:
			isOpen = 1;
			if (mIsOpenInviteHeplerFeedNotify == 1) {
				isOpen = 0;
			}
			mCustomProgressDialog.show();
			new UpdatePrivacyNoticeStatus(this, isOpen,
					REQUEST_UPDATE_IS_OPEN_INVITE_HELPER_NOTIFY, this,
					REQUEST_UPDATE_IS_OPEN_INVITE_HELPER_NOTIFY).commit();
			break;
		case R.id.imageview_group_helper:
			isOpen = 1;
			if (mIsOpenGroupNotify == 1) {
				isOpen = 0;
			}
			mCustomProgressDialog.show();
			new UpdatePrivacyNoticeStatus(this, isOpen,
					REQUEST_UPDATE_IS_OPEN_GROUP_NOTIFY, this,
					REQUEST_UPDATE_IS_OPEN_GROUP_NOTIFY).commit();
			break;
		// The chat switch must also change the chat SDK option, so it goes through
		// changeEmChatNotifyState instead of sending the request here.
		case R.id.imageview_chat:
			changeEmChatNotifyState();
			break;
		case R.id.linearlayout_do_not_disturb:
			Intent intent = new Intent(this, SettingDoNotDisturbActivity.class);
			startActivityForResult(intent, ACTION_UPDATE_IS_OPEN_NO_DISTURB_TIME);
			break;
		default:
			break;
		}
	}

	/**
	 * On a new thread, sets the chat SDK's sound and vibrate notification and the HXSDKHelper
	 * model setting to the opposite of mIsOpenChatNotify, then posts the server request to the UI
	 * thread. The dialog shown here is hidden by netSuccess or netError, or dismissed by the
	 * failure branch. The two branches differ only in the boolean and the failure toast.
	 */
	private void changeEmChatNotifyState() {
		final EMChatOptions chatOptions = EMChatManager.getInstance()
				.getChatOptions();
		mCustomProgressDialog.show();
		// 更新环信sdk
		if (mIsOpenChatNotify == 1) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The SDK calls run off the UI thread; if any of them throws, no server
						// request is sent and the local flag stays as it was.
						chatOptions.setNotifyBySoundAndVibrate(false);
						HXSDKHelper.getInstance().getModel()
								.setSettingMsgNotification(false);
						EMChatManager.getInstance().setChatOptions(chatOptions);
						SettingNoticeActivity.this
								.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Computed on the UI thread from the still-unflipped flag,
										// e.g. 1 sends 0, so it matches the value just given to
										// the SDK.
										int isOpenChatNotify = 1;
										if (mIsOpenChatNotify == 1) {
											isOpenChatNotify = 0;
										}
										new UpdatePrivacyNoticeStatus(
												SettingNoticeActivity.this,
												isOpenChatNotify,
												REQUEST_UPDATE_IS_OPEN_CHAT_NOTIFY,
												SettingNoticeActivity.this,
												REQUEST_UPDATE_IS_OPEN_CHAT_NOTIFY)
												.commit();
									}
								});
					} catch (Exception e) {
						e.printStackTrace();
						SettingNoticeActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Closes the dialog and reports the failure; mIsOpenChatNotify and
								// the switch are left untouched.
								mCustomProgressDialog.dismiss();
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.switch_notification_off_fail),
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}).start();
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Same steps as the other branch with notification turned on; this failure
						// toast uses the long duration.
						chatOptions.setNotifyBySoundAndVibrate(true);
						HXSDKHelper.getInstance().getModel()
								.setSettingMsgNotification(true);
						EMChatManager.getInstance().setChatOptions(chatOptions);
						SettingNoticeActivity.this
								.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										int isOpenChatNotify = 1;
										if (mIsOpenChatNotify == 1) {
											isOpenChatNotify = 0;
										}
										new UpdatePrivacyNoticeStatus(
												SettingNoticeActivity.this,
												isOpenChatNotify,
												REQUEST_UPDATE_IS_OPEN_CHAT_NOTIFY,
												SettingNoticeActivity.this,
												REQUEST_UPDATE_IS_OPEN_CHAT_NOTIFY)
												.commit();
									}
								});
					} catch (Exception e) {
						e.printStackTrace();
						SettingNoticeActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mCustomProgressDialog.dismiss();
								Toast.makeText(
										getApplicationContext(),
										getString(R.string.switch_notification_on_fail),
										Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			}).start();
		}
	}

	@Override
	public void netSuccess(int requestCode) {
		// Each branch flips its flag instead of reading the sent value; this matches because
		// onClick sent the opposite of the same flag. The new value is saved through Utils, and
		// only that switch is redrawn.
		mCustomProgressDialog.hide();
		if (requestCode == REQUEST_UPDATE_IS_OPEN_REPLY_NOTIFY) {
			// e.g. 1 becomes 0, and any value other than 1 becomes 1.
			mIsOpenReplyNotify = mIsOpenReplyNotify == 1 ? 0 : 1;
			Utils.putIsOpenReplyNotify(this, mIsOpenReplyNotify);
			setSwitchState(REQUEST_UPDATE_IS_OPEN_REPLY_NOTIFY);
		} else if (requestCode == REQUEST_UPDATE_IS_OPEN_REFER_NOTIFY) {
			mIsOpenReferNotify = mIsOpenReferNotify == 1 ? 0 : 1;
			Utils.putIsOpenReferNotify(this, mIsOpenReferNotify);
			setSwitchState(REQUEST_UPDATE_IS_OPEN_REFER_NOTIFY);
		} else if (requestCode == REQUEST_UPDATE_IS_OPEN_INVITE_HELPER_NOTIFY) {
			mIsOpenInviteHeplerFeedNotify = mIsOpenInviteHeplerFeedNotify == 1 ? 0
					: 1;
			Utils.putIsOpenInviteHeplerFeedNotify(this,
					mIsOpenInviteHeplerFeedNotify);
			setSwitchState(REQUEST_UPDATE_IS_OPEN_INVITE_HELPER_NOTIFY);
		} else if (requestCode == REQUEST_UPDATE_IS_OPEN_GROUP_NOTIFY) {
			mIsOpenGroupNotify = mIsOpenGroupNotify == 1 ? 0 : 1;
			Utils.putIsOpenGroupNotify(this, mIsOpenGroupNotify);
			setSwitchState(REQUEST_UPDATE_IS_OPEN_GROUP_NOTIFY);
		} else if (requestCode == REQUEST_UPDATE_IS_OPEN_CHAT_NOTIFY) {
			mIsOpenChatNotify = mIsOpenChatNotify == 1 ? 0 : 1;
			Utils.putIsOpenChatNotify(this, mIsOpenChatNotify);
			setSwitchState(REQUEST_UPDATE_IS_OPEN_CHAT_NOTIFY);
		}
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// The flag is not flipped, so the switch keeps its old state; a toast is shown only when
		// no DataError is given.
		mCustomProgressDialog.hide();
		if (error == null) {
			Utils.toastCommonNetError(this);
		}
	}

}
