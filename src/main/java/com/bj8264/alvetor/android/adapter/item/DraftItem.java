/*
 * A list row for a saved draft, showing its text, its time and a delete icon. The constructor
 * inflates the row and keeps the delete listener that the caller supplies. Both update variants
 * write the row's index into the delete icon's tag, so one shared listener can tell which draft to
 * remove. The other IItemView callbacks do nothing.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.IItemView;
import com.bj8264.alvetor.android.models.entity.DraftFeed;
import com.bj8264.alvetor.android.utils.TimeUtils;

public class DraftItem extends FrameLayout implements IItemView{
	
	private ImageView mImgDelete;
	private TextView content, time;
	
	private Context context;
	private View.OnClickListener deleteListener;

	/**
	 * The layout is inflated without a parent and then added as this frame's only child.
	 */
	@SuppressLint("InflateParams")
	public DraftItem(Context context, View.OnClickListener deleteListener) {
		super(context);
		this.context = context;
		this.deleteListener = deleteListener;
		View v = LayoutInflater.from(context).inflate(R.layout.widget_draft_item, null);
		mImgDelete = (ImageView) v.findViewById(R.id.image_draft_delete);
		content = (TextView) v.findViewById(R.id.text_draft_content);
		time = (TextView) v.findViewById(R.id.text_draft_time);
		addView(v);
	}

	@Override
	public void update(Object o, int position) {
		DraftFeed draftFeed = (DraftFeed) o;
		// A topic yields "#topic#content": topic "trip" with null content shows "#trip#".
		// Otherwise non-empty content is shown, and then the placeholder if a picture list exists.
		// If none of these apply, the text is not touched and keeps what the view showed before.
		if ((draftFeed.getContent() != null && draftFeed.getContent().length() != 0)|| draftFeed.getTopicName() != null) {
			if (draftFeed.getTopicName() != null) {
				this.content.setText("#" + draftFeed.getTopicName() + "#" + (draftFeed.getContent() == null ? "" : draftFeed.getContent()));
			} else {
				this.content.setText(draftFeed.getContent());
			}
		} else if (draftFeed.getSelectPictureList() != null){
			this.content.setText("[图片]");
		}
		this.time.setText(TimeUtils.getShowTime(Long.valueOf(draftFeed.getTime())));
		// The shared listener reads this tag to find out which draft was tapped.
		mImgDelete.setTag(position);
		mImgDelete.setOnClickListener(deleteListener);
	}

	public void update(Object object, int tag, int type) {
		DraftFeed draftFeed = (DraftFeed) object;
		// Type 2 shows the draft's title and skips the content rules. The caller passes the tag
		// directly instead of a list position.
		if (type == 2) {
				this.content.setText(draftFeed.getTitle());
		} else if ((draftFeed.getContent() != null && draftFeed.getContent().length() != 0)|| draftFeed.getTopicName() != null) {
			if (draftFeed.getTopicName() != null) {
				this.content.setText("#" + draftFeed.getTopicName() + "#" + (draftFeed.getContent() == null ? "" : draftFeed.getContent()));
			} else {
				this.content.setText(draftFeed.getContent());
			}
		} else if (draftFeed.getSelectPictureList() != null){
			this.content.setText("[图片]");
		}
		this.time.setText(TimeUtils.getShowTime(Long.valueOf(draftFeed.getTime())));
		mImgDelete.setTag(tag);
		mImgDelete.setOnClickListener(deleteListener);
	}

	/**
	 * The feed-related callbacks below have nothing to update on a draft row; hasPraiseId always
	 * reports false.
	 */
	@Override
	public void likeUpdate() {
	}

	@Override
	public void replyUpdate() {
	}

	@Override
	public void followUpdtae(int position, int resultCode, Boolean isPicAdded) {
	}

	@Override
	public void likePlus(long praiseId) {
	}

	@Override
	public void likeMinus() {
	}

	@Override
	public boolean hasPraiseId() {
		return false;
	}

	@Override
	public void updateFeed(int position) {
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
	
}
