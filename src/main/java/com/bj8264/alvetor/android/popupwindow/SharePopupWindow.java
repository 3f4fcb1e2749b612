package com.bj8264.alvetor.android.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.Utils;

/**
 * The "more" menu that slides up from the bottom of a screen: the four share buttons (WeChat
 * friends btn_share_wxhy, WeChat moments btn_share_pyq, Sina Weibo btn_share_xlwb, QQ zone
 * btn_share_qqkj), then report (btn_report, on someone else's post) or delete (btn_delete, on
 * one's own post), then cancel. Every button but cancel goes to the given click listener, which
 * dismisses the popup itself; cancel and a tap outside the menu close it.
 */
public class SharePopupWindow extends PopupWindow {

	private View mMenuView;
	private LinearLayout mShareButtons;
	private LinearLayout mMoreButtons;

	/**
	 * @param authorId the user who wrote the shared post: delete is offered when it is the current
	 *                 user, report for anyone else; a value of 0 or less (no author, e.g. an
	 *                 event or a screen) offers neither.
	 */
	@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
	public SharePopupWindow(Activity context, View.OnClickListener itemsOnClick, long authorId) {
		super(context);
		mMenuView = LayoutInflater.from(context).inflate(R.layout.popup_window_share, null);
		mShareButtons = (LinearLayout) mMenuView.findViewById(R.id.linearlayout_popup_window_share_buttons);
		mMoreButtons = (LinearLayout) mMenuView.findViewById(R.id.linearlayout_popup_window_share_more);
		View report = mMenuView.findViewById(R.id.btn_report);
		View delete = mMenuView.findViewById(R.id.btn_delete);

		mMenuView.findViewById(R.id.btn_share_wxhy).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.btn_share_pyq).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.btn_share_xlwb).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.btn_share_qqkj).setOnClickListener(itemsOnClick);
		report.setOnClickListener(itemsOnClick);
		delete.setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.btn_share_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		if (authorId <= 0) {
			mMoreButtons.setVisibility(View.GONE);
		} else if (authorId == Utils.getCurrentUserId(context)) {
			report.setVisibility(View.GONE);
			delete.setVisibility(View.VISIBLE);
		} else {
			report.setVisibility(View.VISIBLE);
			delete.setVisibility(View.GONE);
		}

		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// A tap above the menu closes it.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < 0) {
					dismiss();
				}
				return true;
			}
		});
	}

	/** Leaves only the share buttons (and cancel). */
	public void setOnlyShareButtons() {
		mShareButtons.setVisibility(View.VISIBLE);
		mMoreButtons.setVisibility(View.GONE);
	}

	/** Hides the share buttons, leaving report or delete (and cancel). */
	public void setOnlyMoreButtons() {
		mShareButtons.setVisibility(View.GONE);
		mMoreButtons.setVisibility(View.VISIBLE);
	}
}
