/*
 * Adapts a list of CustomerReply objects into reply rows, each showing the replier's avatar, name,
 * reply time and text. Rows are recycled through a ViewHolder kept in the row's tag, so each call
 * to getView only rebinds data. Most field lookups are wrapped in try/catch with a fallback: the
 * placeholder name "name", a default avatar drawable, or a hidden time view. Tapping the avatar
 * opens PersonActivity for that reply's author. The reply text is passed through
 * FeedUtils.addReplyUsername with the addressed user unless there is no addressed user or the
 * answer's id equals the reply's replyId.
 */
package com.bj8264.alvetor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.widget.TextViewFixTouchConsume;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Only the reference is stored, so getCount and getView always read the caller's current list
	 * contents.
	 */
	private List<CustomerReply> list;

	public ReplyAdapter(Context context, List<CustomerReply> list) {

		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The id is the position itself, so an item's id changes when entries are inserted or
		// removed before it.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A row is inflated only when there is no recycled view; otherwise the holder saved with
		// setTag is reused and only the data below is rebound.
		if (convertView == null) {
			// The layout is inflated with a null parent, which is why the InflateParams lint
			// warning is suppressed.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_feed_detail_reply_unit, null);
			holder = new ViewHolder();
			holder.headicon = (CircleImageView) convertView.findViewById(R.id.circleimage_widget_reply_headicon);
			holder.username = (TextView) convertView.findViewById(R.id.textview_widget_reply_username);
			holder.time = (TextView) convertView.findViewById(R.id.textview_widget_reply_time);
			holder.mTextViewLastReply = (TextView) convertView.findViewById(R.id.textView_last_reply);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// If getUserBasic() returns null, the resulting exception is caught and the literal text
		// "name" is shown instead.
		try {
			Log.e("ReplyAdapter", list.get(position).getUserBasic().getName());
			holder.username.setText(list.get(position).getUserBasic().getName());
		} catch (Exception e) {
			e.printStackTrace();
			holder.username.setText("name");
		}

		try {
			// The avatar's layout width is passed so the requested image size matches the view;
			// any failure here falls back to the bundled placeholder drawable.
			String url = HeadPortraitUtils.getHeadPortraitUrl(holder.headicon.getLayoutParams().width,
					list.get(position).getUserBasic().getPicUrl(), list.get(position).getUserBasic().getPicUrlHeader());
			holder.headicon.setImageUrl(url, VolleyNet.getInstance(context).getImageLoader());
		} catch (Exception e) {
			holder.headicon.setImageResource(R.drawable.image_user_headicon_temp);
		}

		 try{
			// A new listener replaces the previous one on every bind, so a recycled avatar never
			// keeps the old row's listener; the list entry is looked up at click time.
			holder.headicon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(context,"feeddetail_replylist_author_click");
					UserBasic user = list.get(position).getUserBasic();
					// A reply with no author makes the tap do nothing.
					if (user == null) {
						return;
					}
					Intent intent = new Intent(context, PersonActivity.class);
					// FLAG_ACTIVITY_NEW_TASK allows the activity to start even when the adapter
					// was given a non-Activity context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("user_name", user.getName());
					intent.putExtra("user_id", user.getUserId());
					intent.putExtra("headicon", user.getPicUrl());
					context.startActivity(intent);
				}
			});

		} catch (Exception e) {

		} 

		// The raw content is first converted from the server format, then its line breaks are
		// processed.
		String text = StringUtils.strFromServer(list.get(position).getReply().getContent());
		text = StringUtils.processEnterMark(text);

		// The reply answers the top-level answer directly when the answer's id equals the reply's
		// replyId, for example both 42, so the plain text is shown; any other addressed reply gets
		// the target user added.
		if(list.get(position).getToReplyUserBasic()!=null){
			if (list.get(position).getReply() != null && list.get(position).getAnswer() != null && list.get(position)
					.getAnswer().getId().intValue() == list.get(position).getReply().getReplyId().intValue()) {
				holder.mTextViewLastReply.setText(text);
			} else {
				// This movement method lets clickable spans in the decorated text respond to
				// touches.
				holder.mTextViewLastReply.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
				holder.mTextViewLastReply
						.setText(FeedUtils.addReplyUsername(context, text, list.get(position).getToReplyUserBasic()));
			}
		}else{
			holder.mTextViewLastReply.setText(text);
		}
		// On success the view is made VISIBLE again, because a recycled row may have been hidden
		// by an earlier failure.
		try {
			holder.time.setText(TimeUtils.getShowTime(list.get(position).getReply().getTime()));
			holder.time.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			holder.time.setVisibility(View.GONE);
			e.printStackTrace();
		}

		return convertView;
	}

	private class ViewHolder {
		public CircleImageView headicon;
		public TextView mTextViewLastReply;
		public TextView username;
		public TextView time;
	}
}
