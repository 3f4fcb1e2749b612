/*
 * Shows one saved draft as a list row and implements the item-view contract used by the feed
 * lists. The constructor inflates the row layout once and keeps its child views. update then fills
 * the text and time from a DraftFeed and connects the delete icon to a listener the owner
 * supplies. The other callbacks do nothing, and hasPraiseId answers false.
 */
package com.bj8264.alvetor.android.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.models.entity.DraftFeed;
import com.bj8264.alvetor.android.utils.TimeUtils;

public class DraftItem extends FrameLayout implements IItemView{
	
	private Context context;
	
	private ImageView mImgDelete;
	private TextView content;
	private TextView time;
	
	private OnClickListener deleteListener;
	
	@SuppressLint("InflateParams")
	public DraftItem(Context context, OnClickListener deleteListener) {
		super(context);
		this.context = context;
		this.deleteListener = deleteListener;
		View view = LayoutInflater.from(context).inflate(R.layout.widget_draft_item, null);
		mImgDelete = (ImageView) view.findViewById(R.id.image_draft_delete);
		content = (TextView) view.findViewById(R.id.text_draft_content);
		time = (TextView) view.findViewById(R.id.text_draft_time);
		addView(view);
	}

	/**
	 * The text is chosen in this order: topic plus content, then content alone, then the picture
	 * placeholder when only a picture list exists. With topic "sea" and content "trip" the row
	 * shows "#sea#trip"; a topic with null content shows "#sea#".
	 */
	@Override
	public void update(Object obj, int position) {
		DraftFeed df = (DraftFeed) obj;
		// A topic name alone is enough to show text; the content, if any, is then appended.
		if((df.getContent() != null && df.getContent().length() != 0) || df.getTopicName() != null) {
			if(df.getTopicName() != null) {
				content.setText("#" + df.getTopicName() + "#" + (df.getContent() != null ? df.getContent() : ""));
			} else {
				content.setText(df.getContent());
			}
		} else if((df.getSelectPictureList() != null)) {
			content.setText("[图片]");
		}
		time.setText(TimeUtils.getShowTime(df.getTime()));
		// The icon carries its row position as a plain tag, so one listener shared by all rows can
		// tell which draft was tapped. Setting it on every update keeps it right when the row is
		// reused for another position.
		mImgDelete.setTag(position);
		mImgDelete.setOnClickListener(deleteListener);
	}
	
	@Override
	public void likeUpdate() {
	}

	@Override
	public void replyUpdate() {
	}

	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
	}

	@Override
	public void likePlus(long praiseId) {
	}

	@Override
	public boolean hasPraiseId() {
		return false;
	}

	@Override
	public void likeMinus() {
	}
	
	@Override
	public void blockFeedUpdate() {
	}

	@Override
	public void unBlockFeedUpdate() {
	}

	@Override
	public void replyPlus() {
	}

	@Override
	public void updateFeed(int position) {
	}
	
}
