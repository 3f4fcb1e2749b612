/*
 * Screen for writing one short text: an attraction message, a nearby message or a supplement to a
 * feed, chosen by the "tag" extra. onCreate reads the intent extras once, then sets up the action
 * bar and the edit box for that mode. Pressing send trims and checks the text, shows a progress
 * dialog and commits one of three network requests, each with its own request code.
 * setRequestResult dismisses the dialog, hands the saved entity back to the caller with RESULT_OK
 * and closes the screen. netError only dismisses the dialog and may show a toast.
 */
package com.bj8264.alvetor.android.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.FeedSupply;
import com.bj8264.alvetor.android.models.entity.NearbyLeaveWord;
import com.bj8264.alvetor.android.models.entity.TerminiLeaveWord;
import com.bj8264.alvetor.android.network.feed.request.AddFeedSupply;
import com.bj8264.alvetor.android.network.nearbyLeaveWord.request.AddNearbyLeaveWord;
import com.bj8264.alvetor.android.network.other.request.AddTerminiLeaveWord;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

public class WriteSimpleTextActivity extends BaseActivity implements ISetRequestResult {

	/**
	 * Request codes given to each network request; setRequestResult matches them to know which
	 * entity type the returned object is.
	 */
	private static final int REQUEST_ADD_MESSAGE = 0;
	private static final int REQUEST_ADD_FEED_SUPPLY = 1;
	private static final int REQUEST_ADD_NEARBY_MESSAGE = 2;

	/**
	 * 写景点留言
	 */
	public static final int TAG_WRITE_ATTRACTIONS_MESSAGE = 0;
	/**
	 * 约伴动态追加说明
	 */
	public static final int TAG_YUE_BAN_FEED_SUPPLY = 1;
	/**
	 * 附近留言
	 */
	public static final int TAG_WRITE_NEARBY_MESSAGE = 2;
	/**
	 * 从其他页面跳转到附近留言Id
	 */
	public static final int TAG_WRITE_NEARBY_MESSAGE_FROM_OTHER = 3;
	/**
	 * 从立即约伴跳转到附近留言的id
	 */
	public static final int TAG_WRITE_NEARBY_MESSAGE_FROM_WRITE_YUE = 4;

	/**
	 * Filled by the view injector; null before inject runs and after reset.
	 */
	@InjectView(R.id.edittext_write_yue_ban_attractions_message)
	EditText mEtMessage;

