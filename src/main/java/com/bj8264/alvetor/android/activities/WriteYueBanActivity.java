/*
 * Composes a yue ban post from text, up to three pictures, begin and end dates and a location,
 * then hands them back to the caller as Intent extras. onCreate sets up the views, starts a GPS
 * locate and wires the clicks. Each click starts a child activity whose result returns through
 * onActivityResult by request code. Those results fill shared fields: selectPictures,
 * mBeginDate/mEndDate with their month labels mExp1/mExp3, the location text and coordinates, and
 * mDraftId. Location callbacks write the same location fields, so whichever arrives last wins.
 * Send validates the input and returns it with RESULT_OK; back asks whether to save a type-1
 * draft, and onResume refreshes the draft badge.
 */
package com.bj8264.alvetor.android.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.WriteYuebanSelectedPicAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.interfaces.IGetDefaultLocation;
import com.bj8264.alvetor.android.interfaces.IGetDefaultLocation2;
import com.bj8264.alvetor.android.models.entity.DraftFeed;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.LocationGPS;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WriteYueBanActivity extends BaseActivity implements View.OnClickListener, 
IGetDefaultLocation, WriteYuebanSelectedPicAdapter.OnYueSelectPicListener,IGetDefaultLocation2{
	private static final String TAG = "WriteYuebanActivity";
	
	@InjectView(R.id.layout_back)
	LinearLayout mNavBackBtn;
	@InjectView(R.id.text_back)
	TextView mBackText;
	@InjectView(R.id.text_finish)
	TextView mNavSendBtn;
	
	@InjectView(R.id.linearlayout_select_date)
	LinearLayout mLlSelectDate;
	@InjectView(R.id.write_select_date)
	TextView mSelectDate;
	@InjectView(R.id.write_edit_content)
	EditText mContentEdit;
	@InjectView(R.id.write_image_container)
	GridView mImageGrid;
	@InjectView(R.id.write_my_location)
	TextView mLocationBtn;
	@InjectView(R.id.framelayout_write_yue_ban_draft)
	FrameLayout mFlDraft;
	@InjectView(R.id.textview_write_yue_ban_draft_bubble)
	TextView mTvDraftBubble;
	
	private WriteYuebanSelectedPicAdapter mSelectedPicAdapter;
	
	
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; each child
	 * screen needs its own value.
	 */
	private static final int ACTION_ADD_PIC = 1;
	private static final int ACTION_ADD_LOCATION = 30;
	private static final int ACTION_ADD_DATE = 40;
	private static final int ACTION_DRAFT = 41;
	
	public static WriteYueBanActivity mInstance;
	private ArrayList<SelectPicture> selectPictures;//插入的图片列表
	private String feedContent;//feed的内容
	
	private String mLocationText;
	private double mLatitude;
	private double mLongitude;
	private LocationGPS mLocationGPS2=null;
	private String mExp1;//约伴时间，显示为X月，不包含日期
	private String mExp3;//约伴结束时间，显示为X月，不包含日期
	private String  mBeginDate; //约伴开始时间（包含年、月、日）
	private String  mEndDate;//约伴结束时间（包含年、月、日）
	/**
	 * Null until a draft is restored, and then reused at send time so the post keeps that id;
	 * otherwise send takes a new id from the current time.
	 */
	private Long mDraftId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_yue_ban);
		getActionBar().hide();
		mInstance  = this;
		// initView creates selectPictures and the adapter, which the callbacks and
		// onActivityResult rely on.
		initView();
		initListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}
	
	private void initData() {
		// Type 1 is the draft type that back() saves. A non-null list shows the badge with its
		// size, and null hides it.
		List<DraftFeed> draftList = FeedUtils.getDraftFeed(this, 1);
		if (draftList != null) {
			mFlDraft.setVisibility(View.VISIBLE);
			mTvDraftBubble.setText(String.valueOf(draftList.size()));
		} else {
			mFlDraft.setVisibility(View.GONE);
		}
	}

	private void initView() {
		mBackText.setText("发约伴");
		// LocationGPS reports back through this activity's location callbacks. locate is called
		// only here, and onPause stops it.
		mLocationGPS2 =  LocationGPS.getInstance(this,this,true);
		mLocationGPS2.locate();
		selectPictures = new ArrayList<SelectPicture>();
		 // The adapter shares the selectPictures list, so every change to the list must be
		 // followed by notifyDataSetChanged.
		 mSelectedPicAdapter = new WriteYuebanSelectedPicAdapter(this, selectPictures);
		 mSelectedPicAdapter.setOnYueSelectPicListener(this);
		mImageGrid.setAdapter(mSelectedPicAdapter);
		mNavSendBtn.setText(R.string.send);
		
	}
	
	private void initListener() {
		
		mLlSelectDate.setOnClickListener(this);
		mNavBackBtn.setOnClickListener(this);
		mNavSendBtn.setOnClickListener(this);
		mLocationBtn.setOnClickListener(this);
		mFlDraft.setOnClickListener(this);
	}
	
	/**
	 * Only RESULT_OK results are handled; a cancelled child screen leaves every field as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == ACTION_ADD_PIC) {
				if(data.getStringExtra("result").equals("select"))
				{
					if (data.getStringExtra("selected") != null) {
						// The picker returns the whole selection as comma-separated addresses, so
						// the list is replaced rather than extended.
						selectPictures.clear();
						String selected = data.getStringExtra("selected");
						Log.e(TAG,"selected = " + selected);
						List<String> uriList = Arrays.asList(selected.split(","));
							if(uriList.size()!=0)
							{
								for(String uri : uriList)
								{
									// The first address is added here, and the loop below then
									// finds it and only marks it scanned. For a later address,
									// added stays true only if an existing entry has the same
									// address. For example, with entries a and b and uri c, both
									// comparisons fail and c is appended, while a repeated a is
									// skipped.
									if(selectPictures.size() == 0){
										SelectPicture sp = Utils.getImageExifInfo(uri);
										sp.setScaned(true);
										selectPictures.add(sp);
									}
									boolean added = true;
									for(int i =0;i<selectPictures.size();i++)
									{
										if(selectPictures.get(i).getAddr().equals(uri))
										{
											selectPictures.get(i).setScaned(true);
											added = true;
											break;
										}else{
											added = false;
										}
									}
									if(!added){
										//多张图片时到第二张后都执行这段操作
										SelectPicture sp = Utils.getImageExifInfo(uri);
										sp.setScaned(true);
										selectPictures.add(sp);
									}
								}
							}
						
					}
					mSelectedPicAdapter.notifyDataSetChanged();
				}
			} else if(requestCode == ACTION_ADD_LOCATION){
				//定位地址
				int mFlag = data.getIntExtra("flag",0);
				// Flag 1 means a location was chosen. Any other value, including a missing extra,
				// resets the text to empty and the coordinates to zero.
				if(1 == mFlag){
					this.mLocationText = data.getStringExtra("location");
					this.mLatitude = data.getDoubleExtra("latitude", 0);
					this.mLongitude = data.getDoubleExtra("longitude", 0);
					Log.e(TAG, "mLocationText\t= " + mLocationText);
					Log.e(TAG, "mLatitude\t\t= " + mLatitude);
					Log.e(TAG, "mLongitude\t\t= " + mLongitude);
					if(!mLocationText.isEmpty()){
						mLocationBtn.setText(mLocationText);
					}
				}else{
					mLocationText = "";
					mLatitude = 0;
					mLongitude = 0;
					mLocationBtn.setText(R.string.location_is_empty);
				}
				
			} else if (requestCode == ACTION_ADD_DATE) {
				// showDateTextView parses these strings with TimeUtils.datePattern.
				this.mBeginDate = data.getStringExtra("begin_date");
				this.mEndDate   = data.getStringExtra("end_date");
				
				//显示文字
				showDateTextView();
				//显示提示框
				showDialog();
			} else if (requestCode == ACTION_DRAFT) {
				//草稿
				//清空画面
				clearInput();
				// clearInput runs first so the draft replaces whatever was on screen. A missing
				// draftId gives 0, which skips loading. A restored draft is deleted from storage
				// and the badge is recomputed, so the draft is not listed while it is being
				// edited.
				mDraftId = data.getLongExtra("draftId", 0);
				if (mDraftId != 0) {
					DraftFeed df = FeedUtils.getDraftFeed(this, String.valueOf(mDraftId));
					if (df != null) {
						selectPictures.addAll(df.getSelectPictureList());
						feedContent = df.getContent();
						this.mBeginDate = df.getBeginDate();
						this.mEndDate   = df.getEndDate();
						//显示文字
						showDateTextView();
						
					}
					//内容
					if (feedContent != null) {
						insertText(feedContent, false);
					}
					mSelectedPicAdapter.notifyDataSetChanged();
					// 删除该草稿
					FeedUtils.deleteDraftFeed(this, String.valueOf(mDraftId));
					// 更新草稿提醒
					initData();
				}
			}
		}
	}
	
	/**
	 * 显示约伴时间
	 */
	private void showDateTextView(){
		// Calendar.MONTH is zero-based, so a March begin date gives 2 and mExp1 becomes 3月.
		// Without a begin date, the label falls back to the current month.
		if(mBeginDate != null && mBeginDate.length() > 0){
			
			Calendar bc = Calendar.getInstance();
			bc.setTime(TimeUtils.parse(mBeginDate, TimeUtils.datePattern));
			mExp1 = (bc.get(Calendar.MONTH) + 1) + "月";
			String begin = TimeUtils.getYearMonthDayFromString(mBeginDate, TimeUtils.ymdPatternSc2);
			mSelectDate.setText(begin + " - 待定");
		}else{
			Calendar bcm = Calendar.getInstance();
			mExp1 = (bcm.get(Calendar.MONTH) + 1) + "月";
			mSelectDate.setText(mExp1 + "- " + "待定");
		}
		
		// When an end date exists, the text set above is overwritten with both formatted dates.
		// Without one, mExp3 is empty and the begin-only text stays.
		if(mEndDate != null && mEndDate.length() > 0){
			Calendar ec = Calendar.getInstance();
			ec.setTime(TimeUtils.parse(mEndDate, TimeUtils.datePattern));
			mExp3 = (ec.get(Calendar.MONTH) + 1) + "月";
			String begin = TimeUtils.getYearMonthDayFromString(mBeginDate, TimeUtils.ymdPatternSc2);
			String end = TimeUtils.getYearMonthDayFromString(mEndDate, TimeUtils.ymdPatternSc2);
			mSelectDate.setText(begin + " - " + end);
		}else{
			mExp3 = "";
		}
		Log.e(TAG, "mBeginDate\t= " + mBeginDate);
		Log.e(TAG, "mEndDate\t\t= " + mEndDate);
		Log.e(TAG, "mExp1\t= " + mExp1);
		Log.e(TAG, "mExp3   = " + mExp3);
	}
	
	/**
	 * 显示约伴提醒
	 */
	private void showDialog(){
		//是否首次编辑？&& 开始时间是否在72小时内？
		if(SPUtils.getIsCurrentVersionFirstWriteYueban(WriteYueBanActivity.this)
				&& TimeUtils.getIsYuebanStartTimeIn72Hours(WriteYueBanActivity.this, this.mBeginDate)){
			
			//更新SP中是否首次编辑值
			SPUtils.putIsCurrentVersionFirstWriteYueban(WriteYueBanActivity.this);
			
			//显示提醒框
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(WriteYueBanActivity.this);
			// Reached only when the stored first-write flag holds for the current version and
			// TimeUtils judges the begin date to be within 72 hours. The flag is updated before
			// the dialog is built.
			builder.setMessage(R.string.yue_ban_nearby_leave_message_dialog_text);
			builder.setPositiveButton("去看看", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Passes the trimmed post text to WriteSimpleTextActivity with the tags for
					// this screen; this screen is not finished.
					Intent intent = new Intent(WriteYueBanActivity.this, WriteSimpleTextActivity.class);
					intent.putExtra("tag", WriteSimpleTextActivity.TAG_WRITE_NEARBY_MESSAGE);
					intent.putExtra("tag_write_nearby_message", WriteSimpleTextActivity.TAG_WRITE_NEARBY_MESSAGE_FROM_WRITE_YUE);
					intent.putExtra("content", mContentEdit.getEditableText().toString().trim());
					startActivity(intent);
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("朕知道了", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}
	
	/**
	 * 清空画面内的内容和图片
	 */
	private void clearInput() {
		// Empties the text and the shared picture list; the date and location fields are kept.
		feedContent = "";
		selectPictures.clear();
		mContentEdit.setText(feedContent);
		mSelectedPicAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 在光标处插入
	 */
	private void insertText(String text,boolean needBack){
		// An index of -1 (no selection) and an index equal to the length both fall to append. For
		// example, with length 10 and the cursor at 3, the text is inserted at 3. With needBack,
		// the cursor moves to index + 1.
		int index = mContentEdit.getSelectionStart();
		Editable edit = mContentEdit.getEditableText();
		if(index >=0 && index < edit.length()){
			edit.insert(index, text);
		}else{
			edit.append(text);
		}
		if(needBack){
			mContentEdit.setSelection(index + 1);
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.linearlayout_select_date://约什么时间
				intent = new Intent(this, SelectDateActivity.class);
				startActivityForResult(intent, ACTION_ADD_DATE);
				break;
			case R.id.write_my_location://选地理位置
				intent = new Intent(this, SelectLocation.class);
				startActivityForResult(intent,ACTION_ADD_LOCATION);
				break;
			case R.id.framelayout_write_yue_ban_draft:
				Intent draftIntent = new Intent(this, DraftActivity.class);
				draftIntent.putExtra("type", 1);
				startActivityForResult(draftIntent, ACTION_DRAFT);
				break;
			case R.id.layout_back:
				back();
				break;
			case R.id.text_finish:
				// The text is not trimmed here, so spaces count toward the 20. Checks run in
				// order: empty text, fewer than 20 characters, no picture, no begin date. Each
				// failure only toasts and keeps the screen open. For example, 25 characters with
				// no picture gives the picture message.
				feedContent = mContentEdit.getEditableText().toString();
				if(feedContent.length() > 0 && !feedContent.equals("")){
					if (feedContent.length() < 20) {
						Utils.toast(this, getResources().getString(R.string.feed_yue_ban_content_min_length));
					} else if (selectPictures.size() <= 0) {
						Utils.toast(this, getResources().getString(R.string.feed_yue_pic_cannot_be_null));
					} else if(StringUtils.isStringEmpty(mBeginDate)){
						Utils.toast(this, getResources().getString(R.string.feed_exp1_cannot_be_null));
					} else {
						// The caller reads these keys, including type 1 and draftId, from the
						// RESULT_OK data.
						Intent i = new Intent();
						i.putExtra("sp", selectPictures);
						i.putExtra("content", feedContent);
						i.putExtra("location", mLocationText);
						i.putExtra("latitude", mLatitude);
						i.putExtra("longitude", mLongitude);
						i.putExtra("type",1);
						i.putExtra("exp1",mExp1);
						i.putExtra("exp3",mExp3);
						i.putExtra("begin_date", mBeginDate);
						i.putExtra("end_date", mEndDate);
						// 草稿id
						if (mDraftId == null || mDraftId == 0) {
							// No draft was restored, so the current time in milliseconds becomes
							// the id.
							mDraftId = new Date().getTime();
						}
						i.putExtra("draftId", mDraftId);
						setResult(RESULT_OK, i);
						finish();
					}
				}else{
					Utils.toast(this, getResources().getString(R.string.feed_content_cannot_be_null));
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void removePhoto(int item) {
		// item is an adapter position, which equals the list index because the adapter shares this
		// list.
		selectPictures.remove(item);
		mSelectedPicAdapter.notifyDataSetChanged();
	}

	@Override
	public void addPhoto() {
		// Three is both the cap checked here and the maximum passed to the picker.
		if (selectPictures.size() >= 3) {
			Utils.toast(this, getString(R.string.choose_nine_picture));
		} else {
			Intent intent = new Intent(this, SelectedPictureActivity.class);
			intent.putExtra("intent_max_num", 3);
			StringBuffer sb = new StringBuffer();
			for(int i = 0;i<selectPictures.size();i++)
			{
				sb.append(selectPictures.get(i).getAddr());
				sb.append(",");
			}
			if(sb.length()!=0)
			{
				// Drops the trailing comma, so entries a and b give a,b. With no pictures, the
				// extra is left out.
				String selected = sb.substring(0, sb.length()-1);
				intent.putExtra("selected", selected);
			}
			startActivityForResult(intent, ACTION_ADD_PIC);
		}
	}

	@Override
	public void lookPhoto() {
		
	}

	@Override
	public void setDefaultLocation(String defaultLocation) {
		// Overwritten if the user later picks a location in the child screen.
		mLocationText = defaultLocation;
		mLocationBtn.setText(defaultLocation);
	}
	@Override
	public void setDefaultLatitude(double defaultLatitude) {
		mLatitude = defaultLatitude;
	}
	@Override
	public void setDefaultLongitude(double defaultLongitude) {
		mLongitude = defaultLongitude;
	}
	
	@Override
	public void setDefaultLoactionSuccess() {
	}

	@Override
	public void setDefaultLocationFail() {
		mLocationBtn.setText("定位失败");
	}

	@Override
	protected void onPause() {
		// Since locate runs only in initView, returning from a child screen does not restart
		// location updates.
		if(mLocationGPS2 != null){
			mLocationGPS2.stopLocation();
		}
		super.onPause();
	}
	
	
	@Override
	public void notifyLocateDone() {
		// The city name and coordinates are read from stored values, not passed in. The
		// coordinates replace the fields only when both are nonzero, so a zero reading keeps the
		// previous position while the city text still updates.
		String cityName = SPUtils.getLocation(this);
		Log.e(TAG,"cityName");
		if(cityName!=null && !cityName.equals("")){
			Log.e(TAG,"cityName != null && !cityName.equals(\"\")");
			mLocationBtn.setText(cityName);
			double tempLat = Double.valueOf(Utils.getCurrentLat(this));
			double tempLng = Double.valueOf(Utils.getCurrentLng(this));
			if(tempLat !=0 && tempLng!=0 ){
				this.mLatitude = tempLat;
				this.mLongitude = tempLng;
				Log.e(TAG,"mLatitude = " + this.mLatitude);
				Log.e(TAG,"mLongitude = "+ this.mLongitude);
				this.mLocationText = SPUtils.getLocation(this);
				Log.e(TAG, "mLocationText = " + this.mLocationText);
			}
		}else{
			Log.e(TAG,"!!!!!cityName != null && !cityName.equals(\"\")");
			mLocationBtn.setText("定位失败");
		}
	}

	@Override
	public void notifyLocateFailed() {
		Log.e(TAG,"notifLocateFailed");
		mLocationBtn.setText("定位失败");
	}

	@Override
	public void onBackPressed() {
		back();
	}
	
	// 离开页面，有内容时询问是否保存草稿
	private void back() {
		// The text is trimmed, so whitespace-only text leaves with RESULT_CANCELED and no dialog.
		// Otherwise, yes saves a type-1 draft with the current time as its id and finishes, while
		// cancel finishes without saving.
		feedContent = mContentEdit.getEditableText().toString().trim();
		if (feedContent.equals("")) {
			setResult(RESULT_CANCELED);
			finish();
		} else {
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(WriteYueBanActivity.this);
			builder.setMessage(R.string.quit_write);
			builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				// 保存草稿
				public void onClick(DialogInterface dialog, int which) {
					DraftFeed df = new DraftFeed();
					df.setId(new Date().getTime());
					df.setContent(feedContent);
					df.setSelectPictureList(selectPictures);
					df.setTime(new Date().getTime());
					df.setType(1);
					df.setBeginDate(mBeginDate);
					df.setEndDate(mEndDate);
					FeedUtils.saveDraftFeed(WriteYueBanActivity.this, df);
					dialog.dismiss();
					finish();
				}
			});
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			builder.create().show();
		}
	}
	
}
