/*
 * Shows a shareable summary of one feed item and lets the user send a capture of it to one of four
 * share targets. onCreate reads the CustomerFeed from the intent and then fills, in order, the
 * picture pager with its dot indicators, the text, the marker map and the location line. The pager
 * and the dots share the imageViews array, indexed by page. Each share click captures mSvShare
 * through Utils.getBitmapByView under a new timestamped path and hands that path to the chosen
 * share manager. The embedded MapView gets each lifecycle callback forwarded to it.
 */
package com.bj8264.alvetor.android.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.liulishuo.share.ShareBlock;
import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContentWebpage;
import com.liulishuo.share.qq.QQShareManager;
import com.liulishuo.share.wechat.WechatShareManager;
import com.liulishuo.share.weibo.WeiboShareManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class FeedMicroTravelShareActivity extends BaseActivity 
	implements View.OnClickListener{
	@InjectView(R.id.imageview_feed_micro_travels_share_back) ImageView mIvBack;
	@InjectView(R.id.scrollview_feed_micro_travels_share) ScrollView mSvShare;
	@InjectView(R.id.viewpager_feed_micro_travels_share) ViewPager mVpShare;
	@InjectView(R.id.linearlayout_feed_micro_travel_share_pic_viewpager_guid) LinearLayout mLlVpGuid;
	@InjectView(R.id.textview_feed_micro_travels_share_content) TextView mTvContent;
	@InjectView(R.id.mapview_feed_micro_travels_share) MapView mMapView;
	@InjectView(R.id.textview_feed_micro_travels_share_location) TextView mTvLocation;
	@InjectView(R.id.linearlayout_feed_micro_travels_share_pyq) LinearLayout mLlSharePyq;
	@InjectView(R.id.linearlayout_feed_micro_travels_share_wxhy) LinearLayout mLlShareWxhy;
	@InjectView(R.id.linearlayout_feed_micro_travels_share_xlwb) LinearLayout mLlShareXlwb;
	@InjectView(R.id.linearlayout_feed_micro_travels_share_qq) LinearLayout mLlShareQq;
	
	/**
	 * One indicator dot per picture, where index equals pager position. It stays null when the
	 * feed has no pictures, because initViewPager returns before creating it.
	 */
	private ImageView[] imageViews;
	private List<Picture> mPicList;
	private AMap mAMap;
	private CustomerFeed mCustomerFeed;
	/**
	 * Collects the position of every marker that addMarkers places, so the camera can be fitted to
	 * all of them at once.
	 */
	private LatLngBounds.Builder mBuilder = new LatLngBounds.Builder();

	
	
    
//------------------------------------------------------生命周期函数-------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_micro_travel_share);
		// This must come after setContentView, and the MapView needs the saved state passed to it.
		mMapView.onCreate(savedInstanceState);
		
        // The share library is set up with four app credentials from resources before any click
        // can reach the share managers in onClick.
        ShareBlock Sb = ShareBlock.getInstance();
        Sb.initShare(getResources().getString(R.string.share_wechat_appid),
              getResources().getString(R.string.share_weibo_appkey),
              getResources().getString(R.string.share_qq_openid),
              getResources().getString(R.string.share_wechat_appsecret));
		
		// initData must run first, because every later step reads mCustomerFeed or mPicList.
		initData();
		initViewPager();
        initContent();
        initMap();
        initLocation();
		initListener();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The MapView is told about each lifecycle change through the forwarded calls here and in
		// onPause, onSaveInstanceState and onDestroy.
		mMapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}
	

	
	private void initData() {
		// This expects a Serializable CustomerFeed under the "customerFeed" extra.
		mCustomerFeed = (CustomerFeed) getIntent().getSerializableExtra("customerFeed");
		mPicList = mCustomerFeed.getPictureList();
	}

	

	
	private void initViewPager() {
		// With no pictures, the pager gets no adapter and no dots are built.
		if (mPicList == null || mPicList.size() == 0) 
			return; 
		
		imageViews = new ImageView[mPicList.size()];
        
        FeedPicAdapter feedPicAdapter = new FeedPicAdapter();
        mVpShare.setAdapter(feedPicAdapter);
        
        mVpShare.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            public void onPageScrollStateChanged(int state){
            	
            }
             
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            	
            }
             
            // Marks the dot at the selected page as selected and all the others as not selected.
            // For example, with 3 pictures and id 1, dot 1 is selected and dots 0 and 2 are not.
            public void onPageSelected(int id)
            {
            	for(int i = 0; i < imageViews.length; i++){
            		imageViews[id].setBackgroundResource(R.drawable.icon_event_detail_pic_selected);
    	            if (id != i){
    	            	imageViews[i].setBackgroundResource(R.drawable.icon_event_detail_pic_not_select);
    	            }
            	}
            }
            
        });
        // Builds the dots after imageViews has been sized, because indicateChange fills that array
        // by index.
        indicateChange();
	}
	
    class FeedPicAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			// Counts the feed's picture list directly, which is the same list initData stored in
			// mPicList.
			return mCustomerFeed.getPictureList().size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough here.
			return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater mLi = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = mLi.inflate(R.layout.item_feed_micro_travel_share_pic, null);
            NetworkImageView imageView = (NetworkImageView) view.findViewById(R.id.roundrectimageview_item_feed_micro_travel_share_pic);
            
			// Loads the picture at this position into the image view, using the full window width
			// as the display width.
			FeedUtils.setImageView(FeedMicroTravelShareActivity.this, imageView, ScreenUtils.getWindowWidth(FeedMicroTravelShareActivity.this), mCustomerFeed.getPictureList().get(position).getUrl());
			container.addView(view, 0);
			
			return view;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the exact view that instantiateItem returned for this position.
			container.removeView((View)object);
		}
    	
    }
	
	private void indicateChange() {
		// Clears earlier dots so that repeated calls do not pile them up.
		mLlVpGuid.removeAllViews();
        for (int i = 0; i < mPicList.size(); i++) {
        	LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);;
        	// Only the first dot gets a 6dp left margin. Every dot gets a 6dp right margin and 3dp
        	// above and below. With three dots the row reads 6dp, dot, 6dp, dot, 6dp, dot, 6dp.
        	if (0 == i) {
        		margin.setMargins(ScreenUtils.dip2px(this, 6), ScreenUtils.dip2px(this, 3), ScreenUtils.dip2px(this, 6), ScreenUtils.dip2px(this, 3));
        	} else {
        		margin.setMargins(0, ScreenUtils.dip2px(this, 3), ScreenUtils.dip2px(this, 6), ScreenUtils.dip2px(this, 3));
        	}
        	ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    		imageView.setLayoutParams(layoutParams);
            imageViews[i] = imageView;
            // Dot 0 starts selected to match the pager's first page.
            if (i == 0) {
            	imageViews[i].setBackgroundResource(R.drawable.icon_event_detail_pic_selected);
                mLlVpGuid.addView(imageViews[i], margin);
            } else {
            	imageViews[i].setBackgroundResource(R.drawable.icon_event_detail_pic_not_select);
                mLlVpGuid.addView(imageViews[i], margin);
            }
        }
	}
	
	private void initContent() {
		mTvContent.setText(mCustomerFeed.getFeed().getContent());
	}
	
	private void initMap() {
		// With no pictures there is nothing to mark, so the map is hidden.
		if (mPicList == null || mPicList.size() == 0) {
			mMapView.setVisibility(View.GONE);
			return;
		}
		// The AMap is fetched and configured only on the first call.
		if (mAMap == null) {
	        mAMap = mMapView.getMap();
			setUpMap();
		}
		
		addMarkers();
	}
	
	private void setUpMap() {
		// Sets an initial zoom of 18. Scroll and zoom gestures plus the zoom buttons are turned
		// off, so the user cannot move the map.
		mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
		mAMap.setMyLocationEnabled(false);
		UiSettings uiSettings = mAMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setScrollGesturesEnabled(false);
		uiSettings.setZoomGesturesEnabled(false);
	}
	
	private void addMarkers() {
		Boolean isEffective = false;
		
		for (int i = 0; i < mPicList.size(); i++) {
			Picture picture = mPicList.get(i);
			// A picture is skipped when its latitude or its longitude is exactly 0.0.
			if (picture.getLat() == 0.0 || picture.getLng() == 0.0 
					|| picture.getLat() == 0.0 || picture.getLng() == 0.0) {
        		continue;
        	}
			isEffective = true;
			
			MarkerOptions mo = new MarkerOptions()
			.position(new LatLng(picture.getLat(), picture.getLng()))
			.icon(BitmapDescriptorFactory.defaultMarker(240.0f));
		
			// This resource icon takes the place of the default marker set just above. The anchor
			// (0.5, 1) puts the icon's bottom centre on the coordinate.
			mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark));
			mo.anchor(0.5f,1f);
		
			mAMap.addMarker(mo);
			
			mBuilder.include(mo.getPosition());
         
		}
		
		// If at least one marker was placed, the camera is fitted to their bounds with 10dp
		// padding. Otherwise the map is hidden.
		if (isEffective) {
			mMapView.setVisibility(View.VISIBLE);
			mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBuilder.build(), ScreenUtils.dip2px(this, 10)));
		} else {
			mMapView.setVisibility(View.GONE);
		}
	}
	
	private void initLocation() {
		// Shows the location line only when the feed's location string is non-empty, as judged by
		// StringUtils.isStringEmpty.
		if (!StringUtils.isStringEmpty(mCustomerFeed.getFeed().getLocation())) {
			mTvLocation.setVisibility(View.VISIBLE);
			mTvLocation.setText(mCustomerFeed.getFeed().getLocation());
		} else {
			mTvLocation.setVisibility(View.GONE);
		}
	}
	
	private void initListener() {
		// The four share rows and the back button all go to onClick, which tells them apart by
		// view id.
		mLlSharePyq.setOnClickListener(this);
		mLlShareWxhy.setOnClickListener(this);
		mLlShareXlwb.setOnClickListener(this);
		mLlShareQq.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Bitmap shareBitmap;
		// The file name is the current time in milliseconds, so each click gets a new file in the
		// alvetor folder of external storage.
		String pictureName = String.valueOf(new Date().getTime()) + ".png";
		String savePath = Environment.getExternalStorageDirectory() + File.separator + "alvetor/";
		String imagePath = savePath + pictureName;
		
		// The back button only finishes the activity. Each of the four share branches first
		// captures mSvShare with the target path, and shows a short failure toast if no bitmap
		// comes back.
		switch(v.getId()){
		case R.id.imageview_feed_micro_travels_share_back:
			finish();
			break;
		case R.id.linearlayout_feed_micro_travels_share_pyq:
			shareBitmap = Utils.getBitmapByView(mSvShare,imagePath);
			if (shareBitmap != null) {
				IShareManager mIWeichatShareManager = new WechatShareManager(this);
			    // The two WechatShareManager branches differ only in the second argument to share:
			    // 1 here and 0 in the next case.
			    mIWeichatShareManager.share(new ShareContentWebpage("", "", "",imagePath,2), 1);
			} else {
				Toast.makeText(this, "分享失败，请重试", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.linearlayout_feed_micro_travels_share_wxhy:
            shareBitmap = Utils.getBitmapByView(mSvShare,imagePath);
            if (shareBitmap != null) {
            	IShareManager mIShareManager = new WechatShareManager(this);
            	mIShareManager.share(new ShareContentWebpage("", "", "",imagePath, 2), 0);
			} else {
				Toast.makeText(this, "分享失败，请重试", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.linearlayout_feed_micro_travels_share_xlwb:
			shareBitmap = Utils.getBitmapByView(mSvShare, imagePath);
			if (shareBitmap != null) {
				IShareManager mIWeiboShareManager = new WeiboShareManager(this);
				// The Weibo content passes null as the third argument, where the other branches
				// pass an empty string.
				mIWeiboShareManager.share(new ShareContentWebpage("", "", null, imagePath, 2), 0);
			} else {
				Toast.makeText(this, "分享失败，请重试", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.linearlayout_feed_micro_travels_share_qq:
			shareBitmap = Utils.getBitmapByView(mSvShare, imagePath);
			if (shareBitmap != null) {
				IShareManager mIQQShareManager = new QQShareManager(this);
				// The QQ branch uses 5 both in the content and as the share argument, while the
				// other branches use 2 in the content.
				mIQQShareManager.share(new ShareContentWebpage("","", "",imagePath,5), 5);
			} else {
				Toast.makeText(this, "分享失败，请重试", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Writes bm as a PNG named fileName inside the path directory. PNG is lossless, so
	 * Bitmap.compress ignores the quality value of 90. If the directory is missing or a write
	 * fails, the stack trace is printed and no error reaches the caller.
	 */
	protected void  saveFile(Bitmap bm, String fileName, String path) {  
        File myCaptureFile = new File(path, fileName);  
        try {  
            FileOutputStream out = new FileOutputStream(myCaptureFile);  
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);  
            out.flush();  
            out.close();  
        } catch (FileNotFoundException e) {
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }
    }
	
}
