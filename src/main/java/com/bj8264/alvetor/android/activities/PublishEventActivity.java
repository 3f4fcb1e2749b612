/*
 * Builds a form for publishing a new event or editing an existing one, collecting six sections
 * into one EventDetail: cover picture, play type, basic situation, gathering place, times and
 * details. The publish button is enabled only while all six completion flags are true. Sections
 * are filled by sub-activities, whose results arrive in onActivityResult, and by popups, whose
 * confirm buttons call back into onClick. Network callbacks fill fields, and netSuccess or
 * netError is then told which request code finished. In publish mode a saved draft is restored
 * through SPUtils and past events are offered for import; in edit mode the event named by the
 * "tid" extra is fetched.
 */
package com.bj8264.alvetor.android.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.IEditEventDetail;
import com.bj8264.alvetor.android.interfaces.IEventDetail;
import com.bj8264.alvetor.android.interfaces.IEventMyPublishList;
import com.bj8264.alvetor.android.interfaces.IEventPublishResult;
import com.bj8264.alvetor.android.interfaces.ISetEventCoverPic;
import com.bj8264.alvetor.android.models.customer.CustomerEventDetail;
import com.bj8264.alvetor.android.models.customer.CustomerEventFollower;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventApply;
import com.bj8264.alvetor.android.models.entity.EventCoverPic;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.models.result.ResultClubEventList;
import com.bj8264.alvetor.android.models.result.ResultEventDetail;
import com.bj8264.alvetor.android.models.result.ResultPublishEventFormInformation;
import com.bj8264.alvetor.android.network.Event.request.FindClubEventList;
import com.bj8264.alvetor.android.network.Event.request.FindEditEventDetailByTid;
import com.bj8264.alvetor.android.network.Event.request.FindEventDetailByTid;
import com.bj8264.alvetor.android.network.Event.request.FindEventMyPublishList;
import com.bj8264.alvetor.android.network.Event.request.FindPublishEventFormInformation;
import com.bj8264.alvetor.android.network.Event.request.PublishEvent;
import com.bj8264.alvetor.android.popupwindow.EventPlayListPopupWindow;
import com.bj8264.alvetor.android.popupwindow.PublishedEventListPopupWindow;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.utils.upYun.UploadEventCoverPicTask;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PublishEventActivity extends BaseActivity implements
		View.OnClickListener,
		FindPublishEventFormInformation.ISetPublishEventFormInformation,
		ISetEventCoverPic, IEventMyPublishList,
		FindClubEventList.ISetClubEventList, IEditEventDetail, IEventDetail,
		IEventPublishResult {

	private static final String TAG = "PublishEventActivity";

	/**
	 * Request codes passed to each network call and echoed back to netSuccess and netError so the
	 * handlers can tell the calls apart.
	 */
	private static final int REQUEST_PUBLISH_EVENT_FORM_INFORMATION = 0;
	private static final int REQUEST_UPLOAD_EVENT_COVER_PIC = 1;
	private static final int REQUEST_PUBLISH_EVENT = 2;
	private static final int REQUEST_MY_PUBLISH_EVNET = 3;
	private static final int REQUEST_SELECTED_EVNET_DETAIL = 4;
	private static final int REQUEST_EDIT_EVNET_DETAIL = 5;

	/**
	 * Request codes for startActivityForResult. The values 0 to 4 also act as keys for the
	 * per-section draft flags in SPUtils, and the literal 5 is the sixth key.
	 */
	private static final int ACTION_UPLOAD_COVER_PIC = 0;
	private static final int ACTION_EVENT_BASIC_SITUATION = 1;
	private static final int ACTION_EVENT_MARK_COLLECT_PLACE = 2;
	private static final int ACTION_EVENT_TIME_SETTING = 3;
	private static final int ACTION_EVENT_DETAIL = 4;
	private static final int ACTION_CROP_IMAGE = 5;

	/**
	 * Values of the "tag" intent extra. initData treats any value other than TAG_PUBLISH_EVENT as
	 * edit mode, but cancel only shows a dialog for these two exact values.
	 */
	public static final int TAG_PUBLISH_EVENT = 0;
	public static final int TAG_EDIT_EVENT = 1;

	private int mTag;

	private String mCoverPicLoacPath;
	private String mEventPlay;
	/**
	 * Paging cursor received through setNext and passed to FindEventMyPublishList and to the
	 * past-events popup. It is null on the first request.
	 */
	private String mPage;

	/**
	 * In edit mode this holds the "tid" extra, defaulting to 0. In publish mode it holds the tid
	 * of the past event chosen for import.
	 */
	private Long mEditPublishEventId;

	private LinearLayout back;

	private TextView text_finish;
	private TextView text_back;

	private EventPlayListPopupWindow simpleListShowPopupWindow;
	private PublishedEventListPopupWindow myPublishEventShowPopupWindow;

	private EventCoverPic mEventCoverPic;
	/**
	 * The event being assembled. Every section writes into it, it is handed to each section
	 * activity and to PublishEvent, and it is replaced wholesale when a stored or fetched event is
	 * loaded.
	 */
	private EventDetail mPublishEventDetail;

	private List<String> mEventPlayList;
	private List<EventDetail> mMyPublishEventList;

	@InjectView(R.id.networkimageview_event_cover_pic)
	NetworkImageView mNetWorkIvCoverPic;

	@InjectView(R.id.imageview_event_cover_pic)
	ImageView mIvEventCoverPic;

	@InjectView(R.id.imageview_upload_event_cover_pic)
	ImageView mIvUploadEventCoverPic;

	@InjectView(R.id.textview_upload_cover_pic_title)
	TextView mTvUploadEventCoverPicTitle;

	@InjectView(R.id.textview_change_cover_pic)
	TextView mTvChangeCoverPic;

	@InjectView(R.id.linearlayout_event_play)
	LinearLayout mLlEventPlay;

	@InjectView(R.id.imageview_event_play)
	ImageView mIvEventPlay;

	@InjectView(R.id.linearlayout_event_basic_situation)
	LinearLayout mLlEventBasicSituation;

	@InjectView(R.id.imageview_event_basic_situation)
	ImageView mIvEventBasicSituation;

	@InjectView(R.id.linearlayout_mark_collect_place)
	LinearLayout mLlMarkCollectPlace;

	@InjectView(R.id.imageview_mark_collect_place)
	ImageView mIvMarkCollectPlace;

	@InjectView(R.id.linearlayout_event_time_setting)
	LinearLayout mLlEventTimeSetting;

	@InjectView(R.id.imageview_event_time_setting)
	ImageView mIvEventTimeSetting;

	@InjectView(R.id.linearlayout_event_detail)
	LinearLayout mLlEventDetail;

	@InjectView(R.id.imageview_event_detail)
	ImageView mIvEventDetail;

	@InjectView(R.id.textview_publish_event)
	TextView mTvPublishEvent;

	/**
	 * One completion flag per section. They are boxed Booleans, so initData must assign them
	 * before setPublicEventStatus or cancel unboxes them.
	 */
	private Boolean mIsUploadCoverPicComplete;
	private Boolean mIsEventPlayComplete;
	private Boolean mIsBasicSituationComplete;
	private Boolean mIsMarkCollectPlaceComplete;
	private Boolean mIsTimeSettingComplete;
	private Boolean mIsEventDetailComplete;

	// 裁剪后图片的保存文件
	private File tempFile;

	private CustomProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The order matters: initview creates progress and finds text_back, both of which
		// initData's loading calls use, and listeners are attached only after the data is in
		// place.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_publish_event);
		getActionBar().hide();
		initview();
		initData();
		initListener();

	}

	private void initview() {
		View v1 = findViewById(R.id.include_widget_common_top1);
		back = (LinearLayout) v1.findViewById(R.id.layout_back);
		text_finish = (TextView) v1.findViewById(R.id.text_finish);
		text_back = (TextView) v1.findViewById(R.id.text_back);
		text_back.setText(R.string.publish_event);

		text_finish.setVisibility(View.GONE);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				cancel();
			}
		});

		// The cover images stay disabled until loadEventCoverPic gives them a listener. Until a
		// cover exists, only the upload button starts picking a picture.
		mNetWorkIvCoverPic.setEnabled(false);
		mIvEventCoverPic.setEnabled(false);

		progress = new CustomProgressDialog(this);
	}

	private void initData() {

		// 初始化发布活动详情
		mPublishEventDetail = new EventDetail();

		// 初始化我的往期活动列表
		mMyPublishEventList = new ArrayList<EventDetail>();

		// 初始化活动玩法列表
		initEventPlayList();

		// 初始化完成状态
		mIsUploadCoverPicComplete = false;
		mIsEventPlayComplete = false;
		mIsBasicSituationComplete = false;
		mIsMarkCollectPlaceComplete = false;
		mIsTimeSettingComplete = false;
		mIsEventDetailComplete = false;

		// This mode decides the whole flow: publish restores the draft and fetches past events,
		// while edit fetches one event by tid.
		mTag = getIntent().getIntExtra("tag", TAG_PUBLISH_EVENT);

		if (mTag == TAG_PUBLISH_EVENT) {

			text_back.setText(R.string.publish_event);

			loadSPData();
			loadMyPublishEventData();

		} else {

			text_back.setText(R.string.edit_event);

			mEditPublishEventId = getIntent().getLongExtra("tid", 0);

			getEditPublishEventDetail();

		}

	}

	private void initEventPlayList() {

		mEventPlayList = new ArrayList<String>();

		mEventPlayList.add("高海拔登山");
		mEventPlayList.add("普通登山");
		mEventPlayList.add("攀岩攀冰");
		mEventPlayList.add("滑雪");
		mEventPlayList.add("自助游");
		mEventPlayList.add("休闲");
		mEventPlayList.add("露营");
		mEventPlayList.add("骑行");
		mEventPlayList.add("徒步");
		mEventPlayList.add("摄影");
		mEventPlayList.add("潜水");
		mEventPlayList.add("跑步/越野跑");
		mEventPlayList.add("线下聚会");
		mEventPlayList.add("其他");

	}

	/**
	 * A draft is restored only when the saved marker equals "1". Each flag is read from the same
	 * key cancel's save button writes it to: cover under 0, play under 1, basic situation under 2,
	 * gathering place under 3, times under 4 and details under 5.
	 */
	private void loadSPData() {

		if (SPUtils.getIsSavePublishEventDetail(this) != null) {

			if (SPUtils.getIsSavePublishEventDetail(this).equals("1")) {

				// 填充活动的详细信息
				mPublishEventDetail = SPUtils.getPublishEventDetail(this);

				// 填充活动的上传图片的情况
				if (SPUtils.getIsSavePublishEventItem(this, ACTION_UPLOAD_COVER_PIC) != null) {

					if (SPUtils.getIsSavePublishEventItem(this, ACTION_UPLOAD_COVER_PIC).equals("1")) {

						mIsUploadCoverPicComplete = true;
						// A restored cover exists only as the URL stored in the saved detail, so
						// it is shown through the network branch.
						loadEventCoverPic(0);

					}

				}

				// 填充活动的活动玩法的情况
				if (SPUtils.getIsSavePublishEventItem(this, ACTION_EVENT_BASIC_SITUATION) != null) {

					if (SPUtils.getIsSavePublishEventItem(this, ACTION_EVENT_BASIC_SITUATION).equals("1")) {

						mIsEventPlayComplete = true;
						// 填充活动的活动玩法内容
						mEventPlay = mPublishEventDetail.getType();
						mIvEventPlay.setSelected(true);

					}

				}

				// 填充活动的基本情况
				if (SPUtils.getIsSavePublishEventItem(this, ACTION_EVENT_MARK_COLLECT_PLACE) != null) {

					if (SPUtils.getIsSavePublishEventItem(this, ACTION_EVENT_MARK_COLLECT_PLACE).equals("1")) {
						mIsBasicSituationComplete = true;
						mIvEventBasicSituation.setSelected(true);

					}

				}

				// 填充活动的标记集合地点
				if (SPUtils.getIsSavePublishEventItem(this, ACTION_EVENT_TIME_SETTING) != null) {

					if (SPUtils.getIsSavePublishEventItem(this, ACTION_EVENT_TIME_SETTING).equals("1")) {

						mIsMarkCollectPlaceComplete = true;
						mIvMarkCollectPlace.setSelected(true);

					}

				}

				// 填充活动的时间设置
				if (SPUtils.getIsSavePublishEventItem(this, ACTION_EVENT_DETAIL) != null) {

					if (SPUtils.getIsSavePublishEventItem(this, ACTION_EVENT_DETAIL).equals("1")) {

						mIsTimeSettingComplete = true;
						mIvEventTimeSetting.setSelected(true);

					}

				}

				// 填充活动的详细介绍
				if (SPUtils.getIsSavePublishEventItem(this, 5) != null) {

					if (SPUtils.getIsSavePublishEventItem(this, 5).equals("1")) {

						mIsEventDetailComplete = true;
						mIvEventDetail.setSelected(true);

					}

				}

				// The publish button is recomputed from the restored flags; without this call it
				// would keep its initial state.
				setPublicEventStatus();

			}
		}
	}

	private void loadMyPublishEventData() {

		progress.show();
		// When this request finishes, netSuccess with REQUEST_MY_PUBLISH_EVNET shows the
		// past-events popup if the list is not empty.
		new FindEventMyPublishList(this, this, REQUEST_MY_PUBLISH_EVNET, mPage).commit();

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Keeps the soft keyboard hidden every time the activity comes back to the foreground,
		// including on return from section activities.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	private void initListener() {

		mIvUploadEventCoverPic.setOnClickListener(this);
		mLlEventPlay.setOnClickListener(this);
		mLlEventBasicSituation.setOnClickListener(this);
		mLlMarkCollectPlace.setOnClickListener(this);
		mLlEventTimeSetting.setOnClickListener(this);
		mLlEventDetail.setOnClickListener(this);
		mTvPublishEvent.setOnClickListener(this);
	}

	private void getEditPublishEventDetail() {

		progress.show();
		new FindEditEventDetailByTid(this, mEditPublishEventId, this, REQUEST_EDIT_EVNET_DETAIL).commit();

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.networkimageview_event_cover_pic:
		case R.id.imageview_event_cover_pic:
			MobclickAgent.onEvent(this, "activity_new_change_pic_click");
			// This case and the upload-button case both prepare a new timestamp-named jpg under an
			// "alvetor" folder in external storage and open the picker limited to one picture. The
			// file becomes the crop output later on.
			File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "alvetor");
			dir.mkdirs();
			tempFile = new File(dir, String.valueOf(new Date().getTime()) + ".jpg");
			Intent selectedPictureintent = new Intent(this, SelectedPictureActivity.class);
			selectedPictureintent.putExtra("intent_max_num", 1);
			startActivityForResult(selectedPictureintent, ACTION_UPLOAD_COVER_PIC);

			break;

		case R.id.imageview_upload_event_cover_pic:
			MobclickAgent.onEvent(this, "activity_new_upload_pic_click");
			File path = new File(Environment.getExternalStorageDirectory() + File.separator + "alvetor");
			path.mkdirs();
			tempFile = new File(path, String.valueOf(new Date().getTime()) + ".jpg");
			Intent mIntent = new Intent(this, SelectedPictureActivity.class);

			mIntent.putExtra("intent_max_num", 1);
			startActivityForResult(mIntent, ACTION_UPLOAD_COVER_PIC);
			break;

		case R.id.linearlayout_event_play:

			// The popup's confirm view returns to onClick with id
			// widget_simple_list_show_textview_confirm, carrying the chosen label in its tag.
			simpleListShowPopupWindow = new EventPlayListPopupWindow(this, mEventPlayList, mEventPlay, this, 0);

			simpleListShowPopupWindow.showAtLocation(findViewById(R.id.linearlayout_event_play), Gravity.CENTER_HORIZONTAL,
					0, 0);

			break;

		case R.id.linearlayout_event_basic_situation:
			MobclickAgent.onEvent(this, "activity_new_overview_click");

			Intent basicSituationIntent = new Intent(this, PublishEventBasicSituationActivity.class);
			// Each section activity receives its own completion flag as "status" together with the
			// shared detail. Its result is copied back in onActivityResult under the same action
			// code.
			basicSituationIntent.putExtra("status", mIsBasicSituationComplete);
			basicSituationIntent.putExtra("publishEventDetail", mPublishEventDetail);
			startActivityForResult(basicSituationIntent, ACTION_EVENT_BASIC_SITUATION);
			break;

		case R.id.linearlayout_mark_collect_place:

			Intent markCollectPlaceIntent = new Intent(this, PublishEventMarkCollectPlaceActivity.class);
			markCollectPlaceIntent.putExtra("status", mIsMarkCollectPlaceComplete);
			markCollectPlaceIntent.putExtra("publishEventDetail", mPublishEventDetail);
			startActivityForResult(markCollectPlaceIntent, ACTION_EVENT_MARK_COLLECT_PLACE);
			break;

		case R.id.linearlayout_event_time_setting:

			Intent timeSettingIntent = new Intent(this, PublishEventTimeSettingActivity.class);
			timeSettingIntent.putExtra("status", mIsTimeSettingComplete);
			timeSettingIntent.putExtra("publishEventDetail", mPublishEventDetail);
			startActivityForResult(timeSettingIntent, ACTION_EVENT_TIME_SETTING);
			break;

		case R.id.linearlayout_event_detail:

			Intent detailPlaceIntent = new Intent(this, PublishEventDetailActivity.class);
			detailPlaceIntent.putExtra("status", mIsEventDetailComplete);
			detailPlaceIntent.putExtra("publishEventDetail", mPublishEventDetail);
			startActivityForResult(detailPlaceIntent, ACTION_EVENT_DETAIL);
			break;

		case R.id.textview_publish_event:

			MobclickAgent.onEvent(this, "activity_new_publish_click");
			// The button is disabled before the request so a second tap cannot submit twice.
			// netError re-enables it so the user can retry.
			mTvPublishEvent.setEnabled(false);
			mTvPublishEvent.setSelected(false);

			// 发布活动
			progress.show();
			new PublishEvent(this, mPublishEventDetail, mTag, this, REQUEST_PUBLISH_EVENT).commit();

			break;

		case R.id.widget_simple_list_show_textview_confirm:

			mIvEventPlay.setSelected(true);
			// The chosen label travels in the view's tag under R.id.entity. A null tag leaves the
			// detail and the flags unchanged, and the popup is still dismissed.
			String eventPlay = (String) view.getTag(R.id.entity);
			Log.e("测试", "活动玩法:" + eventPlay);
			if (eventPlay != null) {
				mPublishEventDetail.setType(eventPlay);
				mEventPlay = eventPlay;

				mIsEventPlayComplete = true;
				setPublicEventStatus();
			}

			simpleListShowPopupWindow.dismiss();
			break;

		case R.id.widget_my_publish_event_show_textview_confirm:
			MobclickAgent.onEvent(this, "activity_new_import_previous_click");
			// Importing a past event fetches its full detail by tid. The detail arrives in
			// setEventDetail, and netSuccess then loads it into the form.
			EventDetail eventDetail = (EventDetail) view.getTag(R.id.entity);
			if (eventDetail != null) {
				Log.e("PublishEventActivity", "选中的往期活动是：" + eventDetail.getTitle());
				Log.e("PublishEventActivity", "选中的往期活动是：" + new Gson().toJson(eventDetail));
				mEditPublishEventId = eventDetail.getTid();
				getSelectedPublishEventDetail();
			}

			myPublishEventShowPopupWindow.dismiss();
			break;

		}
	}

	private void getSelectedPublishEventDetail() {

		progress.show();
		new FindEventDetailByTid(this, mEditPublishEventId, this, REQUEST_SELECTED_EVNET_DETAIL).commit();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK results change the form. Every result, cancelled or not, is still passed
		// to super.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			// Crop step: the cropped file in tempFile is uploaded asynchronously. setEventCoverPic
			// receives the uploaded picture, and netSuccess or netError dismisses the progress
			// dialog. An exception while starting the task is only printed.
			case ACTION_CROP_IMAGE:
				// 裁剪后的图片

				if (tempFile != null) {
					mCoverPicLoacPath = tempFile.getAbsolutePath();

					if (mCoverPicLoacPath != null) {

						try {

							progress.show();
							// 异步上传活动封面
							new UploadEventCoverPicTask(this, mCoverPicLoacPath, this, REQUEST_UPLOAD_EVENT_COVER_PIC)
									.execute();

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
				break;
			// The picker must return "result" equal to "select" and a comma-separated "selected"
			// list, of which only the first path is cropped. For example, "a.jpg,b.jpg" splits
			// into two entries and only a.jpg is sent to the crop action.
			case ACTION_UPLOAD_COVER_PIC:

				if (data.getStringExtra("result").equals("select") && data.getStringExtra("selected") != null) {

					List<String> imageUriList = Arrays.asList((data.getStringExtra("selected").split(",")));
					if (imageUriList.size() != 0) {
						File source = new File(imageUriList.get(0));
						Intent intent = new Intent();
						intent.setAction("com.android.camera.action.CROP");
						intent.setDataAndType(Uri.fromFile(source), "image/*");

						intent.putExtra("crop", true);
						intent.putExtra("scale", true);
						intent.putExtra("scaleUpIfNeeded", true);

						// x y轴长宽比例
						intent.putExtra("aspectX", 2);
						intent.putExtra("aspectY", 1);

						// 输出图片的大小
						intent.putExtra("outputX", 640);
						intent.putExtra("outputY", 320);

						intent.putExtra("return-data", false);
						intent.putExtra("output", Uri.fromFile(tempFile));
						startActivityForResult(intent, ACTION_CROP_IMAGE);
					}

				}

				break;
			case ACTION_EVENT_BASIC_SITUATION:

				MobclickAgent.onEvent(this, "activity_new_overview_back_click");

				mPublishEventDetail.setPlace(data.getStringExtra("eventPlace"));
				mPublishEventDetail.setNature(data.getIntExtra("natureIndex", 0));
				// The people count arrives as an int and is widened to long. Missing int extras
				// default to 0.
				mPublishEventDetail.setNumber(Long.valueOf((long) data.getIntExtra("peopleNum", 0)));
				mPublishEventDetail.setCost(data.getStringExtra("price"));
				mPublishEventDetail.setClubname(data.getStringExtra("clubName"));
				mPublishEventDetail.setIsIdcard(data.getIntExtra("idIdCard", 0));

				mIvEventBasicSituation.setSelected(true);
				mIsBasicSituationComplete = true;

				setPublicEventStatus();
				break;

			case ACTION_EVENT_MARK_COLLECT_PLACE:

				mIvMarkCollectPlace.setSelected(true);
				mPublishEventDetail.setCollectplace(data.getStringExtra("location"));
				// Latitude and longitude arrive as strings. Double.valueOf throws on null or on
				// text that is not a number.
				mPublishEventDetail.setLat(Double.valueOf(data.getStringExtra("latitude")));
				mPublishEventDetail.setLng(Double.valueOf(data.getStringExtra("longitude")));

				Log.e("PublishEventActivity", "选中的地点名称：" + data.getStringExtra("location"));
				Log.e("PublishEventActivity", "选中的地点lat：" + data.getStringExtra("latitude"));
				Log.e("PublishEventActivity", "选中的地点lng：" + data.getStringExtra("longitude"));

				mIsMarkCollectPlaceComplete = true;
				setPublicEventStatus();
				break;

			case ACTION_EVENT_TIME_SETTING:

				// Times are stored as strings. String.valueOf turns a missing extra into the text
				// "null", while the end time is stored as is.
				mPublishEventDetail.setStarttime(String.valueOf(data.getStringExtra("eventCollectTime")));
				mPublishEventDetail.setEndtime(data.getStringExtra("eventEndTime"));
				mPublishEventDetail.setExptime(String.valueOf(data.getStringExtra("eventApplyEndTime")));

				mIvEventTimeSetting.setSelected(true);
				mIsTimeSettingComplete = true;
				setPublicEventStatus();

				break;

			case ACTION_EVENT_DETAIL:

				mIvEventDetail.setSelected(true);
				mPublishEventDetail.setIntro(data.getStringExtra("intro"));
				mPublishEventDetail.setIntroCost(data.getStringExtra("cost"));
				mPublishEventDetail.setIntroOther(data.getStringExtra("other"));

				mIsEventDetailComplete = true;
				setPublicEventStatus();
				break;

			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Replaces the built-in list of fourteen play types with the list from the server response.
	 */
	@Override
	public void setClubEventList(ResultPublishEventFormInformation resultPublishEventFormInformation) {

		mEventPlayList = resultPublishEventFormInformation.getType();

	}

	@Override
	public void listClear() {
		mMyPublishEventList.clear();
	}

	/**
	 * Both list setters replace the reference to the past-events list rather than copying into it.
	 */
	@Override
	public void setClubEventList(ResultClubEventList resultClubEventList) {
		mMyPublishEventList = resultClubEventList.getActList();
	}

	@Override
	public void setEventList(List<EventDetail> list) {
		mMyPublishEventList = list;
	}

	@Override
	public void setNext(String next) {
		mPage = next;
	}

	/**
	 * Every case dismisses the progress dialog; some then show a popup or load the fetched event.
	 */
	@Override
	public void netSuccess(int requestCode) {
		switch (requestCode) {

		case REQUEST_PUBLISH_EVENT_FORM_INFORMATION:
			progress.dismiss();
			simpleListShowPopupWindow = new EventPlayListPopupWindow(this, mEventPlayList, mEventPlay, this, 0);

			simpleListShowPopupWindow.showAtLocation(findViewById(R.id.linearlayout_event_play), Gravity.CENTER_HORIZONTAL,
					0, 0);
			break;

		case REQUEST_UPLOAD_EVENT_COVER_PIC:
			progress.dismiss();
			break;

		case REQUEST_MY_PUBLISH_EVNET:
			progress.dismiss();
			// The past-events popup appears only when at least one event was returned. With none,
			// the form stays as restored.
			if (mMyPublishEventList.size() > 0) {
				myPublishEventShowPopupWindow = new PublishedEventListPopupWindow(this, mMyPublishEventList,
						mEventPlay, this, mPage);
				myPublishEventShowPopupWindow.setFocusable(true);
				myPublishEventShowPopupWindow.showAtLocation(findViewById(R.id.linearlayout_event_play),
						Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;

		// Import and edit both load the fetched detail through the same path; they differ only in
		// what loadSelectedPublishEvent does per mode.
		case REQUEST_SELECTED_EVNET_DETAIL:
			progress.dismiss();

			loadSelectedPublishEvent();

			break;

		case REQUEST_EDIT_EVNET_DETAIL:
			progress.dismiss();

			loadSelectedPublishEvent();

			break;

		case REQUEST_PUBLISH_EVENT:
			progress.dismiss();
			break;

		}
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// The dialog is dismissed for every code. Only a failed publish needs more, because its
		// button was disabled in onClick.
		progress.dismiss();
		switch (requestCode) {

		case REQUEST_PUBLISH_EVENT_FORM_INFORMATION:

			break;

		case REQUEST_UPLOAD_EVENT_COVER_PIC:

			break;

		case REQUEST_MY_PUBLISH_EVNET:

			break;

		case REQUEST_SELECTED_EVNET_DETAIL:

			break;

		case REQUEST_EDIT_EVNET_DETAIL:

			break;

		case REQUEST_PUBLISH_EVENT:
			mTvPublishEvent.setSelected(true);
			mTvPublishEvent.setEnabled(true);
			break;

		}
	}

	@Override
	public void setUploadResult(int Result) {
	}

	@Override
	public void setEventCoverPic(EventCoverPic eventCoverPic) {

		// The attachment id and URL are stored in the detail so publishing refers to the uploaded
		// picture. The preview is then drawn from the local cropped file, type 1, without
		// downloading it again.
		mEventCoverPic = eventCoverPic;

		mPublishEventDetail.setAid(eventCoverPic.getAttachIid());
		mPublishEventDetail.setCoverpic(eventCoverPic.getImgUrl());

		mIsUploadCoverPicComplete = true;
		setPublicEventStatus();
		loadEventCoverPic(1);
	}

	/**
	 * 加载显示上传活动的封面图
	 * 
	 * @param type
	 *            0: 网络加载 1: 本地加载
	 */
	private void loadEventCoverPic(int type) {

		// Any type other than 0 takes the local branch, which needs mCoverPicLoacPath from the
		// crop step. Type 0 appends a fixed suffix to the detail's cover URL and loads it through
		// Volley. Both branches make the shown image clickable so the cover can be picked again,
		// and swap the upload prompt for the change label.
		if (type == 0) {

			// 加载网络图片
			mNetWorkIvCoverPic.setImageUrl(mPublishEventDetail.getCoverpic() + "!t3w600h300", VolleyNet.getInstance(this)
					.getImageLoader());
			mNetWorkIvCoverPic.setVisibility(View.VISIBLE);
			mIvEventCoverPic.setVisibility(View.GONE);

			mNetWorkIvCoverPic.setEnabled(true);
			mNetWorkIvCoverPic.setOnClickListener(this);

		} else {

			// 加载本地图片
			ImageLoader.getInstance().displayImage("file:///" + Utils.getImageExifInfo(mCoverPicLoacPath).getAddr(),
					mIvEventCoverPic);

			mNetWorkIvCoverPic.setVisibility(View.GONE);
			mIvEventCoverPic.setVisibility(View.VISIBLE);

			mIvEventCoverPic.setEnabled(true);
			mIvEventCoverPic.setOnClickListener(this);
		}

		mTvChangeCoverPic.setVisibility(View.VISIBLE);
		mIvUploadEventCoverPic.setVisibility(View.GONE);
		mTvUploadEventCoverPicTitle.setVisibility(View.GONE);
	}

	/**
	 * Called after every flag change so the button's enabled and selected states always follow the
	 * six flags together.
	 */
	private void setPublicEventStatus() {
		// 判断设置发布活动的状态
		if (mIsUploadCoverPicComplete && mIsEventPlayComplete && mIsBasicSituationComplete
				&& mIsMarkCollectPlaceComplete && mIsTimeSettingComplete && mIsEventDetailComplete) {

			mTvPublishEvent.setEnabled(true);
			mTvPublishEvent.setSelected(true);

		} else {

			mTvPublishEvent.setEnabled(false);
			mTvPublishEvent.setSelected(false);

		}
	}

	private void loadSelectedPublishEvent() {

		// In publish mode a loaded event replaces any draft. Clearing the marker and the flags
		// stops loadSPData from restoring the old draft next time.
		if (mTag == TAG_PUBLISH_EVENT) {

			SPUtils.putIsSavePublishEventDetail(this, "0");
			SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, false, ACTION_UPLOAD_COVER_PIC);
			SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, false, ACTION_EVENT_BASIC_SITUATION);
			SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, false, ACTION_EVENT_MARK_COLLECT_PLACE);
			SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, false, ACTION_EVENT_TIME_SETTING);
			SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, false, ACTION_EVENT_DETAIL);
			SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, false, 5);

		}

		// 上传图片
		mIsUploadCoverPicComplete = true;

		// 活动玩法状态
		mIsEventPlayComplete = true;
		mIvEventPlay.setSelected(true);

		// 标记活动基本情况
		mIsBasicSituationComplete = true;
		mIvEventBasicSituation.setSelected(true);

		// 标记集合地点
		mIsMarkCollectPlaceComplete = true;
		mIvMarkCollectPlace.setSelected(true);

		// 时间设置
		if (mTag == TAG_EDIT_EVENT) {

			mIsTimeSettingComplete = true;
			mIvEventTimeSetting.setSelected(true);

		} else {
			mIsTimeSettingComplete = false;
			mIvEventTimeSetting.setSelected(false);

		}

		// 活动详情
		mIsEventDetailComplete = true;
		mIvEventDetail.setSelected(true);

		mEventPlay = mPublishEventDetail.getType();

		setPublicEventStatus();

		// The loaded detail only has a cover URL, so the network branch draws it.
		loadEventCoverPic(0);
	}

	/**
	 * 点击了返回按钮
	 */
	@Override
	public void onBackPressed() {

		cancel();
	}

	/**
	 * 取消正在编辑的活动
	 */
	private void cancel() {

		// Leaving with nothing filled finishes straight away. Otherwise a dialog decides what
		// happens to the partial input.
		if (!mIsUploadCoverPicComplete && !mIsEventPlayComplete && !mIsBasicSituationComplete
				&& !mIsMarkCollectPlaceComplete && !mIsTimeSettingComplete && !mIsEventDetailComplete) {
			// 都未填充内容
			finish();
		} else {

			if (mTag == TAG_PUBLISH_EVENT) {

				CustomAlertDialog.Builder cancelDialog = new CustomAlertDialog.Builder(PublishEventActivity.this);
				cancelDialog.setMessage(R.string.is_save_event_detail);
				// Save writes each flag under its key, sets the marker to "1" and stores the
				// detail, then finishes. loadSPData reads these back on the next publish.
				cancelDialog.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						// 保存写了的段落
						SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, mIsUploadCoverPicComplete,
								ACTION_UPLOAD_COVER_PIC);

						SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, mIsEventPlayComplete,
								ACTION_EVENT_BASIC_SITUATION);

						SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, mIsBasicSituationComplete,
								ACTION_EVENT_MARK_COLLECT_PLACE);

						SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, mIsMarkCollectPlaceComplete,
								ACTION_EVENT_TIME_SETTING);

						SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, mIsTimeSettingComplete,
								ACTION_EVENT_DETAIL);

						SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, mIsEventDetailComplete, 5);

						SPUtils.putIsSavePublishEventDetail(PublishEventActivity.this, "1");

						SPUtils.putPublishEventDetail(PublishEventActivity.this, mPublishEventDetail);
						finish();

					}
				});
				// Discard clears the flags and sets the marker to "0". The stored detail is kept,
				// but loadSPData ignores it while the marker is "0".
				cancelDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, false, ACTION_UPLOAD_COVER_PIC);

						SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, false,
								ACTION_EVENT_BASIC_SITUATION);

						SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, false,
								ACTION_EVENT_MARK_COLLECT_PLACE);

						SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, false, ACTION_EVENT_TIME_SETTING);

						SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, false, ACTION_EVENT_DETAIL);

						SPUtils.putIsSavePublishEventItem(PublishEventActivity.this, false, 5);

						SPUtils.putIsSavePublishEventDetail(PublishEventActivity.this, "0");
						dialog.dismiss();

						finish();

					}
				});
				cancelDialog.create().show();
			} else if (mTag == TAG_EDIT_EVENT) {

				CustomAlertDialog.Builder editCancelDialog = new CustomAlertDialog.Builder(PublishEventActivity.this);
				editCancelDialog.setMessage(R.string.is_save_event_detail_edit);
				// In edit mode, confirm leaves without saving anything, and cancel only closes the
				// dialog so editing continues.
				editCancelDialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						finish();

					}
				});
				editCancelDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				});
				editCancelDialog.create().show();
			}

		}

	}

	@Override
	public void setEditEventDetail(EventDetail eventDetail) {

		// The place text is split on the full-width comma and stored as a JSON array. For example,
		// "A，B" becomes ["A","B"]. getPlace must not return null here.
		String[] eventPlaces = eventDetail.getPlace().split("，");

		mPublishEventDetail = eventDetail;
		// The edit id is copied into the detail so it carries the tid of the event being edited.
		mPublishEventDetail.setTid(mEditPublishEventId);
		mPublishEventDetail.setPlace(new Gson().toJson(eventPlaces));

	}

	@Override
	public void setResultEventDetail(ResultEventDetail resultEventDetail) {

	}

	@Override
	public void setCustomerEventDetail(CustomerEventDetail customerEventDetail) {

	}

	@Override
	public void setEventDetail(EventDetail eventDetail) {

		// Same place conversion as for edit, but the imported event keeps its own tid.
		String[] eventPlaces = eventDetail.getPlace().split("，");
		mPublishEventDetail = eventDetail;
		mPublishEventDetail.setPlace(new Gson().toJson(eventPlaces));

	}

	@Override
	public void setEventApply(EventApply eventApply) {

	}

	@Override
	public void setCustomerEventFollower(CustomerEventFollower customerEventFollower) {

	}

	@Override
	public void setApplyStatus(int applyStatus) {

	}

	@Override
	public void setEventPublishResult(int Result) {
		// Edit mode only shows a toast and finishes. Publish mode reports RESULT_OK to the caller
		// and clears the saved draft before finishing.
		if (mTag == TAG_EDIT_EVENT) {
			Toast.makeText(this, "活动编辑成功", Toast.LENGTH_SHORT).show();
		} else {
			setResult(RESULT_OK);

			SPUtils.putIsSavePublishEventItem(this, false, ACTION_UPLOAD_COVER_PIC);

			SPUtils.putIsSavePublishEventItem(this, false, ACTION_EVENT_BASIC_SITUATION);

			SPUtils.putIsSavePublishEventItem(this, false, ACTION_EVENT_MARK_COLLECT_PLACE);

			SPUtils.putIsSavePublishEventItem(this, false, ACTION_EVENT_TIME_SETTING);

			SPUtils.putIsSavePublishEventItem(this, false, ACTION_EVENT_DETAIL);

			SPUtils.putIsSavePublishEventItem(this, false, 5);

			SPUtils.putIsSavePublishEventDetail(this, "0");
		}

		finish();

	}
}
