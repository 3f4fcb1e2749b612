/*
 * Feeds a RecyclerView with Goods entries. Each row is inflated from item_event, its views are
 * bound through ButterKnife inside EventViewHolder, and onBindViewHolder fills in the image,
 * title, departure text and price. Row clicks reach the listener given to setOnItemClickListener,
 * which is handed to each holder as it is created.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.Goods;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	@SuppressWarnings("unused")
	private static final String TAG = "EventAdapter";
	private Context mContext;
	/**
	 * Kept by reference, so getItemCount and onBindViewHolder always read the caller's current
	 * list.
	 */
	private List<Goods> mList;
	
	public EventAdapter(Context context, List<Goods> list) {
		this.mContext = context;
		this.mList = list;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_event, parent, false);
		// The listener is captured at creation time, so setOnItemClickListener has to be called
		// before rows are created; holders built earlier keep the old listener, possibly null.
		return new EventViewHolder(view, onItemClickListener, mContext);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		EventViewHolder cellHolder = (EventViewHolder) holder;
		final Goods goods = mList.get(position);
		
		// The placeholder is set before the URL so a recycled row shows it, not the previous
		// item's picture, while the new image loads.
		cellHolder.mImg.setDefaultImageResId(R.drawable.image_temp);
		cellHolder.mImg.setImageUrl(goods.getDefault_image(), VolleyNet.getInstance(mContext)
				.getImageLoader());
		cellHolder.mTvTitle.setText(goods.getTitle());
		
		// With a spec the text holds month, day and place: M=5, D=1 and start place "X" give "5月1日
		// X出发". Without a spec only the place and 出发 are shown.
		if (goods.getGoods_spec() != null) {
			cellHolder.mTvCollectPlace.setText(goods.getGoods_spec().getM() + "月" + goods.getGoods_spec().getD() + "日 "
					+ goods.getStart_place() + "出发");
		} else {
			cellHolder.mTvCollectPlace.setText(goods.getStart_place() + "出发");
		}
		
		// Prefixes the yuan sign (U+00A5) to the raw price value.
		cellHolder.mTvPrice.setText("\u00a5" + goods.getPrice());
	}
	
	private String timestampFormat(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat(TimeUtils.mdPattern2);
		return sdf.format(new Date(Long.parseLong(time)));
	}
	
	@Override
	public int getItemCount() {
		return mList.size();
	}

	public static class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@InjectView(R.id.networkimageview_item_event) NetworkImageView mImg;
		@InjectView(R.id.textview_item_event_title) TextView mTvTitle;
		@InjectView(R.id.textview_item_event_collect_place) TextView mTvCollectPlace;
		@InjectView(R.id.textview_item_event_price) TextView mTvPrice;
		
		private OnItemClickListener mListener;
		private Context mContext;

		public EventViewHolder(View view, OnItemClickListener listener, Context context) {
			super(view);
			ButterKnife.inject(this, view);
			mListener = listener;
			mContext = context;
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if (mListener != null) {
				// Uses the holder's position at click time, so a recycled row reports the item it
				// shows now.
				mListener.onItemClick(view, getPosition());
			}
		}
	}
	
	public static interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	private OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

}
