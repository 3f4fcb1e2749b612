/*
 * Builds a new post from text with an optional leading "#topic " prefix, selected pictures, a
 * location and referred users, and hands the result back to the caller in result extras rather
 * than posting it here. The picture picker, topic list, referral list, draft list and location
 * picker are opened with startActivityForResult, and onActivityResult merges their results by
 * request code. The prefix is tracked in topicName, topicId, topicStart and topicEnd. The text
 * watcher, selection listener, click listener and delete-key listener all read this state, and
 * they clear it once the text no longer starts with "#" + topicName. Leaving with content offers
 * to save a DraftFeed through FeedUtils, and the draft count bubble is refreshed on every resume.
 */
package com.bj8264.alvetor.android.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.SelectedPictureAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.interfaces.IGetDefaultLocation2;
import com.bj8264.alvetor.android.interfaces.IWrite;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.DraftFeed;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.LocationGPS;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.HorizontalListView;
import com.sina.weibo.sdk.api.share.ui.EditBlogView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class WriteActivity extends BaseActivity implements View.OnClickListener, IWrite,
SelectedPictureAdapter.IRemoveSelectedPicture, IGetDefaultLocation2 {

	private final static String TAG = "WriteActivity";

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult. They,
	 * together with ACTION_ADD_TOPIC, only need to differ from one another.
	 */
	private final static int ACTION_ADD_PIC = 1;
	private final static int ACTION_DRAFT = 2;
	private final static int ACTION_ADD_LOCATION = 30;
	private final static int ACTION_REFER_PEOPLE = 4;

	/**
	 * Maximum editor length in characters, enforced in afterTextChanged by deleting the excess.
	 */
	private final static int MAX_COUNT = 1000;

	private ProgressDialog mProgressDialog;

	private ImageView mAddPic;
	private TextView mTvwLocation;
	private TextView mTvwDraftBubble;
	private HorizontalListView mHListView;

	/**
	 * Filled by injection and assigned again by findViewById in initView with the same id, so both
	 * point to the same editor.
	 */
	@InjectView(R.id.edittext_write_inputfield)
	EditBlogView mInputField;
	@InjectView(R.id.imagebtn_write_control_function_add_topic)
	ImageView mAddTopic;
	private final static int ACTION_ADD_TOPIC = 3;

	// 显示话题名称
	private String topicName;
	// 话题id
	private Long topicId;

	private RelativeLayout mWriteControlDraft;

	/**
	 * Assigned only by injection, so injection must have run before initView calls setVisibility
	 * on it.
	 */
	@InjectView(R.id.temp_view)
	TextView mTempView;

	/**
	 * Location returned in send(). It is filled by notifyLocateDone or by the location picker, and
	 * reset to "" and 0 when the picker reports no choice.
	 */
	private String mLocationText;
	private double mLatitude;
	private double mLongitude;
	private LocationGPS mLocationGPS;

	/**
	 * getInputContent overwrites this with the full trimmed text, and its callers then replace it
	 * with the returned text without the topic.
	 */
	private String feedContent;

	/**
	 * The adapter is built on this same list object, so the list is cleared and refilled in place
	 * and followed by notifyDataSetChanged.
	 */
	private ArrayList<SelectPicture> mSelectPictureList = new ArrayList<SelectPicture>();

	/**
	 * Starts as an ArrayList and is only replaced by getParcelableArrayListExtra, so the later
	 * casts to ArrayList hold for a non-null list.
	 */
	private List<UserBasic> mReferUserList = new ArrayList<UserBasic>();

	@InjectView(R.id.rl_refer_people)
	RelativeLayout mRlReferPeople;
	@InjectView(R.id.tv_refer_people_count)
	TextView mTvReferPeopleCount;

	private SelectedPictureAdapter mSelectedPictureAdapter;

	private String content;

	/**
	 * Id of a draft loaded from the draft screen. When it is null or 0, send() takes the current
	 * time in milliseconds instead.
	 */
	private Long draftId;

	private LinearLayout back;

	private TextView text_finish;
	private TextView text_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters. initView must find the views before initData attaches the adapter.
		// initListener must come before initTopic so that the text watcher sees the inserted
		// prefix and colours it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write);
		getActionBar().hide();
		getIntentData();
		initView();
		initData();
		checkAddedPictureList();
		initListener();
		initTopic();
	}

	private InputMethodManager manager;

	/**
	 * 从上一个界面获取数据
	 */
	private void getIntentData() {
		Log.e(TAG, "getIntentData");
		Intent data = getIntent();
		// The field is left null when the extra is missing.
		if (data.getStringExtra("content") != null) {
			content = data.getStringExtra("content");
		}
	}

	private void initView() {
		manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
		Log.e(TAG, "initView");
		// The top bar is an included layout, so its back and send controls are looked up inside
		// that view.
		View view = findViewById(R.id.include_widget_common_top1);
		back = (LinearLayout) view.findViewById(R.id.layout_back);
		text_finish = (TextView) view.findViewById(R.id.text_finish);
		text_back = (TextView) view.findViewById(R.id.text_back);
		text_back.setText("发帖子");
		text_finish.setText(R.string.send);

		back.setOnClickListener(this);
		text_finish.setOnClickListener(this);

		mWriteControlDraft = (RelativeLayout) findViewById(R.id.relative_write_control_share);
		mTvwDraftBubble = (TextView) findViewById(R.id.text_write_control_draft_bubble);
		mInputField = (EditBlogView) findViewById(R.id.edittext_write_inputfield);
		mHListView = (HorizontalListView) findViewById(R.id.listview_write_added_picture);
		mAddPic = (ImageView) findViewById(R.id.imagebtn_write_control_function_add_pic);
		mTvwLocation = (TextView) findViewById(R.id.tv_write_my_location);
		mTvwLocation.setText(R.string.current_location);
		mTempView.setVisibility(View.GONE);
		mInputField.setHint(R.string.share_time);

		// This activity implements IGetDefaultLocation2, and the fix ends in notifyLocateDone or
		// notifyLocateFailed, which update the location label.
		mLocationGPS = LocationGPS.getInstance(this,this, true);
		mLocationGPS.locate();
	}

	/**
	 * 需要进行UI和数据初始化
	 */
	private void initData() {
		mSelectedPictureAdapter = new SelectedPictureAdapter(this, mSelectPictureList, this);
		mHListView.setAdapter(mSelectedPictureAdapter);

		// Drafts of type 0, the type that back() gives saved drafts. A non-null list shows the
		// bubble with its size, even when that size is 0.
		List<DraftFeed> draftList = FeedUtils.getDraftFeed(this,0);
		if (draftList != null) {
			mTvwDraftBubble.setVisibility(View.VISIBLE);
			mTvwDraftBubble.setText(String.valueOf(draftList.size()));
		}

	}

	/**
	 * Same lookup as initData, but it also hides the bubble when the lookup returns null. onResume
	 * calls it, so the count updates after returning from the draft screen.
	 */
	private void refreshDraftBubble() {
		List<DraftFeed> draftList = FeedUtils.getDraftFeed(this,0);
		if (draftList != null) {
			mTvwDraftBubble.setVisibility(View.VISIBLE);
			mTvwDraftBubble.setText(String.valueOf(draftList.size()));
		} else {
			mTvwDraftBubble.setVisibility(View.GONE);
		}
	}

	/**
	 * 检查mPictureHListView是否需要显示
	 */
	private void checkAddedPictureList() {
		// Anchors the editor above the location label when there are no pictures, otherwise above
		// the picture strip. addRule replaces the earlier ABOVE anchor, because RelativeLayout
		// keeps one anchor per rule.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mInputField.getLayoutParams();

		if (mSelectPictureList == null || mSelectPictureList.size() == 0) {
			mHListView.setVisibility(View.GONE);
			lp.addRule(RelativeLayout.ABOVE, R.id.tv_write_my_location);
			mInputField.setLayoutParams(lp);
		} else {
			mHListView.setVisibility(View.VISIBLE);
			lp.addRule(RelativeLayout.ABOVE, R.id.listview_write_added_picture);
			mInputField.setLayoutParams(lp);
		}
	}

	/**
	 * 设置部分view的响应点击事件
	 */
	private void initListener() {
		mAddTopic.setOnClickListener(this);
		mAddPic.setOnClickListener(this);
		mTvwLocation.setOnClickListener(this);
		mWriteControlDraft.setOnClickListener(this);
		text_finish.setOnClickListener(this);
		mRlReferPeople.setOnClickListener(this);

		mInputField.addTextChangedListener(textWatcher);
		mInputField.setOnKeyListener(onKeyListener);
		mInputField.setOnClickListener(onClickListener);
		mInputField.setOnSelectionListener(onSelectionListener);
	}

	// 话题的起止位置
	private int topicStart;
	private int topicEnd;

	/**
	 * 初始化话题
	 */
	private void initTopic() {
		// Example: topic "Travel" with content "hi" puts "#Travel hi" into the empty editor, with
		// topicStart 0 and topicEnd 8, the length of "#Travel ".
		if (getIntent().getStringExtra("topic") != null) {
			topicName = getIntent().getStringExtra("topic");
			topicId = getIntent().getLongExtra("topicId", 0);
			String topic = "#" + topicName + " " + (getIntent().getStringExtra("content") == null ? "" : getIntent().getStringExtra("content"));
			topicStart = 0;
			topicEnd = ("#" + topicName + " ").length();
			insertText(topic, false);
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Each case either acts directly or sets intent and requestCode. The single
		// startActivityForResult at the end launches whatever was chosen, and cases that leave
		// intent null launch nothing.
		Intent intent = null;
		int requestCode = 0;

		switch (v.getId()) {
		case R.id.layout_back:
			back();
			break;
		case R.id.text_finish:
			manager.hideSoftInputFromWindow(mInputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			 send();
			 break;
		case R.id.imagebtn_write_control_function_add_pic:

			MobclickAgent.onEvent(this, "write_pic_click"); // 友盟统计

			// The picker is not opened once nine pictures are already selected.
			if (mSelectPictureList.size() >= 9) {
				Utils.toast(this, getString(R.string.choose_nine_picture));
				break;
			}
			intent = new Intent(this, SelectedPictureActivity.class);

			// 已选择的照片URI
			StringBuffer sb = new StringBuffer();
			// Sends the current addresses as one comma-joined string, for example "a.jpg,b.jpg",
			// after cutting the trailing comma. Nothing is sent when the list is empty.
			for (int i = 0; i < mSelectPictureList.size(); i++) {
				String s = mSelectPictureList.get(i).getAddr();
				sb.append(s);
				sb.append(",");
			}
			if (sb.length() != 0) {
				String selected = sb.substring(0, sb.length() - 1); // 剔除掉最后一个逗号
				intent.putExtra("selected", selected);
			}
			requestCode = ACTION_ADD_PIC;
			break;
			// 添加话题
		case R.id.imagebtn_write_control_function_add_topic:
			intent = new Intent(this, ShowTopicActivity.class);
			intent.putExtra("topicName", topicName);
			intent.putExtra("topicId", topicId);
			requestCode = ACTION_ADD_TOPIC;
			feedContent = getInputContent();
			break;
		case R.id.rl_refer_people:
			// The referral picker opens only once the fans list has been updated in the database.
			// Otherwise the method shows a toast and returns before any launch.
			boolean isUpdateFans = DBHelper.getUpdateFansState();
			if (!isUpdateFans) {
				Toast.makeText(this, R.string.update_fans_list, Toast.LENGTH_SHORT).show();
				return;
			}

			intent = new Intent(this, WriteReferPeopleActivity.class);
			intent.putParcelableArrayListExtra("referUserList", (ArrayList<? extends Parcelable>) mReferUserList);
			requestCode = ACTION_REFER_PEOPLE;
			break;

		case R.id.relative_write_control_share:
			intent = new Intent(this, DraftActivity.class);
			// Type 0 matches the type used for the draft count and for drafts saved in back().
			intent.putExtra("type", 0);

			requestCode = ACTION_DRAFT;

			break;

		case R.id.tv_write_my_location:
			intent = new Intent(WriteActivity.this, SelectLocation.class);
			requestCode = ACTION_ADD_LOCATION;

			break;
		default:
			break;
		}

		if (intent != null) {
			startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * 清空发提的一开始所有的数据
	 */
	private void clearInput() {
		// Resets the text, content and pictures, but keeps the topic fields, location, referrals
		// and draftId. setText("") leaves the topic fields alone, because the text watcher skips
		// empty text.
		content = "";
		mSelectPictureList.clear();
		mInputField.setText(content);
		mSelectedPictureAdapter.notifyDataSetChanged();

		checkAddedPictureList();
	}

	private void insertText(String text, boolean newLine) {
		// Inserts at the cursor, or appends when there is no cursor or the cursor sits at the end.
		// Both callers pass false for newLine.
		int index = mInputField.getSelectionStart();
		Editable edit = mInputField.getEditableText();// 获取EditText的文字
		if (index < 0 || index >= edit.length()) {
			edit.append(text);
		} else {
			edit.insert(index, text);// 光标所在位置插入文字
		}

		if (newLine) {
			mInputField.setSelection(index + 1);
		}
	}

	/**
	 * 发送帖子
	 */
	private void send() {
		Log.e(TAG, mInputField.getEditableText().toString());
		// isNewFeedEmpty also refreshes feedContent as a side effect.
		if (isNewFeedEmpty()) {
			Utils.toast(this, getResources().getString(R.string.feed_content_cannot_be_null));
		} else {

			feedContent = getInputContent();

			Intent intent = new Intent();
			intent.putExtra("content", feedContent);
			intent.putExtra("sp", mSelectPictureList);
			intent.putExtra("location", mLocationText);
			intent.putExtra("latitude", mLatitude);
			intent.putExtra("longitude", mLongitude);
			// The topic check uses the untrimmed editor text, because the prefix must start at
			// position 0.
			String content = mInputField.getText().toString();
			if (isHasTopic(content)) {
				intent.putExtra("topicId", topicId);
				intent.putExtra("topicName", topicName);
			}

			intent.putParcelableArrayListExtra("referUserList", (ArrayList<? extends Parcelable>) mReferUserList);

			// The caller receives the loaded draft's id, or a fresh id based on the clock when no
			// draft was loaded.
			if (draftId == null || draftId == 0) {
				draftId = new Date().getTime();
			}
			intent.putExtra("draftId", draftId);

			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Strips the topic prefix from the trimmed text by starting at topicEnd - 1, the prefix's
	 * trailing space, which the final trim removes. "#Travel hi" with topicEnd 8 gives " hi", then
	 * "hi". "#Travel " trims to "#Travel" (length 7), and substring(7) gives "".
	 */
	private String getInputContent() {
		String content;
		feedContent = mInputField.getText().toString().trim();
		if (isHasTopic(feedContent) && feedContent.length() > 0) {
			content = feedContent.substring(topicEnd - 1, feedContent.length()).trim();
		} else {
			content = feedContent;
		}
		return content;
	}

	/**
	 * True only for a non-null, non-empty topicName.
	 */
	private boolean isHasTopicName() {
		return topicName == null || topicName.length() == 0 ? false : true;
	}

	/**
	 * Compares against "#" + topicName without the trailing space.
	 */
	private boolean isHasTopic(String content) {
		return isHasTopicName() && content.startsWith("#" + topicName);
	}

	/**
	 * 按后退键，判断是否数据为空
	 */
	private void back() {
		// Empty input finishes at once with RESULT_CANCELED. Otherwise a dialog asks whether to
		// keep a draft, and both buttons end with RESULT_CANCELED and finish().
		manager.hideSoftInputFromWindow(mInputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		if (isNewFeedEmpty()) {
			setResult(RESULT_CANCELED);
			finish();
		} else {
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
			builder.setMessage(R.string.quit_write);
			builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					// The draft gets its id and time from the clock and its content without the
					// topic prefix. It gets topic id and name only while the prefix is still in
					// the editor.
					feedContent = getInputContent();
					DraftFeed df = new DraftFeed();
					df.setId(new Date().getTime());
					df.setContent(feedContent);
					df.setSelectPictureList(mSelectPictureList);
					df.setTime(new Date().getTime());
					df.setType(0);
					String content = mInputField.getText().toString();
					if (isHasTopic(content)) {
						df.setTopicId(topicId);
						df.setTopicName(topicName);
					}
					FeedUtils.saveDraftFeed(WriteActivity.this, df);

					dialog.dismiss();
					setResult(RESULT_CANCELED);
					finish();
				}
			});
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					setResult(RESULT_CANCELED);
					finish();
				}
			});
			builder.create().show();
		}
	}

	/**
	 * 判断内容是否为空
	 * 
	 * @return null -> true notNull -> false
	 */
	private boolean isNewFeedEmpty() {
		// Counts as empty only when the text without the topic prefix and newlines is empty and
		// there are no pictures. For example, "#Travel " with no pictures strips to "" and is
		// treated as empty.
		feedContent = getInputContent();
		boolean isEmpty = true;
		if (getInputContent().replaceAll("\n", "").length() == 0 && (mSelectPictureList == null || mSelectPictureList.size() == 0)) {
			Log.e(TAG, "(getInputContent().replaceAll(\"'/n'\", \"\").length() == 0)");
		} else if (feedContent.length() > 0 && !feedContent.equals("")) {
			isEmpty = false;
		} else if (mSelectPictureList != null && mSelectPictureList.size() != 0) {
			isEmpty = false;
		}
		return isEmpty;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK skip every branch and go straight to super.
		if (resultCode == RESULT_OK) {
			if (requestCode == ACTION_ADD_PIC) { // 照片相关的结果

				// The picker returns the whole selection, so the list is rebuilt. It is cleared,
				// then each comma-separated address is added once through Utils.getImageExifInfo
				// and marked scanned.
				if (data.getStringExtra("result").equals("select")) { // 选择照片，需要对所有的选中的照片重新添加一下
					if (data.getStringExtra("selected") != null) {
                        //显示加载提示
                        getProgressDialog(getString(R.string.loading_picture)).show();

						String selected = data.getStringExtra("selected"); // selected数据格式

						Log.e(TAG, "selected = " + selected);

						List<String> uriList = Arrays.asList(selected.split(",")); // 通过逗号，对其进行切分，存放到list中

						if (uriList.size() != 0) {
							mSelectPictureList.clear(); // 将已选的列表清空！然后重新添加一次

							for (String str : uriList) {

								// The first address is added here, then the loop below finds it,
								// so it is not added a second time. Repeated addresses are dropped
								// the same way.
								if (mSelectPictureList.size() == 0) { // 如果mSelectListPicture大小为0，则直接添加
									SelectPicture sp = Utils.getImageExifInfo(str);
									sp.setScaned(true);
									mSelectPictureList.add(sp);
								}

								// 检索mSelectPictureList中是否含有此照片的URI，如果没有则加入；否则不加入
								boolean exist = true;
								for (int i = 0; i < mSelectPictureList.size(); i++) {
									if (mSelectPictureList.get(i).getAddr().equals(str)) {
										mSelectPictureList.get(i).setScaned(true);
										exist = true;
										break;
									} else {
										exist = false;
									}
								}

								if (!exist) {
									SelectPicture sp = Utils.getImageExifInfo(str);
									sp.setScaned(true);
									mSelectPictureList.add(sp);
								}
							}
						}
					}
					mSelectedPictureAdapter.notifyDataSetChanged();
					checkAddedPictureList();

                    //添加完成后关闭加载提示
                    dismissProgressDialog();

				} else if (data.getStringExtra("result").equals("edit")) { // 编辑照片的数据

					// Copies the edited caption, coordinates, date and time onto the picture whose
					// address equals the "uri" extra. Returning at the first match also skips the
					// super call below.
					for (int i = 0; i < mSelectPictureList.size(); i++) {
						if (mSelectPictureList.get(i).getAddr().equals(data.getStringExtra("uri"))) {
							mSelectPictureList.get(i).setContent(data.getStringExtra("content"));
							mSelectPictureList.get(i).setLat(data.getDoubleExtra("lat", 0));
							mSelectPictureList.get(i).setLng(data.getDoubleExtra("lng", 0));
							mSelectPictureList.get(i).setDate(data.getStringExtra("date"));
							mSelectPictureList.get(i).setTime(data.getStringExtra("time"));
							return;
						}
					}
				}
			} else if (requestCode == ACTION_DRAFT) { // 草稿
				// Clears the editor, then loads the chosen draft by id and rebuilds the topic
				// prefix and its bounds as initTopic does. initData then reattaches the adapter to
				// the same list and refreshes the bubble.
				clearInput();

				draftId = data.getLongExtra("draftId", 0);
				if (draftId != 0) {
					DraftFeed df = FeedUtils.getDraftFeed(this, String.valueOf(draftId));
					if (df != null) {
						mSelectPictureList.addAll(df.getSelectPictureList());
						content = df.getContent();
						topicId = df.getTopicId();
						topicName = df.getTopicName();
					}

					if (content != null || topicName != null) {
						if (topicName != null) {
							String topic = "#" + topicName + " ";
							topicStart = 0;
							topicEnd = topic.length();
							insertText(topic + content, false);
						} else {
							insertText(content, false);
						}
					}

					mSelectedPictureAdapter.notifyDataSetChanged();
					initData();
					mTempView.setVisibility(View.GONE);
					text_back.setText(R.string.write_normal);
					mInputField.setHint(R.string.share_time);
					checkAddedPictureList();
				}

			} else if (requestCode == ACTION_ADD_LOCATION) {
				// flag为1表示选择了地址，否则清空位置信息
				int mFlag = data.getIntExtra("flag", 0);
				// A flag of 1 means an address was chosen. The label changes only for non-empty
				// text.
				if (1 == mFlag) {
					mLocationText = data.getStringExtra("location");
					mLatitude = data.getDoubleExtra("latitude", 0);// 纬度
					mLongitude = data.getDoubleExtra("longitude", 0);// 经度
					Log.e(TAG, "mLocationTest\t= " + mLocationText);
					Log.e(TAG, "mLatitude\t\t= " + mLatitude);
					Log.e(TAG, "mLongtitude\t\t= " + mLongitude);
					if (!mLocationText.isEmpty()) {
						mTvwLocation.setText(mLocationText);
					}
				} else {
					mLocationText = "";
					mLatitude = 0;
					mLongitude = 0;
					mTvwLocation.setText(R.string.location_is_empty);
				}

			} else if (requestCode == ACTION_REFER_PEOPLE) {
				// The referral screen returns the whole list, so it replaces the old one, and the
				// count badge is then refreshed.
				mReferUserList = data.getParcelableArrayListExtra("referUserList");
				checkReferUserCount();

			} else if (requestCode == ACTION_ADD_TOPIC) {
				insertTopic(data);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 插入话题
	 */
	private void insertTopic(Intent data) {
		// Only a nonzero topicId changes the topic. The old prefix is cut while topicName still
		// holds the old name, because isHasTopic compares with the current name; then the new name
		// is read and prefixed. Example: "#Travel hi" with topicEnd 8 becomes "hi", and topic
		// "Food" turns it into "#Food hi" with topicEnd 6.
		String content = mInputField.getText().toString();
		long newTopicId = data.getLongExtra("topicId", 0);
		if (newTopicId != 0) {
			topicId = newTopicId;
			// 去掉原有的话题
			if (isHasTopic(content)) {
				Log.e("before", "before topicEnd" + topicEnd);
				content = content.substring(topicEnd, content.length());
			}
			topicName = data.getStringExtra("topicName");
			if (isHasTopicName()) {
				Log.e("content", content);
				String topic = "#" + topicName + " ";
				topicStart = 0;
				topicEnd = topic.length();

				// 开始插入
				if (content.length() > 0) {
					mInputField.setText(topic + content);
				} else {
					mInputField.setText(topic);
				}

			}
		} else {
			mInputField.setText(content);
		}

		// Puts the cursor at the end of the rebuilt text.
		mInputField.setSelection(mInputField.getText().toString().length());

	}

	/**
	 * The badge is shown with the count for one or more users and hidden for none.
	 */
	private void checkReferUserCount() {
		if (mReferUserList.size() > 0) {
			mTvReferPeopleCount.setVisibility(View.VISIBLE);
			mTvReferPeopleCount.setText(String.valueOf(mReferUserList.size()));
		} else {
			mTvReferPeopleCount.setVisibility(View.GONE);
		}
	}

	@Override
	public void removeSelectPicture(String addr) {

		// Removes every entry with the given address and refreshes the strip each time one is
		// removed.
		for (int i = 0; i < mSelectPictureList.size(); i++) {
			if (mSelectPictureList.get(i).getAddr().equals(addr)) {
				mSelectPictureList.remove(i);
				mSelectedPictureAdapter.notifyDataSetChanged();
			}
		}

		checkAddedPictureList();
	}

	@Override
	public void netSuccess(int requestCode) {

	}

	@Override
	public void netError(int requestCode, DataError error) {
		// Closes any loading dialog and reports the failed send.
		dismissProgressDialog();
		Utils.toast(this, getString(R.string.send_fail));
	}

	@Override
	public void sendResult(int done) {
		// Clears the editor and finishes with RESULT_OK.
		MobclickAgent.onEvent(this, "write_new_done"); // 友盟统计

		setResult(RESULT_OK);
		mInputField.setText("");
		finish();
	}

    /**
     * 资源清理onPause的时候
     */
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
        if (mLocationGPS != null) {
            // Stops location updates while the screen is not in front.
            mLocationGPS.stopLocation();
        }
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
		// Refreshes the bubble on every resume, so drafts saved or removed elsewhere show up in
		// the count.
		refreshDraftBubble();
	}

	@Override
	public void setReplyId(Long id) {
	}

	@Override
	public void onBackPressed() {//设置返回键为自己的back方法
		back();
	}

    /**
     * Shows the stored city name. The coordinates and mLocationText change only when both the
     * latitude and longitude read from Utils are nonzero, so a fix with one zero value keeps the
     * earlier values.
     */
    @Override
    public void notifyLocateDone() {
        Log.e(TAG, "notifyLocationDone");
        String cityName = SPUtils.getLocation(this);
        Log.e(TAG, "cityName");

        if (cityName != null && !cityName.equals("")) {
            Log.e(TAG, "cityName != null && !cityName.equals(\"\")");
            mTvwLocation.setText(cityName);
            double tempLat = 0.0;
            double tempLng = 0.0;

            tempLat = Double.valueOf(Utils.getCurrentLat(WriteActivity.this));
            tempLng= Double.valueOf(Utils.getCurrentLng(WriteActivity.this));
            if(tempLat !=0.0 && tempLng !=0.0)
            {
            	mLatitude = tempLat;
            	mLongitude =tempLng;
            	Log.e(TAG, "mLatitude = "+mLatitude);
            	Log.e(TAG, "mLongitude = "+mLongitude);
            mLocationText = SPUtils.getLocation(this);
            Log.e(TAG, "mLocationText = "+mLocationText);
            }
        } else {
            Log.e(TAG, "!!!!!cityName != null && !cityName.equals(\"\")");
            mTvwLocation.setText("定位失败");
        }
    }

    @Override
    public void notifyLocateFailed() {
        Log.e(TAG, "notifLocateFailed");

        mTvwLocation.setText("定位失败");
    }


    /**
     * Reuses a single dialog, resetting its title on each call.
     */
    private ProgressDialog getProgressDialog(String dialog) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setTitle(dialog);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        return mProgressDialog;
    }


    private void dismissProgressDialog() {
        // Safe to call when the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

	/**
	 * 监听字数
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		private int editStart;
		private int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// While the text starts with the prefix, the span from topicStart to topicEnd - 1 is
			// coloured, for example 0 to 7 for "#Travel ", leaving the space uncoloured. Once the
			// prefix is gone, all topic state is cleared, so the topic id is dropped from send().
			if (!TextUtils.isEmpty(s)) {
				// 以“#杯具”为例
				String content = s.toString();
				Editable editable = mInputField.getText();
				if (isHasTopic(content)) {
					// 创建前景色的跨区域
					ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0dbec8"));

					/*
					 * 开始对输入内容进行改变
					 */
					editable.setSpan(colorSpan, topicStart, topicEnd - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					// 如果不包含topic，清空topic数据结构
					topicStart = 0;
					topicEnd = 0;
					topicName = null;
					topicId = null;
				}
			}

		}

		@Override
		public void afterTextChanged(Editable s) {
			boolean flag = false;
			editStart = mInputField.getSelectionStart();
			editEnd = mInputField.getSelectionEnd();
			mInputField.removeTextChangedListener(textWatcher);
			while (s.length() > MAX_COUNT) {
				if (editStart <= 0) {
					s.delete(MAX_COUNT, s.length());
					flag = true;
					break;
				}
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
				flag = true;
			}
			if (flag == true) {
				Utils.toast(WriteActivity.this, getString(R.string.over_num) + Integer.toString(MAX_COUNT));
			}

			mInputField.setSelection(editStart);
			mInputField.addTextChangedListener(textWatcher);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
	};

	private EditBlogView.OnSelectionListener onSelectionListener = new EditBlogView.OnSelectionListener() {

		@Override
		public void onSelectionChanged(int start, int end) {
			Log.e("", "start" + start + "----end" + end);
			String content = mInputField.getText().toString();
			// Keeps the cursor out of the prefix: a cursor anywhere from topicStart to topicEnd -
			// 1 jumps to topicEnd, just after the space.
			if (isHasTopic(content) && start >= topicStart && start <= topicEnd - 1) {
				if (content.length() >= topicEnd) {
					mInputField.setSelection(topicEnd);
				}
			}

		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String content = mInputField.getText().toString();
			int start = mInputField.getSelectionStart();
			// Same guard for taps, with topicEnd itself included. Otherwise the topic state is
			// cleared once the prefix is gone.
			if (isHasTopic(content)) {
				if (start >= topicStart && start <= topicEnd) {
					mInputField.setSelection(topicEnd);
				}
			} else {
				// 如果不包含topic，清空topic数据结构
				topicStart = 0;
				topicEnd = 0;
				topicName = null;
				topicId = null;
			}

		}
	};

	private View.OnKeyListener onKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// A single delete with the cursor from 1 to topicEnd removes the whole prefix at once,
			// clears the topic and consumes the key. For example, "#Travel hi" with the cursor at
			// 8 becomes "hi". A selection is left to the default deletion.
			if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
				int start = mInputField.getSelectionStart();
				int end = mInputField.getSelectionEnd();
				// 选中一部分时按默认方式删除
				if (start != end) {
					return false;
				}
				String content = mInputField.getText().toString();
				if (isHasTopic(content)) {
					if (start != 0 && start >= topicStart && start <= topicEnd) {
						content = content.substring(topicEnd, content.length());
						mInputField.setText(content);
						topicStart = 0;
						topicEnd = 0;
						topicName = null;
						topicId = null;
						return true;
					}
				} else {
					// 如果不包含topic，清空topic数据结构
					topicStart = 0;
					topicEnd = 0;
					topicName = null;
					topicId = null;
				}
			}
			return false;
		}
	};

}
