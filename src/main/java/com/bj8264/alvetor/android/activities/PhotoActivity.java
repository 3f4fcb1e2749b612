/*
 * Shows pictures full screen in a ViewPager, one page each, with an "n/total" counter. The
 * pictures come from the "pics" list in the intent. If that list is absent, they are requested by
 * the "picId" extra through FindPicListById. The listAddAll and listClear callbacks write into the
 * same list object that was given to the adapter, and netSuccess then refreshes the pager and the
 * counter. Page changes update posi and the counter. The adapter's toggle callback closes the
 * viewer.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.PhotoViewAdapter;
import com.bj8264.alvetor.android.interfaces.IPictureList;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.network.Picture.request.FindPicListById;
import com.bj8264.alvetor.android.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PhotoActivity extends FragmentActivity implements PhotoViewAdapter.ITogglePhotoDetail, IPictureList {

	private ViewPager mViewPager;
	private ArrayList<Picture> list;
	/**
	 * Current page index. It starts from the "position" extra and follows onPageSelected, so
	 * netSuccess can redraw the counter for the page the user is on.
	 */
	private int posi;
	private PhotoViewAdapter mAdapter;
	private static final String TAG = "PhotoActivity";
	private TextView mViewCount; 
	private static final int REQUEST_PICLIST = 2;
	/**
	 * Display flag from the "flag" extra, with 3 and 4 folded to 0. Only 0 shows the counter, and
	 * the adapter also receives it.
	 */
	private int mFlagShowPictureNumber; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		mViewPager = (ViewPager)findViewById(R.id.viewpager_photo_background);
		mViewCount = (TextView)findViewById(R.id.textview_widget_photo_view_viewcount);
	}

	private void initData() {
		posi = getIntent().getIntExtra("position", 0);
		mFlagShowPictureNumber = getIntent().getIntExtra("flag", 0);
		// Flags 3 and 4 get the same treatment as 0, so those callers also see the position
		// counter.
		if(mFlagShowPictureNumber == 3 || mFlagShowPictureNumber == 4){
			mFlagShowPictureNumber = 0;
		}
		list = getIntent().getParcelableArrayListExtra("pics");
		// With no list in the intent, an empty list is built here. It is filled later through
		// listAddAll, before netSuccess refreshes the view.
		if(list == null) {
			list = new ArrayList<Picture>();
			Long picId = getIntent().getLongExtra("picId", 0);
			// A missing id reads as 0. In that case a toast is shown and setup stops, so the
			// adapter, margin and counter are never set.
			if(picId==0){
				Utils.toast(this, getString(R.string.image_not_exsit));
				return;
			}
			new FindPicListById(this, this, String.valueOf(picId), REQUEST_PICLIST).commit();
		}else{
			mViewPager.setCurrentItem(posi);
		}
		 
		mAdapter = new PhotoViewAdapter(this, list, this, mFlagShowPictureNumber);
		mViewPager.setPageMargin(40);
		mViewPager.setAdapter(mAdapter);
		// Selecting posi after the adapter is attached opens the pager at the picture the caller
		// chose.
		mViewPager.setCurrentItem(posi);
		mViewPager.setBackgroundColor(getResources().getColor(R.color.black)); 
		setViewData(posi);
		mViewCount.getBackground().setAlpha(100); 
	}	

	private void setViewData(int position) {
		//Only when flag is zero is the view count displayed.
		if(mFlagShowPictureNumber == 0) {
			// Page index 2 in a 5-picture list shows "3/5".
			mViewCount.setText((position + 1) + "/" + list.size());
		}
	}	

	private void initListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				posi = position;
				setViewData(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
	}

	@Override
	public void toggle() {
		finish();
	}

	@Override
	public void onBackPressed() {
		// An open "replyList" fragment is removed first. Only when there is none does Back leave
		// the activity.
		if(getSupportFragmentManager().findFragmentByTag("replyList") != null){
			getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag("replyList")).commit();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void netSuccess(int requestCode) {
		if(requestCode == REQUEST_PICLIST) {
			mAdapter.notifyDataSetChanged();
			//Notify count number view.
			setViewData(posi);
		}
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// The adapter is refreshed even on failure, so whatever the list holds is shown.
		Utils.toastCommonNetError(this);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void listAddAll(ArrayList<Picture> mResultList) {
		list.addAll(mResultList);
	}

	@Override
	public void listClear() {
		list.clear();
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
