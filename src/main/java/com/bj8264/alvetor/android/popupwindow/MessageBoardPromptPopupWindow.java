/*
 * Shows a full-screen translucent prompt overlay whose image sits lower or higher depending on
 * whether a hot-destination section is on screen. The constructor stores its arguments, inflates
 * the layout and hands off to initView. initView places the image, sets up the window and closes
 * it on the first touch anywhere.
 */
package com.bj8264.alvetor.android.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.ScreenUtils;

public class MessageBoardPromptPopupWindow extends PopupWindow{

	private View mMenuView;
	private Context mContext;
	private Activity mActivity;
	private ImageView mIvPrompt;
	private Boolean mIsHotDestinationShow;
	
	public MessageBoardPromptPopupWindow(Context context, Activity activity, Boolean isHotDestinationShow) {
		super(context);
		mContext = context;
		mActivity = activity;
		mIsHotDestinationShow = isHotDestinationShow;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mMenuView = mInflater.inflate(R.layout.widget_popup_window_message_board_prompt, null);

		mIvPrompt = (ImageView) mMenuView.findViewById(R.id.imageview_popup_window_message_board_prompt);
		
		initView();
	}

	private void initView(){
		int marginTop;
		// The top margin is a base offset minus 85dp, with each term converted separately. With
		// hot destinations this is 367dp minus 85dp, roughly 282dp. Without them it is 210dp minus
		// 85dp, roughly 125dp.
		if (mIsHotDestinationShow) {
			marginTop = ScreenUtils.dip2px(mContext, 367) - ScreenUtils.dip2px(mContext, 85);
		} else {
			marginTop = ScreenUtils.dip2px(mContext, 210) - ScreenUtils.dip2px(mContext, 85);
		}
		
		// These params replace whatever the XML gave the image, and they assume its parent is a
		// LinearLayout.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = marginTop;
		mIvPrompt.setLayoutParams(layoutParams);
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
        // 设置PopupWindow触摸监听
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Closes on the very first touch event, usually ACTION_DOWN. Returning false
				// leaves the event unconsumed.
				dismiss();
				return false;
			}
		});
	}
	
}
