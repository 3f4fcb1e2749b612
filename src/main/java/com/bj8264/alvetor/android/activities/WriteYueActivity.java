/*
 * Screen for composing a post with text, up to three pictures, a travel date range and a place.
 * onCreate starts a location lookup, whose IGetDefaultLocation callbacks fill in the default place
 * and coordinates. The date, location and picture screens are launched for results, and
 * onActivityResult copies their answers into the shared fields. The send button checks that there
 * is content and at least one picture, then returns everything to the caller in the result intent
 * and finishes.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.YueSelectedPicAdapter;
import com.bj8264.alvetor.android.it.IGetDefaultLocation;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.utils.LocationGPS2;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WriteYueActivity extends BaseActivity implements
		View.OnClickListener, IGetDefaultLocation,
		YueSelectedPicAdapter.OnYueSelectPicListener {
	/**
	 * Request codes that onActivityResult uses to tell the three result screens apart.
	 */
	private static final int ACTION_ADD_DATE = 40;
	private static final int ACTION_ADD_LOCATION = 30;
	private static final int ACTION_ADD_PIC = 1;
	private static final String TAG	= "WriteYueActivity";
	
	private ArrayList<SelectPicture> selectPictures;
	private YueSelectedPicAdapter mSelectedPicAdapter;
	
	/** 返回按钮 */
	@InjectView(R.id.layout_back) LinearLayout mNavBackBtn;
	/** 返回文字 */
	@InjectView(R.id.text_back)	TextView mBackText;
	/** 发送按钮 */
	@InjectView(R.id.text_finish) TextView mNavSendBtn;
	/** 出行日期 */
	@InjectView(R.id.write_select_date) TextView mSelectDate;
	/** 写约内容 */
	@InjectView(R.id.write_edit_content) EditText mContentEdit;
	/** 约伴图集 */
	@InjectView(R.id.write_image_container) GridView mImageGrid;
	/** 定位按钮 */
	@InjectView(R.id.write_my_location) TextView mLocationBtn;
	
	//发送参数
	private LocationGPS2 mLocationGPS2;
	private String mLocationText; //地点
	private double mLatitude;
	private double mLongitude;
	/**
	 * Month labels such as "3月" derived from the chosen dates; mExp3 becomes empty when there is
	 * no end date.
	 */
	private String mExp1;				// 开始月份
	private String mExp3;				// 结束月份
	private String mBeginDate;			// 开始日期
	private String mEndDate;			// 结束日期
	private String feedContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_yue);
		
		getActionBar().hide();
		
		mBackText.setText("约伴");
		
		// 开启定位
		mLocationGPS2 = LocationGPS2.getInstance(this, true);
		// Results arrive through the IGetDefaultLocation callbacks; onPause stops the lookup.
		mLocationGPS2.locate();
		
		/** 图片结果集 */
		selectPictures = new ArrayList<SelectPicture>();
		mSelectedPicAdapter = new YueSelectedPicAdapter(this, selectPictures);
		/** 图片增删监听器 */
		mSelectedPicAdapter.setOnYueSelectPicListener(this);
		mImageGrid.setAdapter(mSelectedPicAdapter);
		
		mSelectDate.setOnClickListener(this);
		mNavBackBtn.setOnClickListener(this);
		mNavSendBtn.setOnClickListener(this);
		mLocationBtn.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == ACTION_ADD_PIC) {
				// 选择图片
				if (data.getStringExtra("result")
						.equals("select")) {
					/**
					 * 选择图片
					 * 1、得到其中的Selected的List<String>-->selectedList;
					 * 2、将其加入到selectPictures中
					 */
					// 得到选择图片的信息
					if (data.getStringExtra("selected") != null) {
						// 如果不是空的则清空，因为获取的是所有的
						selectPictures.clear();
						String selected = data
								.getStringExtra("selected");
						Log.e(TAG, "selected = " + selected);
						// Splits the comma-joined paths, the same form addPhoto sends.
						List<String> selectedList = Arrays
								.asList(selected.split(","));

						if (selectedList.size() != 0) {
							for (String addr : selectedList) {
								// The first path is added while the list is empty, and the search
								// below then finds it, so it is not added twice. Example: "a,b,a"
								// yields [a, b], each marked scanned.
								if (selectPictures.size() == 0) {
									SelectPicture sp = Utils.getImageExifInfo(addr);
									sp.setScaned(true);
									selectPictures.add(sp);
								}

								boolean isExist = false;
								for (int i = 0; i < selectPictures.size(); i++) {
									if (selectPictures.get(i).getAddr()
											.equals(addr)) {
										selectPictures.get(i).setScaned(true);
										isExist = true;
										break;
									} else {
										isExist = false;
									}
								}

								if (!isExist) {
									SelectPicture sp = Utils.getImageExifInfo(addr);
									sp.setScaned(true);
									selectPictures.add(sp);
								}
							}
						}
					}
				
					// The notice and the refresh run whenever the result is "select", even when no
					// paths came back.
					Utils.toast(this, "请上传本人照片，非本人照片会被删除哦");
					mSelectedPicAdapter.notifyDataSetChanged();
				}
			}else if (requestCode == ACTION_ADD_LOCATION) {
				// 获取位置
				int mFlag = data.getIntExtra("flag", 0);
				// Flag 1 means a place was chosen. Any other value clears the place, sets the
				// coordinates to 0 and shows the empty-location text.
				if (1 == mFlag) {
					mLocationText = data.getStringExtra("location");
					mLatitude = data.getDoubleExtra("latitude", 0);
					mLongitude = data.getDoubleExtra("longitude", 0);
					
					Log.e(TAG, "mLocationText\t= " + mLocationText);
					Log.e(TAG, "mLatitude\t\t= " + mLatitude);
					Log.e(TAG, "mLongitude\t\t= " + mLongitude);
					
					if (!mLocationText.isEmpty()){
						mLocationBtn.setText(mLocationText);
					}
				} else {
					mLocationText = "";
					mLatitude = 0;
					mLongitude = 0;
					mLocationBtn.setText(R.string.location_is_empty);
				}
			} else if (requestCode == ACTION_ADD_DATE) {
				mBeginDate = data.getStringExtra("begin_date");
				mEndDate = data.getStringExtra("end_date");

				// The month is Calendar's zero-based MONTH plus one; for example, a begin date in
				// March gives MONTH 2 and mExp1 "3月". With no begin date the current month is used
				// and the end is shown as 待定.
				if (mBeginDate != null && mBeginDate.length() > 0) {
					Calendar c = Calendar.getInstance();
					c.setTime(TimeUtils.parse(mBeginDate,
							TimeUtils.datePattern));
					mExp1 = c.get(Calendar.MONTH) + 1 + "月";
					String tempSTime = TimeUtils.getYueShowTime(mBeginDate);
					mSelectDate.setText("出行日期:" + tempSTime + " - " + "待定");
				} else {
					Calendar c = Calendar.getInstance();
					mExp1 = c.get(Calendar.MONTH) + 1 + "月";
					mSelectDate.setText("出行日期:" + mExp1+ "- " + "待定");
					
				}
				// 若选择结束日期
				if (mEndDate != null && mEndDate.length() > 0) {
					// An end date replaces the whole label with both formatted dates; without one,
					// mExp3 is set to empty.
					Calendar c = Calendar.getInstance();
					c.setTime(TimeUtils.parse(mEndDate, TimeUtils.datePattern));
					mExp3 = c.get(Calendar.MONTH) + 1 + "月";
					String tempSTime = TimeUtils.getYueShowTime(mBeginDate);
					String tempETime = TimeUtils.getYueShowTime(mEndDate);
					mSelectDate.setText("出行日期:" + tempSTime
							+ " - " + tempETime);
				} else {
					mExp3 = "";
				}
				
				Log.e(TAG, "mBeginDate\t= " + mBeginDate);
				Log.e(TAG, "mEndDate\t\t= " + mEndDate);
				Log.e(TAG, "mExp1\t= " + mExp1);
				Log.e(TAG, "mExp3   = " + mExp3);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.write_select_date:
			Intent intent = new Intent(this, SelectDateActivity.class);
			startActivityForResult(intent, ACTION_ADD_DATE);
			break;
		case R.id.write_my_location:
			Intent intent3 = new Intent(this, SelectLocation.class);
			startActivityForResult(intent3, ACTION_ADD_LOCATION);
			break;
		case R.id.text_finish:
			feedContent = mContentEdit.getEditableText().toString();
			
			// Sends only when the text is non-empty and at least one picture is selected. draftId
			// is the current time in milliseconds, and type is fixed at 1.
			if (feedContent.length() > 0 && !feedContent.equals("")) {
				if (selectPictures.size() <= 0) {
					Utils.toast(this, getResources().getString(R.string.feed_yue_pic_cannot_be_null));
					return;
				}
				
				// All fields go back in the result; the place, month labels and dates are still
				// null if they were never set.
				Intent intent2 = new Intent();
				intent2.putExtra("sp", selectPictures);
				intent2.putExtra("content", feedContent);
				intent2.putExtra("location", mLocationText);
				intent2.putExtra("latitude", mLatitude);
				intent2.putExtra("longitude", mLongitude);
				intent2.putExtra("type", 1);
				intent2.putExtra("exp1", mExp1);
				intent2.putExtra("exp3", mExp3);
				intent2.putExtra("begin_date", mBeginDate);
				intent2.putExtra("end_date", mEndDate);

				intent2.putExtra("draftId", new Date().getTime());
				setResult(RESULT_OK, intent2);
				finish();
			} else {
				Utils.toast(this, getResources().getString(R.string.feed_content_cannot_be_null));
			}
			
			break;
		}
	}

	@Override
	public void lookPhoto() {
		
	}
	
	@Override
	public void removePhoto(int position) {
		// position indexes selectPictures directly, so the adapter must report positions in that
		// list's order.
		selectPictures.remove(position);
		mSelectedPicAdapter.notifyDataSetChanged();
	}

	@Override
	public void addPhoto() {
		// At most three pictures: with three or more selected, only a notice is shown.
		if (selectPictures.size() >= 3) {
			Utils.toast(this, getString(R.string.choose_nine_picture));
		} else {
			Intent intent1 = new Intent(this, SelectPictureActivity.class);
			intent1.putExtra("intent_max_num", 3);

			// Joins the current paths with commas and drops the trailing comma, so [p1, p2] gives
			// "p1,p2". With none selected, the extra is left out.
			StringBuffer sb = new StringBuffer();

			for (int i = 0; i < selectPictures.size(); i++) {
				sb.append(selectPictures.get(i).getAddr());
				sb.append(",");
			}
			if (sb.length() != 0) {
				String selected = sb.substring(0, sb.length() - 1);
				intent1.putExtra("selected", selected);
			}
			startActivityForResult(intent1, ACTION_ADD_PIC);
		}
	}

	/**
	 * Default place from the location lookup; a later pick in onActivityResult overwrites it.
	 */
	@Override
	public void setDefaultLocation(String defaultLocation) {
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
	public void setDefaultLoactionSuccess() {}
	
	/**
	 * Only the label changes; the place and coordinates keep whatever values they had.
	 */
	@Override
	public void setDefaultLocationFail() {
		mLocationBtn.setText("定位失败");
	}
	
	@Override
	protected void onPause() {
		// 停止定位
		if (mLocationGPS2 != null) {
			mLocationGPS2.stopLocation();
		}
		super.onPause();
	}
}
