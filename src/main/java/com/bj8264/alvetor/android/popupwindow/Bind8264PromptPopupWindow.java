/*
 * Shows a full-screen prompt over a tinted backdrop with two text options, "have account" and
 * "apply account", and sends taps on both to one click listener given by the caller. The
 * constructor inflates the layout and finds the two options. It then calls initView, which sets up
 * the window and a touch handler that dismisses on a release above or below the content block.
 * Last it calls initListener, which attaches the caller's listener. The caller tells the options
 * apart by the clicked view.
 */
package com.bj8264.alvetor.android.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;

/**
 * 绑定账号提示popupwindow
 * 
 */
public class Bind8264PromptPopupWindow extends PopupWindow {

	private Context mContext;
	private View mMenuView;

	// Popup Window UI组件
	private TextView mTvHaveAccount;
	private TextView mTvApplyAccount;

	private android.view.View.OnClickListener itemOnClick;

	public Bind8264PromptPopupWindow(Context context, OnClickListener itemOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mContext = context;
		this.itemOnClick = itemOnClick;

		// 获得layout中的控件
		mMenuView = inflater.inflate(R.layout.popup_window_bind_8264_prompt, null);

		// 获得popup window控件
		mTvHaveAccount = (TextView) mMenuView.findViewById(R.id.widget_popup_window_bind_8264_prompt_textview_have_account);
		mTvApplyAccount = (TextView) mMenuView.findViewById(R.id.widget_popup_window_bind_8264_prompt_textview_apply_account);

		// initListener reads itemOnClick and both text views, so they must be assigned before it
		// runs.
		initView();
		initListener();

	}

	private void initView() {
		// 设置PopupWindow的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// If linearlayout_content cannot be found, the exception is printed and the touch
				// is still reported as handled.
				try {
					// A release with y between the content's top and bottom keeps the window open.
					// With top 300 and bottom 900, y 250 or y 950 dismisses and y 600 does not.
					int height = mMenuView.findViewById(R.id.linearlayout_content).getTop();
					int bottom = mMenuView.findViewById(R.id.linearlayout_content).getBottom();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height || y > bottom) {
							dismiss();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Every path returns true, so each touch on the root view is marked as handled.
				return true;
			}
		});
	}

	/**
	 * 设置监听
	 */
	private void initListener() {
		// 设置按钮监听
		mTvHaveAccount.setOnClickListener(itemOnClick);
		mTvApplyAccount.setOnClickListener(itemOnClick);
	}

}
