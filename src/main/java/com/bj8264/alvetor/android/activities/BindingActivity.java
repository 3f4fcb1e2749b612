/*
 * Shows which outside accounts (phone, WeChat, QQ, Weibo and 8264) are linked to the current user,
 * and starts binding or unbinding each one. In onResume the stored user's flags decide how each
 * row is drawn, and the selected state of each status TextView then decides whether a tap binds or
 * unbinds. Bind flows run through the QQ and Weibo SDK callbacks, the WeChat API or child
 * activities. BindUser, UnbindUser and LoginHwzlw requests report back through netSuccess and
 * netError with a request code, which updates the stored flags and redraws the row.
 * onActivityResult forwards results to the Tencent and Weibo SDKs so that their listeners are
 * called.
 */
package com.bj8264.alvetor.android.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.IHwzlwUser;
import com.bj8264.alvetor.android.interfaces.IUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.Event.request.LoginHwzlw;
import com.bj8264.alvetor.android.network.user.request.BindUser;
import com.bj8264.alvetor.android.network.user.request.UnbindUser;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for all five rows and as the network callback target passed into
 * every request it sends.
 */
public class BindingActivity extends BaseActivity implements View.OnClickListener, IFinish, IUser, IHwzlwUser {

	private static final String TAG = "BindingActivity";

	/**
	 * Request codes go both to the network requests and to startActivityForResult, and netSuccess,
	 * netError and onActivityResult switch on them.
	 */
	private static final int REQUEST_BIND_WEIBO = 1;
	private static final int REQUEST_BIND_QQ = 2;
	private static final int REQUEST_BIND_MOBILE = 3;
	private static final int REQUEST_UNBIND_WEIBO = 4;
	private static final int REQUEST_UNBIND_QQ = 5;
	private static final int REQUEST_UNBIND_MOBILE = 6;
	private static final int REQUEST_BIND_HWZLW = 7;
	private static final int REQUEST_BIND_WEIXIN = 8;
	private static final int REQUEST_UNBIND_WEIXIN = 9;
	
	/**
	 * Type codes passed to BindUser and UnbindUser to name the platform; they match the values
	 * listed in the unbind javadoc.
	 */
	private static final int TYPE_WEIXIN = 0;
	private static final int TYPE_WEIBO = 1;
	private static final int TYPE_QQ = 2;
	private static final int TYPE_MOBILE = 3;
	private static final int TYPE_HWZLW = 4;

	private RelativeLayout mobile;
	private RelativeLayout qq;
	private RelativeLayout weixin;
	private RelativeLayout weibo;
	private RelativeLayout mLayHwzl;
	
	private ImageView mobileIcon;
	private ImageView qqIcon;
	private ImageView weixinIcon;
	private ImageView weiboIcon;
	private ImageView mHwzlIcon;

	/**
	 * The selected flag on these status views is what onClick reads to choose between bind and
	 * unbind, so the bind methods below must keep it in step with the drawn state.
	 */
	private TextView mobileStatus;
	private TextView qqStatus;
	private TextView weixinStatus;
	private TextView weiboStatus;
	private TextView mTvwHwzlStatus;

