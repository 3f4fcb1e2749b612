/*
 * Merges nearby map markers into one cluster marker and draws its icon. The constructor projects
 * the first marker to screen pixels and keeps a square of gridSize pixels in each direction,
 * exposed by getBounds. addMarker appends markers, and setpositionAndIcon must run after the last
 * one. It averages their positions, sorts the cluster into feeds only, pictures only or both,
 * fills a CustomerMarkerCluster summary and renders the icon view to a bitmap. Picture icons come
 * from PlacesShowActivity's shared mPicHashMap. On a cache miss the image loads in the background,
 * is cached, and listener.refreshMarker is called with the picture path.
 */
package com.bj8264.alvetor.android.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PlacesShowActivity;
import com.bj8264.alvetor.android.interfaces.IRefreshMarker;
import com.bj8264.alvetor.android.models.customer.CustomerMarker;
import com.bj8264.alvetor.android.models.customer.CustomerMarkerCluster;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MarkerCluster {

    /**
     * Null until setpositionAndIcon builds it.
     */
    private CustomerMarkerCluster mCustomerMarkerCluster;
    
    // flag 表示marker类型
    private final int ONLY_FEED = 1;
    private final int ONLY_PIC = 2;
    private final int FEED_AND_PIC = 3;
    
    private final int REQUEST_PIC_SUCESS = 1;

    private PlacesShowActivity placesShowActivity;
    private IRefreshMarker listener;

    private MarkerOptions options;
    // 包含的merkerList
    private ArrayList<CustomerMarker> includeMarkers;
    private LatLngBounds bounds;
    private Activity activity;

    /**
     * Stays 0 until setpositionAndIcon runs; after that it is 1, 2 or 3, because the list always
     * holds at least the first marker.
     */
    private int mFlag=0;
    
    private DisplayImageOptions displayImageOptions;
    private ImageLoader imageLoader;
    private String url;
    
    /**
     * Collects every member position so callers can zoom to the cluster's real extent through the
     * summary.
     */
    LatLngBounds.Builder builder = new LatLngBounds.Builder();

    public MarkerCluster(Activity activity, CustomerMarker initMarker, Projection projection, int gridSize,
    		HashMap<String, Bitmap> picHashMap,IRefreshMarker listener, PlacesShowActivity placesShowActivity,
    		ImageLoader imageLoader,DisplayImageOptions displayImageOptions) {
    	this.placesShowActivity = placesShowActivity;
        options = new MarkerOptions();
        this.activity = activity;
        this.listener = listener;
        // 把传进的listener存起来
        Point markerPoint = projection.toScreenLocation(initMarker.getMarkerOptions().getPosition());//根据经纬度返回屏幕坐标
        // Screen y grows downward, so southwest is left and below. A marker at (100,200) with
        // gridSize 50 gives southwest (50,250) and northeast (150,150).
        Point southwestPoint = new Point(markerPoint.x - gridSize,markerPoint.y + gridSize);
        Point northeastPoint = new Point(markerPoint.x + gridSize,markerPoint.y - gridSize);
        // 获得范围
        bounds = new LatLngBounds(projection.fromScreenLocation(southwestPoint),projection.fromScreenLocation(northeastPoint));
        // Until setpositionAndIcon runs, the cluster looks like its first marker, with a centred
        // anchor.
        options.anchor(0.5f, 0.5f).title(initMarker.getMarkerOptions().getTitle()).position(initMarker.getMarkerOptions().getPosition())
        .icon(initMarker.getMarkerOptions().getIcon()).snippet(initMarker.getMarkerOptions().getSnippet());
        includeMarkers = new ArrayList<CustomerMarker>();
        includeMarkers.add(initMarker);
        this.imageLoader = imageLoader;
		this.displayImageOptions = displayImageOptions;
    }

    public void addMarker(CustomerMarker newMarker) {
        includeMarkers.add(newMarker);
    }

    public void setpositionAndIcon() {
        double positionX = 0.0;
        double positionY = 0.0;
        ArrayList<String> picUrlList = new ArrayList<String>();
        ArrayList<String> feedIdList = new ArrayList<String>();
        int feedFlag = 0;
        int picFlag = 0;
        // num is at least 1 because the constructor adds initMarker, so the averages below never
        // divide by zero.
        int num = includeMarkers.size();
        for (CustomerMarker customerMarker : includeMarkers) {
            // positionX sums latitudes and positionY sums longitudes. Markers at latitudes 39.9
            // and 40.1 average to 40.0.
            positionX += customerMarker.getMarkerOptions().getPosition().latitude;		//取纬度
            positionY += customerMarker.getMarkerOptions().getPosition().longitude;		//取经度
            builder.include(customerMarker.getMarkerOptions().getPosition());
            // Type 0 marks a feed, whose id is kept. Every other type counts as a picture, whose
            // URL is kept.
            if (customerMarker.getType() == 0) {// type == 0 是动态装入feedIdList
                feedFlag = 1;
                feedIdList.add(String.valueOf(customerMarker.getId()));// 即记录这个动态marker的id,ArrayList形式存储
            } else {// 图片装入Ulrlist
                picFlag = 1;
                picUrlList.add(customerMarker.getUrl());
            }
        }
        options.position(new LatLng(positionX / num, positionY / num));		//取平均位置
        if (feedFlag == 1 && picFlag == 1) {
            mFlag = FEED_AND_PIC; // 区域有卡片和照片
        } else if (feedFlag == 1 && picFlag == 0) {
            mFlag = ONLY_FEED; // 区域只有卡片
        } else if (feedFlag == 0 && picFlag == 1) {
            mFlag = ONLY_PIC;// 区域只有照片
        }
		// Keeps the first picture path, or an empty string when the cluster holds only feeds.
		url = picUrlList.size()>0?picUrlList.get(0):"";
        
        mCustomerMarkerCluster = new CustomerMarkerCluster();
        mCustomerMarkerCluster.setFlag(mFlag);
        mCustomerMarkerCluster.setFeedFlag(feedFlag);
        mCustomerMarkerCluster.setFeedIdList(feedIdList);
        mCustomerMarkerCluster.setPicFlag(picFlag);
        mCustomerMarkerCluster.setPicUrlList(picUrlList);
        mCustomerMarkerCluster.setNum(num);
        mCustomerMarkerCluster.setBuilder(builder);
        
        // getView
        options.icon(BitmapDescriptorFactory.fromView(getView(num, picUrlList, mFlag)));
        // 设置锚点
        options.anchor(0.5f, 1f);
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    // 获得options的方法 返回options
    public MarkerOptions getOptions() {
        return options;
    };


    /**
     * @return the mFlag
     */
    public int getFlag() {
    	return mFlag;
    }
    
    public CustomerMarkerCluster getCustomerMarkerCluster() {
    	return mCustomerMarkerCluster;
    }

    // 设置option的方法 把这个option设置给他
    public void setOptions(MarkerOptions newOptions) {
        options = newOptions;
    }
    
    public String getUrl(){
		return url;
	}
    
    /**
     * Inflates the marker layout and picks its look from flag. Feed-only clusters hide the
     * picture. Picture clusters use the "more" background when num > 1 and show the first picture,
     * taken from the cache or loaded. The count is always written into the text.
     */
    public View getView(int num, final ArrayList<String> picUrlList, int flag) {

        View view = null;
        view = activity.getLayoutInflater().inflate(R.layout.widget_map_marker, null);
        ImageView markBackground = (ImageView)view.findViewById(R.id.iv_map_marker_bg);
        final CircleImageView markImage = (CircleImageView)view.findViewById(R.id.map_marker_widget_image);
        TextView markText = (TextView)view.findViewById(R.id.map_marker_widget_text);
        switch (flag) {
            case ONLY_FEED:
                // 区域只有卡片
                markImage.setVisibility(View.GONE);
                markBackground.setImageResource(R.drawable.map_marker_feed);
                break;
            case ONLY_PIC:
            case FEED_AND_PIC:
                // 区域有照片
                markBackground.setImageResource(num > 1 ? R.drawable.map_marker_more_bg :R.drawable.map_marker_one_bg);
                markImage.setImageResource(R.drawable.map_marker_pic);
                // The cache is keyed by the raw first path, not by the full request URL built
                // below.
                if (placesShowActivity.mPicHashMap.get(picUrlList.get(0)) != null) {
                    Bitmap bitmap = placesShowActivity.mPicHashMap.get(picUrlList.get(0));
                    markImage.setImageBitmap(bitmap);
                } else{
                	// PlacesShowActivity.mPicLoadList is a static list that this code only reads;
                	// a path listed there is not requested here.
                	if (!PlacesShowActivity.mPicLoadList.contains(picUrlList.get(0))) {
                		// 该地址 未加载某图片
                		if (!PlacesShowActivity.mPicLoadList.contains(picUrlList.get(0))) {
                			// mPicHashMap 全局缓存没有值，请求他
                            String strUrl = activity.getResources().getString(R.string.image_base_url)+picUrlList.get(0)+"!map36";
                            
                            Log.e("marker Url", strUrl);
                            
                            imageLoader.displayImage(strUrl, markImage, displayImageOptions,new ImageLoadingListener() {
								
								@Override
								public void onLoadingStarted(String imageUri, View loadView) {
									// Shows the placeholder while loading and, below, when loading
									// fails.
									markImage.setImageResource(R.drawable.map_marker_pic);
								}
								
								@Override
								public void onLoadingFailed(String imageUri, View loadView,
										FailReason failReason) {
									markImage.setImageResource(R.drawable.map_marker_pic);
								}
								
								@Override
								public void onLoadingComplete(String imageUri, View loadView,
										Bitmap bitmap) {
		                            Log.e("bitmap", bitmap.getHeight()+" "+bitmap.getWidth());
		                            // Stores the bitmap under the raw path, then asks the listener
		                            // to redraw markers for that path. This runs only when the
		                            // activity and its cache exist.
		                            if (placesShowActivity != null && placesShowActivity.mPicHashMap != null) {
		                            	placesShowActivity.mPicHashMap.put(picUrlList.get(0), bitmap);
		                                listener.refreshMarker(picUrlList.get(0));
		                            }
								}
								
								@Override
								public void onLoadingCancelled(String imageUri, View loadView) {
								}
							});
                		}
                    }
                }
                
                break;
        }
        markText.setText(String.valueOf(num));
        return view;
    
    }


}
