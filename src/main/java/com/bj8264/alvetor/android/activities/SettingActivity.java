/*
 * A settings screen: each row's click is routed by view id in onClick to open another screen, run
 * a version check, clear the cache, toggle notification muting, or log out. initView and
 * initListener both dereference the @InjectView fields, so those fields must be bound before
 * onCreate calls them. The mute state lives in the visibility of two images. SPUtils seeds it, and
 * changeMuteNotifyStatus flips it on a worker thread. Results of the update check come back
 * through the ICheckVersion callbacks, and any network error shows a common toast.
 */
package com.bj8264.alvetor.android.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.baidu.android.pushservice.PushManager;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.application.UILApplication;
import com.bj8264.alvetor.android.chat.HXSDKHelper;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.interfaces.ICheckVersion;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.PushHelper;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.models.result.ResultCheckVersion;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.network.other.request.CheckVersion;
import com.bj8264.alvetor.android.network.other.request.DeletePushServicer;
import com.bj8264.alvetor.android.utils.BleDeviceUtil;
import com.bj8264.alvetor.android.utils.CleanMaster;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.Random;

/**
 * One listener serves every row, and onClick tells the rows apart by id. ICheckVersion lets this
 * activity receive the results of CheckVersion and DeletePushServicer.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, ICheckVersion {
	private static final String TAG = "SettingActivity";
	@InjectView(R.id.relative_setting_change_profile)
	RelativeLayout changeProfile;
	@InjectView(R.id.relative_setting_bind)
	RelativeLayout bind;
	@InjectView(R.id.relative_setting_about)
	RelativeLayout about;
	@InjectView(R.id.relative_setting_reply)
	RelativeLayout reply;
	@InjectView(R.id.relative_setting_check_update)
	RelativeLayout checkUpdate;
	@InjectView(R.id.relative_setting_clear_cache)
	RelativeLayout clearCache;
	@InjectView(R.id.relative_setting_edit_password)
	RelativeLayout editPassword;
	@InjectView(R.id.text_setting_edit_password_line)
	TextView editPasswordLine;
	@InjectView(R.id.relative_setting_coupon)
	RelativeLayout mRelaLayCoupon;
	@InjectView(R.id.text_setting_logout)
	TextView logout;
	@InjectView(R.id.rl_switch_notification)
	RelativeLayout mRelLayMuteNoticationSwitch;
	@InjectView(R.id.iv_switch_open)
	ImageView mImgMuteNoticationOpen;
	@InjectView(R.id.iv_switch_close)
	ImageView mImgMuteNoticationClose;
	@InjectView(R.id.relative_setting_recommend_apps)
	RelativeLayout mRelaLayRecommendApps;
	@InjectView(R.id.relative_setting_awards_event)
	RelativeLayout mRlAwardsEvent;
	@InjectView(R.id.relative_setting_privacy)
	RelativeLayout mRlPrivacy;
	@InjectView(R.id.relative_setting_notice)
	RelativeLayout mRlNotice;
	/**
	 * Created lazily on the first tap of the reply row, then reused.
	 */
	private Random ran;
	/**
	 * These request codes are passed to CheckVersion and DeletePushServicer. netSuccess and
	 * netError receive them, but neither branches on them.
	 */
	private static final int REQUEST_CHECK_UPDATE = 1;
	private static final int REQUEST_UNBIND = 2;
	private ResultCheckVersion version;
	/**
	 * A random code from 0 to 999, set just before ContactUsActivity is started. onActivityResult
	 * shows its toast only when the returned code matches this one.
	 */
	private int requestCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// The order matters: initListener checks the editPassword visibility that initView has
		// just set.
		initActionbar();
		initView();
		initListener();
	}

	private void initActionbar() {
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setTitle(getString(R.string.action_settings));
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this,
				R.drawable.icon_title_back));
	}

	/**
	 * Created lazily by changeMuteNotifyStatus and reused for both directions. Only its message
	 * changes between them.
	 */
	private ProgressDialog progressDialog;

	private void initView() {
		// A stored true means muting is on, which is shown by the "open" image. This pairing
		// matches what changeMuteNotifyStatus saves.
		if (SPUtils.getMuteNotifyStatus(this)){
			mImgMuteNoticationOpen.setVisibility(View.VISIBLE);
			mImgMuteNoticationClose.setVisibility(View.GONE);
		}else{
			mImgMuteNoticationOpen.setVisibility(View.GONE);
			mImgMuteNoticationClose.setVisibility(View.VISIBLE);
		}
		User aUser = Utils.getCurrentUser(this);
		// An isBindPhone of 0 hides the password row and its line. Because initListener then skips
		// that row, it never receives clicks.
		if (aUser.getIsBindPhone() == 0) {
			editPassword.setVisibility(View.GONE);
			editPasswordLine.setVisibility(View.GONE);
		} else {
			editPassword.setVisibility(View.VISIBLE);
			editPasswordLine.setVisibility(View.VISIBLE);
		}
	}

	private void initListener() {
		changeProfile.setOnClickListener(this);
		bind.setOnClickListener(this);
		clearCache.setOnClickListener(this);
		mRelaLayCoupon.setOnClickListener(this);
		logout.setOnClickListener(this);
		about.setOnClickListener(this);
		reply.setOnClickListener(this);
		checkUpdate.setOnClickListener(this);
		// Visibility is decided only once, in initView, so a row hidden there never gets a
		// listener.
		if (editPassword.getVisibility() == View.VISIBLE) {
			editPassword.setOnClickListener(this);
		}
		mRelLayMuteNoticationSwitch.setOnClickListener(this);
		mRelaLayRecommendApps.setOnClickListener(this);
		mRlAwardsEvent.setOnClickListener(this);
		mRlPrivacy.setOnClickListener(this);
		mRlNotice.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.relative_setting_change_profile:
			MobclickAgent.onEvent(this, "setting_edit_click");
			Intent edit = new Intent(this, EditUserActivity.class);
			edit.putExtra("action", EditUserActivity.ACTION_EDITUSER);
			startActivity(edit);
			break;
		case R.id.relative_setting_edit_password:
			if (editPassword.getVisibility() == View.VISIBLE) {
				Intent password = new Intent(this, EditPasswordActivity.class);
				startActivity(password);
			}
			break;
		case R.id.relative_setting_bind:
			MobclickAgent.onEvent(this, "setting_bind_account");
			Intent bind = new Intent(this, BindingActivity.class);
			startActivity(bind);
			break;
		case R.id.relative_setting_coupon:
			toMyCoupon();
			break;
		case R.id.relative_setting_privacy:
			Intent privacyIntent = new Intent(this, SettingPrivacyActivity.class);
			startActivity(privacyIntent);
			break;
		case R.id.relative_setting_notice:
			Intent noticeIntent = new Intent(this, SettingNoticeActivity.class);
			startActivity(noticeIntent);
			break;
		case R.id.relative_setting_about:
			Intent about = new Intent(this, AboutAlvetorActivity.class);
			startActivity(about);
			break;
		case R.id.rl_switch_notification:
			changeMuteNotifyStatus();
			break;
		case R.id.relative_setting_clear_cache:
			MobclickAgent.onEvent(this, "setting_clear_cache_click");
			// A confirmation dialog. Only the positive button clears the cache and the stored
			// search records; the negative button just dismisses.
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
					this);
			builder.setMessage(R.string.clean_cache);
			builder.setPositiveButton(R.string.delete_all,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							CleanMaster.cleanCache(SettingActivity.this);
							SPUtils.clearSearchRecords(SettingActivity.this);
						}
					});

			builder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
			break;
		case R.id.relative_setting_check_update:
			MobclickAgent.onEvent(this, "setting_update_click");
			// Any exception while building or committing the request ends in a fixed error toast
			// plus a stack trace. A successful answer arrives later in setResultCheckVersion.
			try {
				Log.e("SettingActivity", "version code in double ==============" +
						Utils.getVersionCodeInDouble(this));
				CheckVersion request = new CheckVersion(this,
						Utils.getVersionCodeInDouble(this), this, true,
						REQUEST_CHECK_UPDATE);
				request.commit();
			} catch (Exception e) {
				Utils.toast(this, "抱歉！检查版本出错，您可以通过意见反馈联系我们");
				e.printStackTrace();
			}
			break;
		case R.id.relative_setting_reply:
			Intent contact = new Intent(this, ContactUsActivity.class);
			if (ran == null) {
				ran = new Random();
			}
			// For example, nextInt returns 417. ContactUsActivity starts with code 417, and the
			// thank-you toast appears only if it returns RESULT_OK with 417.
			requestCode = ran.nextInt(1000);
			startActivityForResult(contact, requestCode);
			break;
		case R.id.relative_setting_recommend_apps:
			Intent recomApps = new Intent(this, RecomAppsActivity.class);
			startActivity(recomApps);
			break;
		case R.id.relative_setting_awards_event:
			toMyHuoDong();
			break;
		case R.id.text_setting_logout:
			MobclickAgent.onEvent(this, "setting_logout_click");
			getApplicationContext();
			CustomAlertDialog.Builder logoutDialog = new CustomAlertDialog.Builder(
					this);
			logoutDialog.setMessage(R.string.quit_account);
			logoutDialog.setPositiveButton(R.string.quit,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// When push is enabled, push work stops first. The stored registration
							// is then sent to DeletePushServicer, and a failure there is only
							// logged, so logout goes on regardless.
							dialog.dismiss();
							if (PushManager
									.isPushEnabled(getApplicationContext())) {
								Log.e("SettingActivity", "isPushEnabled = true");
								PushManager
										.stopWork(getApplicationContext());
								try {
									PushHelper ps = SPUtils.getCurrentPushServicer(SettingActivity.this);
									DeletePushServicer request = new DeletePushServicer(
											SettingActivity.this, ps,
											null,
											REQUEST_UNBIND);
									request.commit();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							AlvetorActivity.finishThis();
							SharedPreferences sp = getSharedPreferences(
									getResources().getString(
											R.string.sp_user_profile),
									MODE_PRIVATE);
							// apply writes asynchronously; clear empties the whole user-profile
							// preference file.
							sp.edit().clear().apply();
							Intent quit = new Intent(SettingActivity.this,
									WelcomeActivity.class);
							Log.e("SettingActivity", "text_setting_logout");
							// Failures while clearing the unread count or the search records are
							// only logged, so they never block the rest of logout.
							try {
								SPUtils.removeUnreadCount(SettingActivity.this);
								SPUtils.clearSearchRecords(SettingActivity.this);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// With loginWay 2, a Tencent instance is created from qq_appid and
							// logged out, but only while its session is still valid.
							if (NetworkUtils.loginWay == 2) {
								Tencent mTencent = Tencent.createInstance(getResources().getString(R.string.qq_appid),
										SettingActivity.this);
								if (mTencent.isSessionValid())
									mTencent.logout(SettingActivity.this);
							}
							// Clears the local database, application login state, BLE data and
							// filter info before this screen closes.
							DBHelper.getInstance(SettingActivity.this).clearDB();
							UILApplication.getInstance().logout(null);
							UILApplication.setHxAlreadyLogin(false);
							BleDeviceUtil.clearBleData(SettingActivity.this);
							SPUtils.clearYBFilterInfo(SettingActivity.this);
							// The activity finishes first and then starts WelcomeActivity;
							// startActivity still works from an activity that is finishing.
							SettingActivity.this.finish();
							startActivity(quit);
						}
					});

			logoutDialog.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			logoutDialog.create().show();
			break;
		default:
			break;
		}
	}

	private void toMyHuoDong() {
		Intent intentWebView = new Intent(this, WebViewActivity.class);
		// post_data is the token string followed directly by "userId=<id>". No separator is added
		// here.
		intentWebView.putExtra("post_url", NetworkUtils.getHuodong(SettingActivity.this));//优惠活动页url
		intentWebView.putExtra("post_data", NetworkUtils.getUrlsToken(this)
				+ "userId=" + Utils.getCurrentUserId(this));//查看优惠活动页url参数: userId
		intentWebView.putExtra("from_where", "my_huo_dong");
		startActivity(intentWebView);
	}

	@Override
	protected void onDestroy() {
		// Cancels pending Croutons so none stay queued for this activity after it is gone.
		Crouton.cancelAllCroutons();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The parameter shadows the field, so this.requestCode refers to the random code stored
		// when the reply row was tapped.
		if (resultCode == RESULT_OK && requestCode == this.requestCode) {
			Utils.toast(this, "您的建议已经发送到我们团队，感谢您的建议");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Home finishes the screen, yet the item still reaches super, whose return value is passed
		// back.
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void setResultCheckVersion(ResultCheckVersion version,
			Boolean toastIfNew) {
		// Keeps the latest result; NetworkUtils decides what to show, and toastIfNew is passed
		// through unchanged.
		this.version = version;
		NetworkUtils.checkUpdateResult(this, this.version, toastIfNew);
	}

	@Override
	public void netSuccess(int requestCode) {
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// Any request code gets the same toast, whether it came from the update check or from the
		// push deletion.
		Utils.toastCommonNetError(this);
	}

	@Override
	protected void onPause() {
		// MobclickAgent onPause and onResume are paired in this activity's lifecycle so that
		// screen sessions are tracked.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	private void changeMuteNotifyStatus(){
		// The options are fetched on the UI thread and then changed and saved on a worker thread.
		final EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
		// A visible "close" image means muting is currently off, so this branch turns it on.
		if (mImgMuteNoticationClose.getVisibility() == View.VISIBLE){// mute notification
			if(progressDialog == null){
				progressDialog = new ProgressDialog(SettingActivity.this);
				progressDialog.setCanceledOnTouchOutside(false);
			}

			progressDialog.setMessage(getResources().getString(R.string.blocking_group));
			progressDialog.show();

			// The SDK and preference updates run off the UI thread, and every view change is
			// posted back through runOnUiThread. If an exception occurs, the images stay as they
			// were and a failure toast appears, but the steps before the failing one have already
			// taken effect.
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						chatOptions.setNotificationEnable(false);
						HXSDKHelper.getInstance().getModel().setSettingMsgNotification(false);
						EMChatManager.getInstance().setChatOptions(chatOptions);
						// The hour and minute arguments set a do-not-disturb window of 00:00 to
						// 23:59, which covers the whole day.
						PushManager.setNoDisturbMode(SettingActivity.this, 0, 0, 23, 59);
						// Saving true is what later makes initView show the "open" image.
						SPUtils.saveMuteNotifyStatus(SettingActivity.this, true);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mImgMuteNoticationOpen.setVisibility(View.VISIBLE);
								mImgMuteNoticationClose.setVisibility(View.GONE);
								progressDialog.dismiss();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								progressDialog.dismiss();
								Toast.makeText(getApplicationContext(), getResources().
										getString(R.string.switch_notification_off_fail), Toast.LENGTH_LONG).show();
							}
						});
					}

				}
			}).start();
		}else{
			//unmute notification
			if(progressDialog == null){
				progressDialog = new ProgressDialog(SettingActivity.this);
				progressDialog.setCanceledOnTouchOutside(false);
			}
			progressDialog.setMessage(getString(R.string.unblocking));
			progressDialog.show();

			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// Unmuting reverses every step of the muting branch in the same order.
						chatOptions.setNotificationEnable(true);
						HXSDKHelper.getInstance().getModel().setSettingMsgNotification(true);
						EMChatManager.getInstance().setChatOptions(chatOptions);
						// A window of 00:00 to 00:01 leaves just one minute of do-not-disturb.
						PushManager.setNoDisturbMode(SettingActivity.this, 0, 0, 0, 1);
						SPUtils.saveMuteNotifyStatus(SettingActivity.this, false);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mImgMuteNoticationClose.setVisibility(View.VISIBLE);
								mImgMuteNoticationOpen.setVisibility(View.GONE);
								progressDialog.dismiss();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								progressDialog.dismiss();
								Toast.makeText(getApplicationContext(), getString(R.string.switch_notification_on_fail), Toast.LENGTH_LONG).show();
							}
						});
					}

				}
			}).start();
		}
	}
	
	/**
	 * Same post_data as toMyHuoDong, but the URL is fixed and there is no from_where extra.
	 */
	private void toMyCoupon() {
		Intent intentWebView = new Intent(this, WebViewActivity.class);
		intentWebView.putExtra("post_url", "https://front.outdoor-app.example/coupon-route-index?");
		intentWebView.putExtra("post_data", NetworkUtils.getUrlsToken(this)
				+ "userId=" + Utils.getCurrentUserId(this));//优惠券页url参数: userId
		startActivity(intentWebView);
	}
}