	/**
	 * Shown before each bind or unbind request is sent and dismissed at the start of both
	 * netSuccess and netError.
	 */
	private CustomProgressDialog mCustomProgressDialog;
	/**
	 * Reloaded from storage on every onResume, so a value set through setUser lasts only until the
	 * next resume.
	 */
	private User user;
	private String sToken;
	private AuthInfo mWeiboAuth;
	/**
	 * Null until the first Weibo bind tap; onActivityResult checks it before forwarding the SSO
	 * result.
	 */
	private SsoHandler mWeiboSsoHandler;
	/**
	 * Created again on each QQ bind tap rather than once in initView.
	 */
	private Tencent mTencent;
	private IWXAPI mWxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView looks up the views, and initListener relies on
		// the rows that initView found.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding);
		initActionbar();
		initView();
		initListener();
	}

	private void initActionbar() {
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setTitle(getString(R.string.bind_passport));
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
	}

	private void initView() {
		mCustomProgressDialog = new CustomProgressDialog(this);
		mobile = (RelativeLayout) findViewById(R.id.relative_binding_mobile);
		mobileIcon = (ImageView) findViewById(R.id.image_binding_phone);
		mobileStatus = (TextView) findViewById(R.id.text_binding_mobile_status);
		qq = (RelativeLayout) findViewById(R.id.relative_binding_qq);
		qqIcon = (ImageView) findViewById(R.id.image_binding_qq);
		qqStatus = (TextView) findViewById(R.id.text_binding_qq_status);
		weixin = (RelativeLayout) findViewById(R.id.relative_binding_weixin);
		weixinIcon = (ImageView) findViewById(R.id.image_binding_weixin);
		weixinStatus = (TextView) findViewById(R.id.text_binding_weixin_status);
		weibo = (RelativeLayout) findViewById(R.id.relative_binding_weibo);
		weiboIcon = (ImageView) findViewById(R.id.image_binding_weibo);
		weiboStatus = (TextView) findViewById(R.id.text_binding_weibo_status);
		mLayHwzl = (RelativeLayout) findViewById(R.id.relative_binding_hwzlw);
		mHwzlIcon = (ImageView) findViewById(R.id.image_binding_hwzlw);
		mTvwHwzlStatus = (TextView) findViewById(R.id.text_binding_hwzlw_status);
		// The WeChat API is created and registered with the same app id from resources, so the
		// later sendReq in onClick can reach the WeChat app.
		mWxApi = WXAPIFactory.createWXAPI(BindingActivity.this, getResources()
				.getString(R.string.share_wechat_appid), false);
		mWxApi.registerApp(getResources().getString(R.string.share_wechat_appid));
	}

	private void initListener() {
		mobile.setOnClickListener(this);
		qq.setOnClickListener(this);
		weibo.setOnClickListener(this);
		mLayHwzl.setOnClickListener(this);
		weixin.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding the rows on every resume picks up flags stored while a child activity such as
		// phone binding or 8264 login was in front.
		initData();
	}

	/**
	 * A flag of 0 means unbound and any other value means bound. For example, getIsBindQQ()
	 * returning 2 still draws the QQ row as bound.
	 */
	private void initData() {
		initUser();
		if (user.getIsBindWeiXin() == 0) {
			bindWeiXin(false);
		}else{
			bindWeiXin(true);		
		}
		if (user.getIsBindPhone() == 0) {
			bindPhone(false);
		} else {
			bindPhone(true);
		}

		if (user.getIsBindQQ() == 0) {
			bindQQ(false);
		} else {
			bindQQ(true);
		}

		if (user.getIsBindWeibo() == 0) {
			bindWeibo(false);
		} else {
			bindWeibo(true);
		}
		
		if (user.getIsBind8264() == 0) {
			bind8264(false);
		} else {
			bind8264(true);
		}
	}

	private void initUser() {
		user = Utils.getCurrentUser(this);
		// Logs the user id and 8264 flag at error level on each resume.
		Log.e(TAG, "initUser: "+user.getUserId()+", isBind8264: "+user.getIsBind8264());
	}

	/**
	 * Swaps icon, text and colour, and sets the status view's selected state, which the next tap
	 * on the row reads.
	 */
	private void bindPhone(boolean bind) {
		if (bind) {
			mobileIcon.setImageResource(R.drawable.binding_phone_binded);
			mobileStatus.setSelected(true);
			mobileStatus.setText(getString(R.string.alread_bind));
			mobileStatus.setTextColor(getResources().getColor(R.color.alvetor_name));
		} else {
			mobileIcon.setImageResource(R.drawable.binding_phone);
			mobileStatus.setSelected(false);
			mobileStatus.setText(getString(R.string.bind));
			mobileStatus.setTextColor(getResources().getColor(R.color.gray_4));
		}
	}

	/**
	 * Same pattern as bindPhone for the QQ row; netSuccess and netError call it as well as
	 * initData.
	 */
	private void bindQQ(boolean bind) {
		if (bind) {
			qqIcon.setImageResource(R.drawable.binding_qq_binded);
			qqStatus.setSelected(true);
			qqStatus.setText(getString(R.string.alread_bind));
			qqStatus.setTextColor(getResources().getColor(R.color.alvetor_name));
		} else {
			qqIcon.setImageResource(R.drawable.binding_qq);
			qqStatus.setSelected(false);
			qqStatus.setText(getString(R.string.bind));
			qqStatus.setTextColor(getResources().getColor(R.color.gray_4));
		}
	}

	/**
	 * Same pattern for the Weibo row; it is drawn unbound again when a Weibo bind request fails.
	 */
	private void bindWeibo(boolean bind) {
		if (bind) {
			weiboIcon.setImageResource(R.drawable.binding_weibo_binded);
			weiboStatus.setSelected(true);
			weiboStatus.setText(getString(R.string.alread_bind));
			weiboStatus.setTextColor(getResources().getColor(R.color.alvetor_name));
		} else {
			weiboIcon.setImageResource(R.drawable.binding_weibo);
			weiboStatus.setSelected(false);
			weiboStatus.setText(getString(R.string.bind));
			weiboStatus.setTextColor(getResources().getColor(R.color.gray_4));
		}
	}

	/**
	 * Same pattern for the WeChat row. In this class it is only redrawn as bound from the stored
	 * flag in initData.
	 */
	private void bindWeiXin(boolean bind) {
		if (bind) {
			weixinIcon.setImageResource(R.drawable.bind_weixin_binded);
			weixinStatus.setSelected(true);
			weixinStatus.setText(getString(R.string.alread_bind));
			weixinStatus.setTextColor(getResources().getColor(R.color.alvetor_name));
		} else {
			weixinIcon.setImageResource(R.drawable.bind_weixin);
			weixinStatus.setSelected(false);
			weixinStatus.setText(getString(R.string.bind));
			weixinStatus.setTextColor(getResources().getColor(R.color.gray_4));
		}
	}
	
	/**
	 * 显示8264账号的绑定状态
	 * @param hwzlw 是否已绑定
	 */
	private void bind8264(boolean hwzlw) {
		if (hwzlw) {
			mHwzlIcon.setImageResource(R.drawable.binding_hwzlw_binded);
			mTvwHwzlStatus.setSelected(true);
			mTvwHwzlStatus.setText(getString(R.string.alread_bind));
			mTvwHwzlStatus.setTextColor(getResources().getColor(R.color.alvetor_name));
		} else {
			mHwzlIcon.setImageResource(R.drawable.binding_hwzlw);
			mTvwHwzlStatus.setSelected(false);
			mTvwHwzlStatus.setText(getString(R.string.bind));
			mTvwHwzlStatus.setTextColor(getResources().getColor(R.color.gray_4));
		}
	}

	@Override
	protected void onDestroy() {
		// Pending Crouton messages from Utils.toast are cancelled before super.onDestroy, so none
		// are left queued for this activity.
		Crouton.cancelAllCroutons();
		super.onDestroy();
	}

	/**
	 * 解绑手机、QQ、微博、微信操作
	 * @param requestCode  网络请求标识码
	 * @param type 分别是微信：0,微博：1,QQ:2,手机:3,8264：4
	 */
	private void unbind(final int requestCode, final int type) {
			// A bound phone cannot be unbound here: the dialog only explains this, and its confirm
			// button just closes it.
			if (type == TYPE_MOBILE) {
				CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
				builder.setMessage(R.string.not_unbind);
				builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			} else {
				CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
				builder.setMessage(R.string.unbind_platform);
				builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						mCustomProgressDialog.show();
						// The confirmed unbind passes the platform type and its request code, and
						// this activity receives the result in netSuccess or netError.
						new UnbindUser(BindingActivity.this, type, requestCode, BindingActivity.this).commit();
					}
				});
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
	}

	@Override
	public void onClick(View v) {
		// Each row checks its status view's selected state: an unbound row starts that platform's
		// bind flow, and a bound row goes to unbind.
		switch (v.getId()) {
		case R.id.relative_binding_mobile:
			if(!mobileStatus.isSelected()){
				// Phone binding runs in RegisterPhoneActivity in bind mode, and its result is
				// handled in onActivityResult under REQUEST_BIND_MOBILE.
				Intent register = new Intent(this, RegisterPhoneActivity.class);
				register.putExtra("action", RegisterPhoneActivity.ACTION_BIND);
				startActivityForResult(register, REQUEST_BIND_MOBILE);
			} else {
				unbind(REQUEST_UNBIND_MOBILE, TYPE_MOBILE);
			}
			break;
		case R.id.relative_binding_qq:
			if (!qqStatus.isSelected()) {
				mTencent = Tencent.createInstance(getResources().getString(R.string.qq_appid), this);
				// Login starts only if no valid QQ session exists. When a session is still valid,
				// this tap only logs out and binds nothing.
				if (!mTencent.isSessionValid()) {
					mTencent.login(this, getResources().getString(R.string.qq_scope), listener);
				} else {
					mTencent.logout(this);
				}
			} else {
				unbind(REQUEST_UNBIND_QQ, TYPE_QQ);
			}
			break;
		case R.id.relative_binding_weixin:
			if (!weixinStatus.isSelected()) {
				// Checks by package name that the WeChat app is installed before sending the auth
				// request; otherwise it shows an install hint.
				if (Utils.isAvilible(BindingActivity.this, "com.tencent.mm")) {
					SendAuth.Req req = new SendAuth.Req();
					req.scope = "snsapi_userinfo";
					req.state = "alvetor_bj8264";
					// The auth request with its scope and state is sent to WeChat through mWxApi;
					// no callback in this class receives the answer.
					mWxApi.sendReq(req);
				} else {
					Utils.toast(BindingActivity.this, getResources().getString(R.string.share_install_wechat_tips));
				}
			} else {
				unbind(REQUEST_UNBIND_WEIXIN, TYPE_WEIXIN);
			}
			break;
		case R.id.relative_binding_weibo:
			if (!weiboStatus.isSelected()) {
				mWeiboAuth = new AuthInfo(this, getResources().getString(R.string.weibo_app_key), getResources()
						.getString(R.string.weibo_redirect_url), getResources().getString(R.string.weibo_scope));
				// The SSO handler is kept in a field because onActivityResult must pass it the
				// authorization result; WBAuthListener then gets the token.
				mWeiboSsoHandler = new SsoHandler(this, mWeiboAuth);
				mWeiboSsoHandler.authorize(new WBAuthListener());
			} else {
				unbind(REQUEST_UNBIND_WEIBO, TYPE_WEIBO);
			}
			break;
		case R.id.relative_binding_hwzlw:
			if(!mTvwHwzlStatus.isSelected()){
				// 8264 binding runs in LoginHwzlwActivity with action 1, and onActivityResult
				// handles its result only when it is RESULT_OK.
				Intent bindHwzlw = new Intent(this, LoginHwzlwActivity.class);
				bindHwzlw.putExtra("action", 1);
				startActivityForResult(bindHwzlw, REQUEST_BIND_HWZLW);
			} else {
				//解绑
				new LoginHwzlw(this,3,this,null,null,null).commit();
			}
			break;
		}
	}

	@Override
	public void netSuccess(int requestCode) {
		// The progress dialog is dismissed for every code, including codes with no case below.
		mCustomProgressDialog.dismiss();
		switch (requestCode) {
		case REQUEST_BIND_WEIBO:
			MobclickAgent.onEvent(this, "setting_bind_account_weibo");
			// A bind success logs a Umeng event, stores the flag as 1 and redraws the row; the
			// unbind cases store 0, and initUser reads the stored value on the next resume.
			SPUtils.setUserIsBindWeibo(this, 1);
			bindWeibo(true);
			break;
		case REQUEST_BIND_QQ:
			MobclickAgent.onEvent(this, "setting_bind_account_QQ");
			SPUtils.setUserIsBindQQ(this, 1);
			bindQQ(true);
			break;
		case REQUEST_UNBIND_WEIBO:
			SPUtils.setUserIsBindWeibo(this, 0);
			bindWeibo(false);
			break;
		case REQUEST_UNBIND_QQ:
			SPUtils.setUserIsBindQQ(this, 0);
			bindQQ(false);
			break;
		case REQUEST_UNBIND_MOBILE:
			SPUtils.setUserIsBindPhone(this, 0);
			bindPhone(false);
			break;
		case REQUEST_UNBIND_WEIXIN:
			SPUtils.setUserIsBindWeiXin(this, 0);
			bindWeiXin(false);
			break;
		case 3://解绑8264
			// Re-reads the stored user instead of this.user, clears the 8264 flag and key, then
			// stores it whole, so the next initData shows the row as unbound.
			User u = Utils.getCurrentUser(BindingActivity.this);
			u.setIsBind8264(0);
			u.setUserKey8264(null);
			Utils.putCurrentUser(BindingActivity.this, u);
			Toast.makeText(BindingActivity.this,getString(R.string.unbind_success), Toast.LENGTH_LONG).show();
			bind8264(false);
			break;
		}
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// When requestCode is 450, only the forbidden-unbind toast is shown. Otherwise a failed
		// Weibo or QQ bind redraws that row as unbound, and other codes only close the dialog.
		mCustomProgressDialog.dismiss();
		if (450 == requestCode) {
			Log.e(TAG, "NET_CODE_FORBIDDEN_UNBIND");
			Toast.makeText(BindingActivity.this, getString(R.string.unbind_forbidden), Toast.LENGTH_LONG).show();
		} else {
			switch (requestCode) {
			case REQUEST_BIND_WEIBO:
				bindWeibo(false);
				break;
			case REQUEST_BIND_QQ:
				bindQQ(false);
				break;
			}
		}
	}

	@Override
	public void iFinish() {

	}

	@Override
	public void setUser(User user) {
		// Replaces the in-memory user, which initUser overwrites again on the next resume.
		this.user = user;
	}

	@Override
	public void setSToken(String sToken) {
		// Empty tokens are ignored, so an earlier non-empty token is not cleared.
		if (!StringUtils.isStringEmpty(sToken)) {
			this.sToken = sToken;
		}
	}

	@Override
	public void setIsAppAdmin(int isAppAdmin) {

	}
	
	@Override
	public void setIsNewUser(int isNew) {
		
	}

	/**
	 * Receives the Weibo SSO outcome after onActivityResult forwards it through authorizeCallBack.
	 */
	class WBAuthListener implements WeiboAuthListener {

		@Override
		public void onCancel() {
			Toast.makeText(BindingActivity.this, "onCancel", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onComplete(Bundle value) {
			// A valid token sends BindUser with its token and uid under REQUEST_BIND_WEIBO.
			// Otherwise the user sees an auth-failed alert, with the bundle's "code" value
			// appended when present.
			Oauth2AccessToken mToken = Oauth2AccessToken.parseAccessToken(value);
			if (mToken.isSessionValid()) {
				mCustomProgressDialog.show();
				new BindUser(BindingActivity.this, mToken.getToken(), mToken.getUid(), TYPE_WEIBO, null, null, REQUEST_BIND_WEIBO,
						BindingActivity.this).commit();
			} else {
				String code = value.getString("code");
				String message = getString(R.string.auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + " Obtained the code: " + code;
				}
				Utils.toast(BindingActivity.this, message, Style.ALERT);
			}
		}

		@Override
		public void onWeiboException(WeiboException arg0) {
			// Any SDK exception gets the same auth-failed alert, and no request is sent.
			Utils.toast(BindingActivity.this, getResources().getString(R.string.auth_failed), Style.ALERT);
		}

	}

	/**
	 * Used both by the QQ login call and by Tencent.onActivityResultData, which delivers the login
	 * result here.
	 */
	IUiListener listener = new IUiListener() {
		@Override
		public void onCancel() {
			Log.e(TAG, "onCancel");
		}

		@Override
		public void onComplete(Object value) {
			Log.e(TAG, "onComplete");
			// The login result is read as JSON. If access_token or openid is missing, getString
			// throws and the dialog is dismissed with no message to the user.
			JSONObject j = (JSONObject) value;
			try {
				mCustomProgressDialog.show();
				new BindUser(BindingActivity.this, j.getString("access_token"), j.getString("openid"), TYPE_QQ, null,
						null, REQUEST_BIND_QQ, BindingActivity.this).commit();
			} catch (JSONException e1) {
				mCustomProgressDialog.dismiss();
				e1.printStackTrace();
			}
		}

		@Override
		public void onError(UiError arg0) {
			// A QQ login error shows a toast, while a cancel above is only logged.
			Utils.toast(BindingActivity.this, "QQ登录失败");
		}

	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Phone binding counts as done for any result other than RESULT_CANCELED, and that flag is
		// stored as 1 directly here.
		if(requestCode == REQUEST_BIND_MOBILE) {
			if(resultCode != RESULT_CANCELED) {
				MobclickAgent.onEvent(this, "setting_bind_account_phone");
				SPUtils.setUserIsBindPhone(BindingActivity.this, 1);
				bindPhone(true);
			}
		} else if (REQUEST_BIND_HWZLW == requestCode && resultCode == RESULT_OK ){
			// After a successful 8264 bind, a dialog offers to open PublishEventActivity in
			// publish mode.
			CustomAlertDialog.Builder dlgBuilder = new CustomAlertDialog.Builder(BindingActivity.this);
			dlgBuilder.setMessage(getString(R.string.bind_hwzlw_suc_hint));
			dlgBuilder.setTitle(getString(R.string.bind_success));
			dlgBuilder.setPositiveButton(getString(R.string.publish_event), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent(BindingActivity.this, PublishEventActivity.class);
					intent.putExtra("tag", PublishEventActivity.TAG_PUBLISH_EVENT);
					BindingActivity.this.startActivity(intent);
				}
			});
			dlgBuilder.create().show();
		}
			// QQ login result
			if (requestCode == 11101) {
				Tencent.onActivityResultData(requestCode, resultCode, data, listener);
			} 
		
		// Weibo forwarding runs for every request code but only once a handler exists and data is
		// present; the SSO handler decides whether the result is its own.
		if (data != null && mWeiboSsoHandler != null) {
			mWeiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// 0 is the value of RESULT_CANCELED, so the caller always sees a cancelled result when
		// leaving by back.
		setResult(0);
		finish();
	}

	@Override
	public void setHwzlwUserkey(String userkey) {
		
	}

}
