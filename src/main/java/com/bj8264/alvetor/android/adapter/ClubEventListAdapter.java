/*
 * RecyclerView adapter that shows one header row with the club name, followed by one row per
 * EventDetail. Position 0 is always the header, so each event's index is its adapter position
 * minus one and the item count is the list size plus one. getItemViewType picks the holder type
 * from the position, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * back to that holder. Row taps go from CellViewHolder to the OnItemClickListener set on the
 * adapter. That listener must be set before holders are created, because each holder copies it at
 * construction.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.utils.EventPicUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;

import java.util.List;

public class ClubEventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

	private Context mContext;
	private List<EventDetail> mList;
	private String mClubName;
	private OnItemClickListener onItemClickListener;

	public ClubEventListAdapter(Context context, List<EventDetail> list, String clubName) {
		this.mContext = context;
		this.mList = list;
		this.mClubName = clubName;
	}

	public static class HeaderViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.textview_club_name)
		TextView mTvClubName;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}

	/**
	 * Holds the views of one event row and forwards taps on the whole row to the listener with the
	 * holder's current adapter position. That position counts the header, so the event index is
	 * the position minus one.
	 */
	public static class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@InjectView(R.id.networkimageview_widget_event_view_image)
		NetworkImageView mNetWorkImageViewEventImage;
		@InjectView(R.id.linearlayout_club_event_unit_apply_count)
		LinearLayout mLlApplyCount;
		@InjectView(R.id.textview_event_liked_person_num)
		TextView mTvLikedPersonNum;
		@InjectView(R.id.textview_event_title)
		TextView mTvEventTitle;
		@InjectView(R.id.textview_event_meeting_place)
		TextView mTvEventMeetingPlace;
		@InjectView(R.id.textview_event_distance)
		TextView mTvEventDistance;
		@InjectView(R.id.textview_event_departure_time)
		TextView mTvDepartureTime;
		@InjectView(R.id.textview_club_name)
		TextView mTvClubName;
		@InjectView(R.id.imageview_event_is_expired)
		TextView mIvIsExpired;
		private OnItemClickListener mListener;
		private Context mContext;

		public CellViewHolder(View itemView, OnItemClickListener listener, Context context) {
			super(itemView);
			ButterKnife.inject(this, itemView);
			mListener = listener;
			mContext = context;
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The listener is null when setOnItemClickListener was not called before this holder
			// was created, and then taps do nothing.
			if(mListener != null){
				mListener.onItemClick(v, getPosition());
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		// getItemViewType returns type 0 only for position 0; every other type gets an event row.
		if (viewType == 0) {
			View holderView = LayoutInflater.from(mContext).inflate(R.layout.activity_club_header, viewGroup, false);
			viewHolder = new HeaderViewHolder(holderView);
		} else {
			View holderView = LayoutInflater.from(mContext).inflate(R.layout.item_club_event, viewGroup, false);
			viewHolder = new CellViewHolder(holderView, onItemClickListener, mContext);
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (position == 0) {
			HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
			holder.mTvClubName.setText(mClubName);
		} else {
			CellViewHolder holder = (CellViewHolder) viewHolder;
			// Example: adapter position 1 shows mList.get(0), and with three events the positions
			// run from 0 to 3.
			EventDetail newestEvent = mList.get(position - 1);
			EventPicUtils.setEventImageView(mContext, holder.mNetWorkImageViewEventImage, ScreenUtils.dip2px(mContext, 86.0F), newestEvent.getCoverpic());
			// Zero applicants hides both the count container and its text; otherwise the count is
			// shown followed by a literal suffix. Both branches set visibility because a recycled
			// row keeps the previous event's state.
			if (newestEvent.getApplynumber() == 0) {
				holder.mLlApplyCount.setVisibility(View.GONE);
				holder.mTvLikedPersonNum.setVisibility(View.GONE);
			} else {
				holder.mLlApplyCount.setVisibility(View.VISIBLE);
				holder.mTvLikedPersonNum.setVisibility(View.VISIBLE);
				holder.mTvLikedPersonNum.setText(newestEvent.getApplynumber() + "人报名");
			}
			holder.mTvEventTitle.setText(newestEvent.getTitle());
			holder.mTvEventMeetingPlace.setText(newestEvent.getCollectplace());
			// A null distance leaves the text empty instead of concatenating null with the unit.
			holder.mTvEventDistance.setText(newestEvent.getDistance() == null ? "" : newestEvent.getDistance() + "km");
			String showStartTime = TimeUtils.getMDShowTime(newestEvent.getStarttime_f());
			holder.mTvDepartureTime.setText(showStartTime + "出发");
			holder.mTvClubName.setText(newestEvent.getClubname());

			// Only the value 1 shows the expired marker; any other value hides it.
			if (newestEvent.getIsExpired() == 1) {
				holder.mIvIsExpired.setVisibility(View.VISIBLE);
			} else {
				holder.mIvIsExpired.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getItemCount() {
		return mList.size() + 1;
	}

	@Override
	public void onClick(View v) {
		CellViewHolder holder = (CellViewHolder) v.getTag();
		switch (v.getId()) {

		}
	}

	public static interface OnItemClickListener{
		void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
