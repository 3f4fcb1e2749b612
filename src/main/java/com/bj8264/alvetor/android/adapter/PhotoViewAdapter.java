/*
 * Pages through a list of pictures as zoomable full-width photos and lets the user save a picture
 * to the device gallery. instantiateItem inflates one page per position and loads its image
 * through FeedUtils. A tap on a page calls the listener's toggle, and a long press opens a bottom
 * popup. Its save action downloads the image on a new thread, decodes it, inserts it into
 * MediaStore and asks the media scanner to index the file. notifyDataSetChanged and
 * getItemPosition share a counter that makes the pager rebuild its existing pages after the data
 * changes.
 */
package com.bj8264.alvetor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.Utils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewAdapter extends PagerAdapter {
	
	/**
	 * getCount reads its size directly, so the list must not be null.
	 */
	private ArrayList<Picture> list;
	private ITogglePhotoDetail listener;
	/**
	 * Holds the PhotoView of the page created most recently, and showPopupWindow anchors the popup
	 * to it.
	 */
	private PhotoView mImage;
	/**
	 * The screen width is read once here and passed as the display width for every page image.
	 */
	private int mPictureWidth;
	private Context context;
	/**
	 * This value is passed unchanged to FeedUtils.setImageViewWhole.
	 */
	private int flag;
	/**
	 * Counts how many of the following getItemPosition calls must still report POSITION_NONE.
	 */
	private int mChildCount = 0;
	
	public PhotoViewAdapter(Context context, ArrayList<Picture> list,ITogglePhotoDetail listener, int flag) {
		this.context = context;
		this.list = list;
		this.listener = listener;
		this.flag = flag; 
		mPictureWidth = Utils.getScreenWidth(context);
	}
	/**
	 * Only replaces the reference; the pager refreshes after the caller also calls
	 * notifyDataSetChanged.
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
		// instantiateItem returns the page view itself as the key, so an identity check is enough.
		return view == obj;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(ViewGroup container,final int position) {
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the view is added to the container explicitly below.
		View view = mLayoutInflater.inflate(R.layout.widget_photo_view, null);
		mImage = (PhotoView) view.findViewById(R.id.netimageview_widget_photo_view_image);
		FeedUtils.setImageViewWhole(context, mImage, mPictureWidth,list.get(position).getUrl(), flag, list.get(position).getUrlHeader());
		mImage.setZoomable(true);
		mImage.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				listener.toggle();
			}
		});
		
		mImage.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				showPopupWindow(position);
				// Returns false, so the long press is reported as not consumed.
				return false;
			}
		});
		
		view.setTag(position);
		// Index 0 inserts the page at the front of the container's children.
		container.addView(view,0);
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	public interface ITogglePhotoDetail{
		void toggle();
	}

    /*
	 * Get the input stream of the Http according to the Android phone URL
	 */
	protected InputStream getImageStream(String path) throws Exception {
		// A 10-second connect timeout applies. On HTTP 200 the open stream is returned and the
		// caller must close it. Any other status disconnects and returns null.
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			return conn.getInputStream();
		}
		conn.disconnect();
		return null;
	}
	
	/* 
	 * insert this picture to the local database
	 * insert successfully , it will be scanned from the file system , displayed in the photo album Gallery
	 */
	protected void saveFile(Bitmap bm, String fileName) {
		try {
			// insertImage returns null when the store rejects the image, and that case ends here
			// with a failure toast.
			String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bm, fileName, "");
			if (uri == null) {
				Utils.toast(context, context.getString(R.string.save_image_fail));
				return;
			}
			// The path is read back from the media store entry just inserted and handed to the
			// media scanner so galleries pick it up.
			String file_path = uri;
			// Reads the DATA column of the new row. If the cursor is null or holds no non-null
			// value, file_path stays as the content URI string.
			Cursor cursor = context.getContentResolver().query(Uri.parse(uri), new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst() && cursor.getString(0) != null) {
					file_path = cursor.getString(0);
				}
				cursor.close();
			}
			String[] paths = new String[] { file_path };
			String[] mimeTypes = new String[] { "image/*" };
			MediaScannerConnection.scanFile(context, paths, mimeTypes, null);
			Utils.toast(context, context.getString(R.string.save_image_path) + file_path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * call  the notifyDataSetChanged(); notify to refresh view
	 */
	@Override
	public void notifyDataSetChanged() {
		// Example: with 3 pictures, the next 3 getItemPosition calls return POSITION_NONE, so the
		// pager discards and recreates those pages. A fourth call falls through to the default.
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	/**
	 * Show popup window , display save Image , dissmiss
	 */
	public void showPopupWindow(final int position) {
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = mLayoutInflater.inflate(R.layout.window_save_image, null);

		final PopupWindow mPop = new PopupWindow(context);
		mPop.setContentView(view);
		mPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		mPop.setFocusable(true); 
		// A zero colour gives a transparent background behind the popup's own layout.
		mPop.setBackgroundDrawable(new ColorDrawable(0));
		mPop.setAnimationStyle(R.style.AnimBottom);
		// The popup is anchored to mImage for its window token and shown at the bottom centre.
		mPop.showAtLocation(mImage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		TextView saveImg = (TextView) view.findViewById(R.id.text_save_image);
		TextView drop = (TextView) view.findViewById(R.id.text_drop);

		saveImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The download and decode run on a new thread so that network I/O stays off the
				// main thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// The full address is the configured base URL followed by the
							// picture's relative url.
							String url = context.getResources().getString(R.string.image_base_url) + list.get(position).getUrl();
							InputStream in = getImageStream(url);
							Bitmap mBitmap = null;
							if (in != null) {
								try {
									mBitmap = BitmapFactory.decodeStream(in);
								} finally {
									in.close();
								}
							}
							// A null bitmap covers both a non-200 response and a stream that does
							// not decode.
							if (mBitmap == null) {
								Utils.toast(context, context.getString(R.string.save_image_fail));
								return;
							}
							// For example, a picture with id 42 is saved under the name
							// "zw42.png".
							String fileName = "zw" + list.get(position).getId() + ".png";
							saveFile(mBitmap, fileName);
						} catch (Exception e) {
							Utils.toast(context, context.getString(R.string.save_image_fail));
							e.printStackTrace();
						}

					}
				}).start();
				// The popup closes at once and does not wait for the download to finish.
				mPop.dismiss();
			}
		});

		drop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPop.dismiss();
			}
		});
	}

}
