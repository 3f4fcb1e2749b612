/*
 * Header view for a notification row. The constructor inflates the layout and keeps its avatar,
 * name, action text, time and picture views in public fields. It binds no data itself, so callers
 * fill these fields after construction.
 */
package com.bj8264.alvetor.android.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CircleImageView;

public class NotifyCustomHead extends FrameLayout {
	public CircleImageView headicon;
	public TextView username;
	public TextView likeWhat;
	public TextView time;
	public NetworkImageView pic;
	
	public NotifyCustomHead(Context context, View view) {
		super(context);
		// The layout is inflated with no parent, so the root's layout attributes are dropped. Each
		// field below is looked up in this inflated tree before the tree is attached.
		View feedCustomHeadView = LayoutInflater.from(context).inflate(R.layout.widget_notify_reply_pic, null);
		headicon = (CircleImageView) feedCustomHeadView.findViewById(R.id.circleimage_widget_notify_like_pic_user_headicon);
		username = (TextView) feedCustomHeadView.findViewById(R.id.textview_widget_notify_like_pic_username);
		time = (TextView) feedCustomHeadView.findViewById(R.id.textview_widget_notify_like_pic_time);
		pic = (NetworkImageView) feedCustomHeadView.findViewById(R.id.netimage_widget_notify_like_pic_pic);
		likeWhat = (TextView) feedCustomHeadView.findViewById(R.id.textview_widget_notify_like_pic_like_what);
		addView(feedCustomHeadView);
	}
}
