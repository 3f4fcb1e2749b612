/*
 * Pages through an event's pictures in a ViewPager. Each page is inflated on demand, loads its URL
 * with the Volley image loader, and calls the listener's toggle when tapped. notifyDataSetChanged
 * and getItemPosition work together so the pager drops and rebuilds its pages after a data change.
 */
package com.bj8264.alvetor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.util.ArrayList;

public class EventDetailPicAdapter extends PagerAdapter {
	
	private Context context;
	private ArrayList<Picture> list;
	private ITogglePhotoDetail listener;
	private int mPictureWidth;
	
	private NetworkImageView mImage;
	
	private int mChildCount = 0;
	
	public EventDetailPicAdapter(Context context, ArrayList<Picture> list, 
			ITogglePhotoDetail listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
		
		// picture width depends on the network connection type
		if(Utils.getNetConnectionType(context) == 53) {
			mPictureWidth = 480;
		} else {
			mPictureWidth = 720;
		}
	}
	
	/**
	 * Only swaps the reference; notifyDataSetChanged must follow for the pager to show the new
	 * pictures.
	 */
	public void setList(ArrayList<Picture> list) {
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// instantiateItem returns the page view itself as its key, so an identity comparison is
		// enough.
		return view == obj;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.widget_event_detail_pic_view, null);
		mImage = (NetworkImageView) view.findViewById(R.id.imageview_widget_photo_view_image);
		
		String url = list.get(position).getUrl();
		Log.e("detail Url", url);
		
		mImage.setImageUrl(url, 
				VolleyNet.getInstance(context).getImageLoader());
		
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.toggle();
				}
			}
		});
		
		view.setTag(position);
		// The page view is returned as its key, so destroyItem can remove that same view from the
		// container.
		container.addView(view, 0);
		
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	
	public interface ITogglePhotoDetail {
		public void toggle();
	}

	/**
	 * Records the page count so getItemPosition can answer POSITION_NONE for that many following
	 * calls.
	 */
	@Override
	public void notifyDataSetChanged() {
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// With three pictures, the next three calls return POSITION_NONE, which makes the pager
		// destroy and recreate every page. Later calls fall back to the PagerAdapter default,
		// which keeps pages in place.
		int position = POSITION_NONE;
    	if (mChildCount > 0) {
    		mChildCount --;
    		position = POSITION_NONE;
		} else {
			position = super.getItemPosition(object);
		}
    	return position;
	}

}
