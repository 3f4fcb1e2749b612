package com.bj8264.alvetor.android.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.utils.Utils;

/**
 * The menu shown on tapping a reply under a feed: reply to it, delete it (for the feed's author
 * and the reply's author), report it (for anyone but the reply's author), cancel. Reply, delete
 * and report carry the reply's index as their tag and go to the given click listener.
 */
public class ReplyItemClickPopupWindow extends PopupWindow {

	@SuppressLint("InflateParams")
	public ReplyItemClickPopupWindow(Activity context, long feedAuthorId, CustomerReply customerReply,
			int position, View.OnClickListener itemsOnClick) {
		super(context);
		View menuView = LayoutInflater.from(context).inflate(R.layout.popup_window_reply_item_click, null);
		View reply = menuView.findViewById(R.id.textview_popup_window_reply_item_click_reply);
		View delete = menuView.findViewById(R.id.textview_popup_window_reply_item_click_delete);
		View report = menuView.findViewById(R.id.textview_popup_window_reply_item_click_report);

		long currentUserId = Utils.getCurrentUserId(context);
		boolean isReplyAuthor = customerReply.getUserBasic() != null
				&& customerReply.getUserBasic().getUserId() == currentUserId;
		delete.setVisibility(isReplyAuthor || feedAuthorId == currentUserId ? View.VISIBLE : View.GONE);
		report.setVisibility(isReplyAuthor ? View.GONE : View.VISIBLE);

		for (View v : new View[] { reply, delete, report }) {
			v.setTag(position);
			v.setOnClickListener(itemsOnClick);
		}
		menuView.findViewById(R.id.textview_popup_window_reply_item_click_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		setContentView(menuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
