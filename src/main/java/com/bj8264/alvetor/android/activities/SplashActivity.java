/*
 * Shows a splash screen that, after half a second, swaps in a locally stored advertising image if
 * a path is saved, and after one second moves on. The next screen is a prompt the first time this
 * version runs; otherwise it is the main activity for logged-in users or the welcome screen. Skip
 * cancels the timer and leaves at once. Tapping the ad opens a web view and clears
 * mIsNeedToFinish, so the timer's finishSplash does nothing until the web view returns.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.Date;

/**
 * 闪屏
 */
public class SplashActivity extends BaseActivity {

    /**
     * Request code for the advertising web view, matched in onActivityResult.
     */
    public static final int REQUEST_OPEN_WEBVIEW = 0x01;

    @InjectView(R.id.img_advertise)
    ImageView mImgAdvertise;
    @InjectView(R.id.img_overlay)
    ImageView mImgOverlay;
    @InjectView(R.id.img_advertise_skip)
    TextView mImgSkipAdvertise;
    @InjectView(R.id.img_splash_zw_logo)
    ImageView mImgZwLogo;
    @InjectView(R.id.app_store)
    ImageView mImgStoreLogo;
    
    /**
     * Runs both delayed tasks; onDestroy removes everything still pending on it.
     */
    private Handler mHandler = new Handler();
    //判断是否已经登陆 ,默认为false
    public boolean isLogin = false;  
    //是否需要进行页面finish操作
    private boolean mIsNeedToFinish = true;  
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        
        // Login state is read once here, and finishSplash uses it later to pick the next screen.
        isLogin = Utils.isUserLogin(this);
        
        initData();
    }
    
    private void initData() {
    	int nowDateNum = TimeUtils.getCurrentDateInNum(new Date());
    	Log.e("SplashActivity", "nowDateNum = " + nowDateNum);
    	//显示广告页
    	mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showAdvertise();
			}
		}, 500);
    	
    	//闪屏页1秒之后自动结束
    	final Runnable advRunnable = new Runnable() {
			@Override
			public void run() {
				finishSplash();
			}
		};
		// Fires 1000 ms after start, which is 500 ms after the ad appears, unless skip has removed
		// it.
		mHandler.postDelayed(advRunnable, 1000);
		
		//当点击跳过按钮时自动结束闪屏页
    	mImgSkipAdvertise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing the timer prevents a second finishSplash call and a second launch once
				// skip has already left.
				mHandler.removeCallbacks(advRunnable);
				finishSplash();
			}
		});
    }
    
    /**
     * 结束闪屏页面
     */
    private void finishSplash() {
    	Log.e("SplashActivity", "finishSplash");
    	// This is false while the ad's web view is open, so the timer's call falls through until
    	// onActivityResult sets it again.
    	if(mIsNeedToFinish) {
    		Intent intent = new Intent();
    		//若是在当前版本中第一次进入应用,则需要展示约伴提示界面
    		if(SPUtils.getIsCurrentVersionFirstEnterAppShowYuebanPrompt(this)) {
    			// The flag is written as soon as it is read, before the prompt opens.
    			SPUtils.putIsCurrentVersionFirstEnterAppShowYuebanPrompt(this);
    			intent.setClass(this, YuebanPromptActivity.class);
    			intent.putExtra("tag", YuebanPromptActivity.TAG_FROM_BEHIND_SPLASH);
    		}
    		else {
	    		if(isLogin) {
	    			intent.setClass(this, AlvetorActivity.class);
	    		} else {
	    			intent.setClass(this, WelcomeActivity.class);
	    		}
    		}
    		startActivity(intent);
    		finish();
    	}
    }
    
    /**
     * 显示广告页
     */
	private void showAdvertise() {
    	try {
	    	// An empty stored path leaves the default splash, including the overlay and logo.
	    	if(!StringUtils.isStringEmpty(SPUtils.getAdvertisePicLocalPath(this))) {
	    		Bitmap bitmap = Utils.getLoacalBitmap(SPUtils.getAdvertisePicLocalPath(this));
	    		BitmapDrawable bitmapDraw = new BitmapDrawable(getResources(), bitmap);
	    		// setBackground needs API 16. Below that the image is not set, but the overlay and
	    		// logo are still hidden.
	    		if(Build.VERSION.SDK_INT > 15) {
	    			mImgAdvertise.setBackground(bitmapDraw);
	    		}
	    		mImgOverlay.setVisibility(View.GONE);
	    		mImgZwLogo.setVisibility(View.GONE);
	    		if(!StringUtils.isStringEmpty(SPUtils.getAdvertiseClickUrl(this))) {
	    			mImgAdvertise.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Log.e("SplashActivity", "showAdvertise clicked");
							// Cleared before the web view starts, so the pending one-second timer
							// still fires but has no effect.
							mIsNeedToFinish = false;
							Intent intentWebView = new Intent(SplashActivity.this, WebViewActivity.class);
							intentWebView.putExtra("load_url", SPUtils.getAdvertiseClickUrl(SplashActivity.this));
							startActivityForResult(intentWebView, REQUEST_OPEN_WEBVIEW);
						}
					});
	    		}
	    	}
    	} catch (Exception e) {
    		// Any failure while loading is logged only, and the splash carries on to the timed
    		// finish.
    		Log.e("SplashActivity", "showAdvertise Err");
    	}
    }
    
    @Override
    public void onDestroy() {
        // A null token removes every pending callback, so finishSplash cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	Log.e("SplashActivity", "onActivityResult");
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
		case REQUEST_OPEN_WEBVIEW:
			// Runs on any result code: returning from the web view restores the flag and leaves
			// the splash at once.
			mIsNeedToFinish = true;
			finishSplash();
			break;

		default:
			break;
		}
    }
}
