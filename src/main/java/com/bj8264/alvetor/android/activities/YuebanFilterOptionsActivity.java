/*
 * Lets the user pick a date range, a departure city and a sex filter, then hands them back to the
 * caller as intent extras. Starting values come from the launching intent under begin_date,
 * end_date, yue_city and yue_sex. Date and city are changed through sub-activities whose answers
 * arrive in onActivityResult, while sex is chosen by paging a three-page ViewPager. Pages map to
 * sex codes as page 0 to 1, page 1 to 0 and page 2 to 2, both when loading and when confirming.
 * Confirm sets RESULT_OK with the current values, while delete and back close the screen without
 * setting a result.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 约伴选择过滤条件
 */
public class YuebanFilterOptionsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int ACTION_SELECT_DATE = 0; // 选择时间
	private static final int ACTION_SELECT_CITY = 1; // 选择城市

	@InjectView(R.id.linearlayout_viewpager_container)
	FrameLayout mLlVpContainer;

	@InjectView(R.id.viewpager_sex)
	ViewPager mVpSex;
	@InjectView(R.id.textview_yue_ban_selected_options_date)
	TextView mTvDate;// 时间
	@InjectView(R.id.textview_yue_ban_selected_options_place)
	TextView mTvPlace;// 地点
	@InjectView(R.id.imageview_yue_ban_selected_options_delete)
	ImageView mIvDelete;// 删除option
	@InjectView(R.id.textview_yue_ban_selected_options_confirm)
	TextView mTvConfirm;// 确定

	private String mStrSelectBeginDate; // 已选择开始时间
	private String mStrSelectEndDate; // 已选择结束时间
	private String mStrDepartureCityName; // 出发城市名
	/**
	 * This holds the sex code, not the pager index; the two are converted in initData and in the
	 * confirm branch.
	 */
	private int mSex = 0; // 0:不限；1:男；2:女

	private float mFirstX = 0f; // 最初按下时x坐标
	private float mEndX = 0f; // 松开时x坐标
	private Long mFirstTime; // 最初按下时时间
	private Long mEndTime; // 松开时时间
	/**
	 * A touch counts as a tap only when it lasts under 200 ms and moves under 15 px horizontally.
	 */
	private Long mTimeInterval = 200L; // 判定为点击的最大时间间隔
	private float mXInterval = 15f; // 判定为点击的最大x坐标间隔

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yue_ban_filter_options);

		// initViewPager must run before initData, because initData's setCurrentItem needs the
		// adapter already set on the pager.
		initViewPager();
		initData();
		initListener();
	}

	private void initViewPager() {
		// The pager keeps 68dp of width, and the rest of the screen is split into its two side
		// margins. For example, on a 1080 px screen at density 3, 68dp is 204 px, windowsWidth is
		// 876, each margin is 438 and the pager is 204 px wide.
		int windowsWidth = ScreenUtils.getWindowWidth(this) - ScreenUtils.dip2px(this, 68f);
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 65f));
		frameParams.setMargins(windowsWidth / 2, 0, windowsWidth / 2, 0);
		mVpSex.setLayoutParams(frameParams);

		YuebanSexAdapter adapter = new YuebanSexAdapter();
		mVpSex.setAdapter(adapter);
		// A limit of 3 keeps all three pages alive at once.
		mVpSex.setOffscreenPageLimit(3);
		mVpSex.setCurrentItem(1);
		mVpSex.setPageMargin(ScreenUtils.dip2px(this, 20f));

		// 点击两侧的页面时切换到相邻页，触摸事件转交给ViewPager
		mLlVpContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mFirstX = event.getX();
					mFirstTime = new Date().getTime();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					mEndX = event.getX();
					mEndTime = new Date().getTime();
					// For a tap, a point 54dp to 102dp right of the screen centre moves one page
					// forward unless already on the last page, and the mirrored zone on the left
					// moves one page back unless on the first. At 1080 px and density 3 the right
					// zone is 702 to 846 px.
					if (Math.abs(mFirstX - mEndX) < mXInterval && (mEndTime - mFirstTime) < mTimeInterval) {
						int windowsWidth = ScreenUtils.getWindowWidth(YuebanFilterOptionsActivity.this);
						if (mEndX >= windowsWidth / 2 + ScreenUtils.dip2px(YuebanFilterOptionsActivity.this, 54f)
								&& mEndX <= windowsWidth / 2 + ScreenUtils.dip2px(YuebanFilterOptionsActivity.this, 102f)
								&& mVpSex.getCurrentItem() != 2) {
							mVpSex.setCurrentItem(mVpSex.getCurrentItem() + 1);
						} else if (mEndX <= (windowsWidth / 2 - ScreenUtils.dip2px(YuebanFilterOptionsActivity.this, 54f))
								&& mEndX >= (windowsWidth / 2 - ScreenUtils.dip2px(YuebanFilterOptionsActivity.this, 102f))
								&& mVpSex.getCurrentItem() != 0) {
							mVpSex.setCurrentItem(mVpSex.getCurrentItem() - 1);
						}
					}
					// Every event, tap or not, is still passed to the pager so that it sees the
					// whole down, move and up sequence and swiping keeps working.
					return mVpSex.dispatchTouchEvent(event);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return mVpSex.dispatchTouchEvent(event);
				}
				return mVpSex.dispatchTouchEvent(event);
			}
		});
	}

	private void initData() {
		// Extras missing from the intent come back as null strings.
		mStrSelectBeginDate = getIntent().getStringExtra("begin_date");// 已选择开始时间
		mStrSelectEndDate = getIntent().getStringExtra("end_date");// 已选择结束时间
		mStrDepartureCityName = getIntent().getStringExtra("yue_city");// 出发城市名
		mSex = getIntent().getIntExtra("yue_sex", 0); // 0:不限；1:男；2:女

		mTvDate.setText(TimeUtils.getDisplayJourneyMonth(mStrSelectBeginDate, mStrSelectEndDate, TimeUtils.mdPattern2));
		mTvPlace.setText(StringUtils.isStringEmpty(mStrDepartureCityName) ? "" : mStrDepartureCityName);

		// Any code other than 0 or 1 selects page 2.
		if (mSex == 0) {
			mVpSex.setCurrentItem(1);
		} else if (mSex == 1) {
			mVpSex.setCurrentItem(0);
		} else {
			mVpSex.setCurrentItem(2);
		}
	}

	private void initListener() {
		mTvDate.setOnClickListener(this);
		mTvPlace.setOnClickListener(this);
		mIvDelete.setOnClickListener(this);
		mTvConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_yue_ban_selected_options_date:// 点击选择时间
			Intent intentDate = new Intent(this, SelectDateActivity.class);
			intentDate.putExtra("tag", SelectDateActivity.TAG_CAN_NOT_SELECT_PENDING);
			startActivityForResult(intentDate, ACTION_SELECT_DATE);

			break;
		case R.id.textview_yue_ban_selected_options_place:// 点击选择地点
			Intent intentPlace = new Intent(this, YuebanFilterDestinationSearchActivity.class);
			startActivityForResult(intentPlace, ACTION_SELECT_CITY);

			break;
		case R.id.imageview_yue_ban_selected_options_delete:// 删除option
			exit();

			break;
		case R.id.textview_yue_ban_selected_options_confirm:// 确定
			// Records an analytics event for each confirm.
			MobclickAgent.onEvent(this, "yue_city_filter_result_total");
			Intent intent = new Intent();
			intent.putExtra("begin_date", mStrSelectBeginDate);
			intent.putExtra("end_date", mStrSelectEndDate);
			intent.putExtra("yue_city", mStrDepartureCityName);

			// 性别
			if (mVpSex.getCurrentItem() == 0) {
				mSex = 1; // 男
			} else if (mVpSex.getCurrentItem() == 1) {
				mSex = 0; // 不限
			} else {
				mSex = 2;
			}
			intent.putExtra("yue_sex", mSex);

			// The result must be set before exit, because exit finishes the activity.
			setResult(RESULT_OK, intent);
			exit();

			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, so the data intent is read only after a
		// successful pick.
		if (resultCode == RESULT_OK) {
			if (requestCode == ACTION_SELECT_DATE) {
				String strBeginDate = data.getStringExtra("begin_date");
				String strEndDate = data.getStringExtra("end_date");
				mStrSelectBeginDate = strBeginDate;
				mStrSelectEndDate = strEndDate;

				mTvDate.setText(TimeUtils.getDisplayJourneyMonth(strBeginDate, strEndDate, TimeUtils.mdPattern2));
			} else if (ACTION_SELECT_CITY == requestCode) {
				mStrDepartureCityName = data.getStringExtra("yue_city");
				mTvPlace.setText(mStrDepartureCityName);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// exit finishes the activity and sets the closing animation before the default back
		// handling runs.
		exit();
		super.onBackPressed();
	}

	private void exit() {
		finish();
		// A 0 means no enter animation; the closing screen uses push_top_out.
		overridePendingTransition(0, R.anim.push_top_out);
	}

	public class YuebanSexAdapter extends PagerAdapter {
		/**
		 * Drawable ids in page order: male, any, female. Their count sets getCount and must stay
		 * in step with the labels chosen in instantiateItem.
		 */
		private List<Integer> mList = new ArrayList<Integer>();

		public YuebanSexAdapter() {
			mList.add(R.drawable.icon_yue_ban_selected_male);
			mList.add(R.drawable.icon_yue_ban_selected_male_and_female);
			mList.add(R.drawable.icon_yue_ban_selected_female);
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its own view, which is what instantiateItem returns.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LayoutInflater mInflater = (LayoutInflater) YuebanFilterOptionsActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so the page is attached only by the addView call below.
			View view = mInflater.inflate(R.layout.activity_yue_ban_filter_options_sex_unit, null);

			LinearLayout llMain = (LinearLayout) view.findViewById(R.id.linearlayout_main);
			ImageView ivSex = (ImageView) view.findViewById(R.id.imageview_people_sex);
			TextView tvSex = (TextView) view.findViewById(R.id.textview_people_sex);

			ivSex.setImageResource(mList.get(position));

			if (position == 0) {
				tvSex.setText(R.string.man);
			} else if (position == 1) {
				tvSex.setText(R.string.other);
			} else {
				tvSex.setText(R.string.women);
			}

			container.addView(view, 0);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added for this page.
			container.removeView((View) object);
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
	}
}
