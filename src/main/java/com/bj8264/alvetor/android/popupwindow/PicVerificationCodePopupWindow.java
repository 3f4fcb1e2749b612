/*
 * Popup that shows a server-generated picture verification code for one phone number, next to a
 * grid input. The grid reports the typed code to a callback once it is full. The constructor order
 * matters: initData builds the URL and loader options before showPicCodeView uses them, and the
 * window and listeners are set up in between. Tapping the picture or the refresh icon reloads the
 * image and empties the grid.
 */
package com.bj8264.alvetor.android.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.network.common.Url;
import com.jungly.gridpasswordview.GridPasswordView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PicVerificationCodePopupWindow extends PopupWindow implements View.OnClickListener, GridPasswordView.OnPasswordChangedListener{

	private View mMenuView;
	private Context mContext;
	private ImageView mIvPicCode;
	private ImageView mIvRefreshCode;
	private String mUrl;
	private String mPhoneNumber;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayImageOptions;
	private GridPasswordView mGpsdview;
	
	/**
	 * Receives the completed code from onInputFinish and must be non-null when the grid fills.
	 */
	private OnPasswordInputFinishListener mListener;
	
	public interface OnPasswordInputFinishListener{
		public void passwordInputFinish(String password);
	}
	
	public PicVerificationCodePopupWindow(Context context, String phoneNumber, OnPasswordInputFinishListener listener) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		mPhoneNumber = phoneNumber;
		mListener = listener;
		
		mMenuView = mInflater.inflate(R.layout.widget_popup_window_pic_verification_code, null);
		mIvPicCode = (ImageView) mMenuView.findViewById(R.id.imageview_pic_code); 
		mIvRefreshCode = (ImageView) mMenuView.findViewById(R.id.imageview_refresh_pic_code);
		mGpsdview = (GridPasswordView) mMenuView.findViewById(R.id.gridpasswordview);
		
		initData();
		initPopupWindowView();
		initListener();
		showPicCodeView();
	}
	
	private void initData(){
		// The URL is built once from the phone number, so every reload requests the same address.
		mUrl = Url.getUrlSendPicVerifycationCode(mContext, mPhoneNumber);
		Log.e("picCodePopupWindow", mUrl);
		imageLoader = ImageLoader.getInstance();
        // Memory and disk caching are both off, so each displayImage call for this unchanged URL
        // fetches a fresh picture instead of reusing a cached one.
        displayImageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.image_temp) // 设置图片在下载期间显示的图片
        .showImageOnFail(R.drawable.image_temp) // 设置图片加载/解码过程中错误时候显示的图片
        .showImageForEmptyUri(R.drawable.image_temp)// 设置图片Uri为空或是错误的时候显示的图片
        .cacheInMemory(false) // 设置下载的图片是否缓存在内存中
        .resetViewBeforeLoading(true)
        .cacheOnDisk(false) // 设置下载的图片是否缓存在SD卡中
        .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
        .imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
        .build();//构建完成
	}
	
	private void initPopupWindowView(){
		// 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);        
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);       
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);      
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 软键盘弹出时调整窗体大小
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置PopupWindow触摸监听，触摸事件全部消费，点击外部不关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Bounds of the content panel, in the same coordinates as the touch position read
				// below.
				int top = mMenuView.findViewById(R.id.linearlayout_content).getTop();
            	int bottom = mMenuView.findViewById(R.id.linearlayout_content).getBottom();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
					if(y < top || y > bottom){
					}
				}
				return true;
			}
		});
	}
	
	private void initListener(){
		mIvRefreshCode.setOnClickListener(this);
		mGpsdview.setOnPasswordChangedListener(this);
		mIvPicCode.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_pic_code:
		case R.id.imageview_refresh_pic_code:
			// The grid is emptied along with the reload, so typing starts over for the new
			// picture.
			showPicCodeView();
			clearPassword();
			break;
		default:
			break;
		}
	}
	
	public void showPicCodeView(){
		   imageLoader.displayImage(mUrl, mIvPicCode, 
                   displayImageOptions, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// Resets to the placeholder at the start of every load. Because caching is
						// off, the previous picture is not left visible while the new one
						// downloads.
						mIvPicCode.setImageResource(R.drawable.image_temp);
					}
	
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						mIvPicCode.setImageResource(R.drawable.image_temp);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		        		  // Puts the downloaded bitmap into the view directly rather than relying
		        		  // on the loader's own display step.
		        		  if (mIvPicCode != null) {
		        			  mIvPicCode.setImageBitmap(loadedImage);
		        		  }
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {										
					}
             });		
	}
	
	/**
	 * Public, so code holding the popup can also empty the grid.
	 */
	public void clearPassword(){
		mGpsdview.clearPassword();
	}
	
	@Override
	public void onTextChanged(String psw) {
		
	}

	@Override
	public void onInputFinish(String psw) {
		// Called when every grid cell is filled. The text is forwarded unchanged to the caller's
		// listener.
		mListener.passwordInputFinish(psw);
	}

}
