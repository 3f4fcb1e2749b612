/*
 * Supplies ListView rows for a list of events, showing title, signup count, meeting place, start
 * date, optional distance, club name and a cover image. getView reuses a recycled row when there
 * is one and reads its cached child views from the row tag. Whether distance shows depends on both
 * the event data and the two flags set through changeShowDistance.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EventListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<EventDetail> mItems;
	private Context mContext;
	/**
	 * Distance is shown only while the order is 0 and the show flag is true; any other order hides
	 * it.
	 */
	private int mOrder= 0;
	private boolean isShow = true;

	public EventListAdapter(Context context, List<EventDetail> events) {
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.mItems = events;
	}
	
	/**
	 * Only stores the flags; rows already on screen change only after the caller asks the list to
	 * redraw.
	 */
	public void changeShowDistance(int order, boolean isShow) {
		mOrder = order;
		this.isShow = isShow;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public EventDetail getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A new row is built only when no recycled view is given; its looked-up children are kept
		// in the tag so later calls skip the lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_event_list, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.row_event_image);
			holder.likeContainer=(LinearLayout)convertView.findViewById(R.id.linearlayout_item_event_list_apply_count);
			holder.like = (TextView) convertView.findViewById(R.id.row_event_like);
			holder.title = (TextView) convertView.findViewById(R.id.row_event_title);
			holder.place = (TextView) convertView.findViewById(R.id.row_event_place);
			holder.distance = (TextView) convertView.findViewById(R.id.row_event_distance);
			holder.startDate = (TextView) convertView.findViewById(R.id.row_event_date);
			holder.club = (TextView) convertView.findViewById(R.id.row_event_club);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final EventDetail event = mItems.get(position);

		holder.title.setText(event.getTitle());
		// A null or non-positive signup count hides the count; 12 shows as "12人报名".
		if (event.getApplynumber() == null || event.getApplynumber() <= 0) {
			holder.likeContainer.setVisibility(View.GONE);
			holder.like.setVisibility(View.GONE);
		} else{
			holder.likeContainer.setVisibility(View.VISIBLE);
			holder.like.setVisibility(View.VISIBLE);
			holder.like.setText(event.getApplynumber()+"人报名");
		}

		holder.place.setText(event.getCollectplace());
		holder.startDate.setText(TimeUtils.getMDShowTime(event.getStarttime_f()) + "出发");
		if (mOrder == 0 && isShow) {
			// Even when distance is allowed, an empty distance string hides the field instead of
			// showing a bare unit.
			if (!StringUtils.isStringEmpty(event.getDistance())) {
				holder.distance.setVisibility(View.VISIBLE);
				holder.distance.setText(event.getDistance()+"Km");
			} else {
				holder.distance.setVisibility(View.GONE);
			}
		} else {
			holder.distance.setVisibility(View.GONE);
		}

        //俱乐部名称
        if(event.getClubname()!=null && !TextUtils.isEmpty(event.getClubname())){

			holder.club.setVisibility(View.VISIBLE);
			String club = event.getClubname();
			holder.club.setText(club);
        }else{
            holder.club.setVisibility(View.GONE);
            holder.club.setText("");
		}

		// A fixed suffix is appended to the cover URL before loading, and the placeholder drawable
		// shows until the image arrives.
		Picasso.with(mContext).load(event.getCoverpic()+"!t2w231h231").placeholder(R.drawable.icon_event_holder).into(holder.image);

		return convertView;
	}

	/**
	 * Holds a row's child views so a recycled row's views are not looked up again.
	 */
	static class ViewHolder {
		ImageView image;
		LinearLayout likeContainer;
		TextView like;
		TextView title;
		TextView place;
		TextView distance;
		TextView startDate;
		TextView club;
	}

}