	private CustomProgressDialog mDialog;
	/**
	 * Mode from the "tag" extra. initView and the send action treat any value other than 0 or 2 as
	 * a feed supplement.
	 */
	private int mTag;
	private String mContentFormWriteYue;
	private InputMethodManager manager;
	/**
	 * Boxed from getLongExtra, so it is -1 when the extra is absent; it is sent as-is in the
	 * attraction request.
	 */
	private Long mPoiInfoId;
	private Long mFeedId;
	/**
	 * Records which screen opened a nearby message; only the value 4 changes what happens after a
	 * successful send.
	 */
	private int mWriteNearByMessageTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_simple_text);
		// Must run first: initActionbar and initView read mTag, and the progress dialog and input
		// manager must exist before any button is pressed.
		initData();
		initActionbar();
		initView();
	}

	private void initData() {
		mTag = getIntent().getIntExtra("tag", TAG_WRITE_ATTRACTIONS_MESSAGE);
		mWriteNearByMessageTag = getIntent().getIntExtra("tag_write_nearby_message", TAG_WRITE_NEARBY_MESSAGE_FROM_OTHER);
		mContentFormWriteYue = getIntent().getStringExtra("content");
		mPoiInfoId = getIntent().getLongExtra("poiInfoId", -1);
		mFeedId = getIntent().getLongExtra("feedId", -1);
		mDialog = new CustomProgressDialog(this);
		manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	}

	private void initActionbar() {
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new BackClickAction());

		// Only tags 0, 1 and 2 set a title; any other tag keeps whatever title the bar already
		// had.
		if (mTag == TAG_WRITE_ATTRACTIONS_MESSAGE || mTag == TAG_WRITE_NEARBY_MESSAGE)
			anActionBar.setTitle(R.string.yue_ban_attraction_write_message);
		else if (mTag == TAG_YUE_BAN_FEED_SUPPLY)
			anActionBar.setTitle(R.string.yue_ban_add_feed_supply);

		anActionBar.addAction(new MoreClickAction());
	}

	private void initView() {
		if (mTag == TAG_WRITE_ATTRACTIONS_MESSAGE) {
			mEtMessage.setHint(R.string.yue_ban_attractions_leave_message_hint);
			// Combined with the 20-character minimum in the send action, a valid attraction
			// message is 20 to 150 characters after trimming.
			mEtMessage.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(150)
			});
			// The flag is written before the dialog is shown, so the tips dialog appears only
			// once. Both message modes share this flag, so showing it in one mode also skips it in
			// the other.
			if(SPUtils.getIsFirstWriteMessage(this))
			{
				SPUtils.putIsFirstWriteMessage(this);
				showDialog();
			}
		}
		else if(mTag == TAG_WRITE_NEARBY_MESSAGE)
		{
			mEtMessage.setHint(R.string.yue_ban_nearby_leave_message_hint);
			// Prefills text from the previous screen and puts the cursor at its end. For example,
			// 12 characters give a selection at 12.
			if(!StringUtils.isStringEmpty(mContentFormWriteYue))
			{
				mEtMessage.setText(mContentFormWriteYue);
				mEtMessage.setSelection(mContentFormWriteYue.length());
			}
			if(SPUtils.getIsFirstWriteMessage(this))
			{
				SPUtils.putIsFirstWriteMessage(this);
				showDialog();
			}
		}
		else {
			// Feed supplements are capped at 100 characters; with the 5-character minimum, valid
			// text is 5 to 100 characters.
			mEtMessage.setHint(R.string.yue_ban_feed_supply_hint);
			mEtMessage.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(100)
			});
		}
	}

	private class BackClickAction extends ZwActionBar.AbstractAction {

		public BackClickAction() {
			super(R.drawable.icon_title_back);
		}

		@Override
		public void performAction(View view) {
			// The keyboard is hidden before finish so it does not stay open over the previous
			// screen.
			manager.hideSoftInputFromWindow(mEtMessage.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			finish();
		}

	}

	private class MoreClickAction extends ZwActionBar.AbstractAction {

		public MoreClickAction() {
			super(getString(R.string.send));
		}

		@Override
		public void performAction(View view) {
			// Checks count characters of the trimmed text, so surrounding spaces do not help reach
			// a minimum. For example, "  ab  " counts as 2.
			String message = mEtMessage.getEditableText().toString().trim();
			if (mTag == TAG_WRITE_ATTRACTIONS_MESSAGE) {
				if (message.equals("")) {
					Utils.toast(WriteSimpleTextActivity.this, "景点留言不能为空");
					return;
				} else if (message.length() < 20) {
					Utils.toast(WriteSimpleTextActivity.this, "景点留言不能少于20个字");
					return;
				}
				mDialog.show();

				TerminiLeaveWord terminiLeaveWord = new TerminiLeaveWord();
				terminiLeaveWord.setContext(message);
				terminiLeaveWord.setTerminiId(mPoiInfoId);
				terminiLeaveWord.setUserId(Utils.getCurrentUserId(WriteSimpleTextActivity.this));
				
				new AddTerminiLeaveWord(WriteSimpleTextActivity.this, terminiLeaveWord, WriteSimpleTextActivity.this, REQUEST_ADD_MESSAGE).commit();
			} else if(mTag == TAG_WRITE_NEARBY_MESSAGE)
			{
				if (message.equals("")) {
					Utils.toast(WriteSimpleTextActivity.this, "附近留言不能为空");
					return;
				} else if(!Utils.getIsLocationEffective(WriteSimpleTextActivity.this))
				{
					Utils.toast(WriteSimpleTextActivity.this, getString(R.string.get_loaction_fail_and_please_switch_on_locate));
					return;
				}else if(message.length() <3)
				{
					Utils.toast(WriteSimpleTextActivity.this, "附近留言不能少于3个字");
					return;
				}
				mDialog.show();
				NearbyLeaveWord nearbyLeaveWord = new NearbyLeaveWord();
				nearbyLeaveWord.setContent(message);
				// The coordinates come from stored preferences and are read only after the
				// location check above has passed.
				nearbyLeaveWord.setLat(Double.valueOf(SPUtils.getLatitude(WriteSimpleTextActivity.this)));
				nearbyLeaveWord.setLng(Double.valueOf(SPUtils.getLongitude(WriteSimpleTextActivity.this)));
				nearbyLeaveWord.setUserId(Utils.getCurrentUserId(WriteSimpleTextActivity.this));
				new AddNearbyLeaveWord(WriteSimpleTextActivity.this, nearbyLeaveWord, WriteSimpleTextActivity.this, REQUEST_ADD_NEARBY_MESSAGE).commit();
			}
			else {
				if (message.equals("")) {
					Utils.toast(WriteSimpleTextActivity.this, "追加内容不能为空");
					return;
				} else if (message.length() < 5) {
					Utils.toast(WriteSimpleTextActivity.this, "追加内容不能少于5个字");
					return;
				}
				mDialog.show();

				FeedSupply feedSupply = new FeedSupply();
				feedSupply.setContent(message);
				feedSupply.setFeedId(mFeedId);
				new AddFeedSupply(WriteSimpleTextActivity.this, feedSupply, WriteSimpleTextActivity.this, REQUEST_ADD_FEED_SUPPLY).commit();
			}
			// Reached only after a request was committed; every failed check returns before this
			// point.
			manager.hideSoftInputFromWindow(mEtMessage.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void setRequestResult(Object object, int requestCode) {
		// The dialog is dismissed before the request code is matched, so it closes whichever
		// request finished.
		mDialog.dismiss();
		if (requestCode == REQUEST_ADD_MESSAGE) {
			TerminiLeaveWord terminiLeaveWord = (TerminiLeaveWord)object;
			Intent intent = new Intent();
			intent.putExtra("terminiLeaveWord", terminiLeaveWord);
			setResult(RESULT_OK, intent);
			finish();
		} else if(requestCode == REQUEST_ADD_NEARBY_MESSAGE)
		{
			// The message board is opened only if this nearby message came from the
			// WriteYueBanActivity screen and that screen's static instance is still set. That
			// screen is closed first, and the result is then returned as in the normal path.
			if(mWriteNearByMessageTag == TAG_WRITE_NEARBY_MESSAGE_FROM_WRITE_YUE&&WriteYueBanActivity.mInstance!=null)
			{
				WriteYueBanActivity.mInstance.finish();
				Intent messageBoardIntent = new Intent(this,YuebanMessageBoardActivity.class);
				startActivity(messageBoardIntent);
			}
			NearbyLeaveWord nearbyLeaveWord = (NearbyLeaveWord)object;
			Intent intent = new Intent();
			intent.putExtra("nearbyLeaveWord", nearbyLeaveWord);
			setResult(RESULT_OK, intent);
			finish();
		}
		else if (requestCode == REQUEST_ADD_FEED_SUPPLY) {
			FeedSupply feedSupply = (FeedSupply)object;
			Intent intent = new Intent();
			intent.putExtra("feedSupply", feedSupply);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void netSuccess(int requestCode) {

	}

	@Override
	public void netError(int requestCode, DataError dataError) {
		// Only a null error shows the common network toast; a non-null error just closes the
		// dialog and leaves the typed text for another try.
		mDialog.dismiss();
		if (dataError == null) {
			Utils.toastCommonNetError(this);
		}
	}

	/**
	 * A tips dialog whose only button dismisses it; initView shows it the first time either
	 * message mode opens.
	 */
	private void showDialog() {
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
		builder.setMessage(R.string.yue_ban_write_nearby_leave_message_dialog_text);
		builder.setPositiveButton("朕知道了", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
