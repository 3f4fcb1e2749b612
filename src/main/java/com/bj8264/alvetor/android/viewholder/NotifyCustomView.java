/*
 * Inflates the reply-notification layout, binds each child view to a public field and adds the
 * inflated tree as this frame's only child. It holds no data logic; subclasses fill these fields
 * in their own update methods.
 */
package com.bj8264.alvetor.android.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.widget.TextViewFixTouchConsume;

public class NotifyCustomView extends FrameLayout {
	
	/**
	 * Public so subclasses, such as the reply-to-reply row, can bind data to these views directly.
	 */
	public CircleImageView headicon;
	public TextView username;
	public TextView time;
	public NetworkImageView pic;

	public TextView content;
	public Button reply;
	
	public TextViewFixTouchConsume originalContent;
	
	public TextView likeWhat;
	public LinearLayout likeWhatLayout;

	public NotifyCustomView(Context context,View view) {

		super(context);
		// Each instance inflates its own copy of the layout, and every lookup below reads from
		// that copy.
		view = LayoutInflater.from(context).inflate(
				R.layout.widget_notify_reply_pic, null);
		headicon = (CircleImageView)view.findViewById(R.id.circleimage_widget_notify_like_pic_user_headicon);
		username = (TextView)view.findViewById(R.id.textview_widget_notify_like_pic_username);
		time = (TextView)view.findViewById(R.id.textview_widget_notify_like_pic_time);
		pic = (NetworkImageView)view.findViewById(R.id.netimage_widget_notify_like_pic_pic);
		content = (TextView)view.findViewById(R.id.textview_widget_notify_reply_content);
		reply = (Button)view.findViewById(R.id.button_widget_notify_reply_reply);
		originalContent = (TextViewFixTouchConsume)view.findViewById(R.id.textview_widget_notify_reply_original_content);
		likeWhat = (TextView)view.findViewById(R.id.textview_widget_notify_like_pic_like_what);
		likeWhatLayout = (LinearLayout)view.findViewById(R.id.linear_widget_notify_like_pic_like_layout);
		
        // Adding the inflated tree is what puts these views on screen; without it the lookups
        // would still succeed but nothing would be drawn.
        addView(view);


	}

}
