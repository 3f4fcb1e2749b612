/*
 * Merges nearby map markers into a single cluster marker whose icon shows how many markers it
 * holds. The constructor seeds the cluster with one marker and turns a square of gridSize pixels
 * around that marker's screen position into geographic bounds. addMarker appends further markers.
 * setpositionAndIcon then averages their positions, sorts them into feeds (type 0) and pictures,
 * fills a CustomerMarkerCluster summary and draws the count icon. getFlag, getUrl and
 * getCustomerMarkerCluster only return results after setpositionAndIcon has run; before that the
 * summary and url are null and the flag is 0.
 */
package com.bj8264.alvetor.android.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.YuebanMessageBoardMapActivity;
import com.bj8264.alvetor.android.interfaces.IRefreshMarker;
import com.bj8264.alvetor.android.models.customer.CustomerMarker;
import com.bj8264.alvetor.android.models.customer.CustomerMarkerCluster;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class YuebanMessageBoardMarkerCluster{

	private ImageLoader imageLoader;
	/** 存放包含在聚合点中的Marker类对象 */
	private ArrayList<CustomerMarker> includeMarkers;
	private MarkerOptions options;
	private LatLngBounds bounds;
	private IRefreshMarker listener;
	private DisplayImageOptions displayImageOptions;
	private Activity activity;
	/**
	 * Collects every member position during setpositionAndIcon and is handed to the summary
	 * object, so the summary can cover the area the cluster spans.
	 */
	LatLngBounds.Builder builder = new LatLngBounds.Builder();
	private String url;
	private CustomerMarkerCluster mCustomerMarkerCluster;
	private YuebanMessageBoardMapActivity yuebanMessageBoardMapActivity;
	
	/** 标记点中只包含帖子 */
	private final int ONLY_FEED = 1;
	/** 标记点中只包含图片 */
	private final int ONLY_PIC = 2;
	/** 标记点中既包含帖子又包含图片 */
	private final int FEED_AND_PIC = 3;
	private final int REQUEST_PIC_SUCESS = 1;
	private int mFlag = 0;

	public YuebanMessageBoardMarkerCluster(Activity activity, CustomerMarker marker,
			Projection projection, int gridSize, HashMap<String, Bitmap> picHashMap, IRefreshMarker listener, YuebanMessageBoardMapActivity yuebanMessageBoardMapActivity, ImageLoader il, DisplayImageOptions dio) {
		this.yuebanMessageBoardMapActivity = yuebanMessageBoardMapActivity;
		this.options = new MarkerOptions();
		this.activity = activity;
		this.listener = listener;
		Point markerPoint = projection.toScreenLocation(marker.getMarkerOptions().getPosition());
		// 以标记点为中心、gridSize 为半径的屏幕范围
		Point southwestPoint = new Point(markerPoint.x - gridSize, markerPoint.y + gridSize);
		// Screen y grows downward, so the south-west corner takes the larger y. For a marker at
		// (100, 200) with gridSize 50, south-west is (50, 250) and north-east is (150, 150).
		Point northeastPoint = new Point(markerPoint.x + gridSize, markerPoint.y - gridSize);
		bounds = new LatLngBounds(projection.fromScreenLocation(southwestPoint),
				projection.fromScreenLocation(northeastPoint));
		// Copies title, position, icon and snippet from the seed marker, so a cluster that is
		// never recomputed shows exactly like that marker; setpositionAndIcon later replaces the
		// position, icon and anchor.
		options
		.anchor(0.5f, 0.5f)
		.title(marker.getMarkerOptions().getTitle())
		.position(marker.getMarkerOptions().getPosition())
		.icon(marker.getMarkerOptions().getIcon())
		.snippet(marker.getMarkerOptions().getSnippet());
		includeMarkers = new ArrayList<CustomerMarker>();
		includeMarkers.add(marker);
		this.imageLoader = il;
		this.displayImageOptions = dio;
	}

   /**
 * 向聚合点添加Marker
 * 
 * @param marker
 */
	public void addMarker(CustomerMarker marker) {
		includeMarkers.add(marker);
	}
	/**
	 * 设置聚合后标记点的位置和图像
	 */
	public void setpositionAndIcon(){
		// The constructor always adds the seed marker, so the count is at least 1 and the
		// averaging below never divides by zero.
		int clusterCount = includeMarkers.size();
		ArrayList<String> picUrlList = new ArrayList<String>();
		ArrayList<String> feedIdList = new ArrayList<String>();
		ArrayList<Object> objectList = new ArrayList<Object>();
		int picFlag = 0;
		int feedFlag = 0;
		double x = 0;
		double y = 0;
		// Sums coordinates for a plain arithmetic mean; markers at latitudes 39.0 and 40.0 put the
		// cluster at 39.5.
		for (CustomerMarker clusterItem : includeMarkers) {
			x += clusterItem.getMarkerOptions().getPosition().latitude;
			y += clusterItem.getMarkerOptions().getPosition().longitude;
			builder.include(clusterItem.getMarkerOptions().getPosition());
			//标记点为帖子
			if (clusterItem.getType() == 0) {
				// Only type 0 counts as a feed; every other type value is treated as a picture.
				feedFlag = 1;
				feedIdList.add(String.valueOf(clusterItem.getId()));
				objectList.add(clusterItem.getObject());
			}else {
				//标记点为图片
				picFlag = 1;
				picUrlList.add(clusterItem.getUrl());
			}
		}
		// x accumulates latitude and y accumulates longitude, matching the LatLng argument order.
		options.position(new LatLng(x / clusterCount, y / clusterCount));
		
		// Every member raises one of the two flags and the list is never empty, so exactly one
		// branch applies and mFlag ends as 1, 2 or 3.
		if(feedFlag == 1 && picFlag == 1){
			//标记点中既包含帖子又包含图片
			mFlag = FEED_AND_PIC;
		}else if(feedFlag == 1 && picFlag == 0){
			//标记点中只包含帖子
			mFlag = ONLY_FEED;
		}else if(feedFlag == 0 && picFlag == 1){
			//标记点中只包含图片
			mFlag = ONLY_PIC;
		}
		//设置标记点中的图片地址
		if (picUrlList.size() == 0) {
			// A cluster that holds only feeds gets an empty url; otherwise the first picture's url
			// is used.
			url = "";
		}else {
			url = picUrlList.get(0);
		}
		// A new summary is built on each call, so it reflects the markers added up to that point.
		mCustomerMarkerCluster = new CustomerMarkerCluster();
		mCustomerMarkerCluster.setFlag(mFlag);
		mCustomerMarkerCluster.setFeedFlag(feedFlag);
		mCustomerMarkerCluster.setFeedIdList(feedIdList);
		mCustomerMarkerCluster.setPicFlag(picFlag);
		mCustomerMarkerCluster.setPicUrlList(picUrlList);
		mCustomerMarkerCluster.setNum(clusterCount);
		mCustomerMarkerCluster.setObjectList(objectList);
		mCustomerMarkerCluster.setBuilder(builder);
		// The icon is rendered from the inflated count view; anchor (0.5, 1) puts the icon's
		// bottom centre on the averaged position instead of the centred anchor set in the
		// constructor.
		options.icon(BitmapDescriptorFactory.fromView(getView(clusterCount, picUrlList, mFlag)));
		options.anchor(0.5f, 1f);
	}

    /**
 * 获取此聚合点的可視范围
 * 
 * @return
 */
	public LatLngBounds getBounds() {
		return bounds;
	}

    /**
 * 获取聚合点的Marker选项,用于向地图上添加Marker 
 * 
 * @return
 */
	public MarkerOptions getOptions() {
		return options;
	}
	
	public int getFlag() {
		return mFlag;
	}
	
	public CustomerMarkerCluster getCustomerMarkerCluster() {
		return mCustomerMarkerCluster;
	}

    /**
 * 设置Marker选项
 * 
 * @param options
 */
	public void setOptions(MarkerOptions options) {
		this.options = options;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Inflates the cluster marker layout and writes only the count into its text view.
	 */
	public View getView(final int carNum, ArrayList<String> picUrlList, int flag){
		View view = activity.getLayoutInflater().inflate(R.layout.widget_yue_ban_message_board_map_marker, null);
		TextView markText = (TextView) view.findViewById(R.id.textview_yue_ban_message_board_map__marker_count);
		markText.setText(String.valueOf(carNum));

		return view;
	}

}
