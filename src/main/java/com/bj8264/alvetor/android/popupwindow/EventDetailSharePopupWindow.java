/*
 * Bottom share sheet for an event detail screen with five share targets (WeChat chat, WeChat
 * moments, Weibo and two in-app targets), a cancel button, and report and delete rows. The
 * constructor inflates the layout and looks up every view. Taps on the five targets go to the
 * caller's listener, and cancel dismisses the window. The window is set to full width and content
 * height, focusable, with the AnimBottom animation and a tinted backdrop. A release above the
 * pop_layout block closes the window.
 */
package com.bj8264.alvetor.android.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bj8264.alvetor.android.R;

public class EventDetailSharePopupWindow extends PopupWindow {

	private View mMenuView;
	private FrameLayout toWeChat;
	private FrameLayout toWeChatMoment;
	private FrameLayout toWeibo;
	private FrameLayout toAlvetorMoment;
	private FrameLayout toAlvetorChat;
	private Button btnCancel;
	/** 举报 */
	private LinearLayout linearLayoutReport;
	/** 删除 */
	private LinearLayout linearLayoutDelete;

	/**
	 * Each view is looked up in the inflated mMenuView, which becomes the content view further
	 * down, so the listeners and the touch check work on the views that are actually shown.
	 */
	public EventDetailSharePopupWindow(Activity context, OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.widget_event_detail_share_popup_layout,
				null);
		toWeChat = (FrameLayout) mMenuView.findViewById(R.id.share_to_wechat);
		toWeChatMoment = (FrameLayout) mMenuView.findViewById(R.id.share_to_wechat_moment);
		toWeibo = (FrameLayout) mMenuView.findViewById(R.id.share_to_weibo);
		toAlvetorMoment = (FrameLayout) mMenuView.findViewById(R.id.share_to_alvetor_moment);
		toAlvetorChat = (FrameLayout) mMenuView.findViewById(R.id.share_to_alvetor_chat);
		btnCancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		linearLayoutReport = (LinearLayout) mMenuView.findViewById(R.id.linearLayout_report);
		linearLayoutDelete = (LinearLayout) mMenuView.findViewById(R.id.linearLayout_delete);

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// All five targets share one listener, so the caller must tell them apart from the clicked
		// view. After a share tap the window stays open unless that listener dismisses it.
		toWeChat.setOnClickListener(itemsOnClick);
		toWeChatMoment.setOnClickListener(itemsOnClick);
		toWeibo.setOnClickListener(itemsOnClick);
		toAlvetorMoment.setOnClickListener(itemsOnClick);
		toAlvetorChat.setOnClickListener(itemsOnClick);

		// 设置PopupWindow的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Only pop_layout's top is compared. With the top at 600, a release at y 450
				// dismisses the sheet and a release at y 700 inside the sheet does not.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// The handler returns true on every path, so each touch on the root view is
				// treated as handled.
				return true;
			}
		});

	}

}
