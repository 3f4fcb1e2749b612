/*
 * Shows one image full screen. The "addr" extra is appended to the R.string.protocol prefix, and
 * the resulting URL is loaded into the ImageView by Universal Image Loader. Tapping the image
 * closes the screen. onResume and onPause report the screen to MobclickAgent.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bj8264.alvetor.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class SinglePictureActivity extends Activity{
	private static final String tag = "SinglePictureActivity";
	private ImageView mPhotoView;
	private ImageLoader imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_picture);
		// initView must come first, because initData loads into and sets a listener on mPhotoView.
		initView();
		initData();
	}
	private void initData(){
		imageLoader = ImageLoader.getInstance();
		Log.e(tag, "addr = " + getIntent().getStringExtra("addr"));
		// If "addr" is missing, Java string concatenation puts the text "null" after the prefix.
		imageLoader.displayImage(getResources().getString(R.string.protocol)+getIntent().getStringExtra("addr"), mPhotoView);
		mPhotoView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void initView(){
		mPhotoView = (ImageView)findViewById(R.id.photoview_activity_single_photo_image);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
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
