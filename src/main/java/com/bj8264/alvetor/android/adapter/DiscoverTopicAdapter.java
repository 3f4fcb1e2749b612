/*
 * RecyclerView adapter showing one row per CustomerTopic, with the topic name, a post-count
 * sentence and an optional picture. Each position maps directly to the same list index, and there
 * is a single view type. Taps go from each DiscoverTopicViewHolder to the OnItemClickListener set
 * on the adapter. Each holder copies that listener when it is created, so setOnItemClickListener
 * has to be called before rows are first built.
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

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerTopic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleAvatarView;

import java.util.List;

public class DiscoverTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

	private OnItemClickListener onItemClickListener;
	private Context mContext;
	private List<CustomerTopic> mList;

	public DiscoverTopicAdapter(Context context, List<CustomerTopic> list){
		mContext = context;
		mList = list;
	}

	public interface OnItemClickListener{
		void onTopicItemClick(View view, int position);
	}

	/**
	 * Row holder that binds its views with ButterKnife and reports taps on the whole row with its
	 * current position. A null listener makes taps do nothing.
	 */
	public static class DiscoverTopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private OnItemClickListener mListener;
		private Context mContext;
		@InjectView(R.id.circleimageview_topic)
		CircleAvatarView mCimgTopic;
		@InjectView(R.id.textview_topic_name)
		TextView mTvTopicName;
		@InjectView(R.id.textview_topic_relatvie_size)
		TextView mTvTopicRelatvieSize;

		public DiscoverTopicViewHolder(View itemView, OnItemClickListener listener, Context context) {
			super(itemView);
			ButterKnife.inject(this, itemView);
			mListener = listener;
			mContext = context;
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if(mListener != null){
				mListener.onTopicItemClick(v, getPosition());
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View holderView = LayoutInflater.from(mContext).inflate(R.layout.activity_discover_topic_unit, parent, false);
		return new DiscoverTopicViewHolder(holderView, onItemClickListener, mContext);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DiscoverTopicViewHolder discoverTopicViewHolder = (DiscoverTopicViewHolder) holder;
		CustomerTopic customerTopic = mList.get(position);
		discoverTopicViewHolder.mTvTopicName.setText(customerTopic.getTopicEntry().getName());
		// The feed count is concatenated into a literal sentence, so a count of 0 is shown as is.
		discoverTopicViewHolder.mTvTopicRelatvieSize.setText("该话题共" + customerTopic.getFeedCount() + "个帖子");
		// The picture is shown only when the advertisement picture exists and StringUtils finds
		// its URL non-empty. Otherwise the view is hidden, which also clears any visibility left
		// over from a recycled row.
		if(customerTopic.getAdvertisementPicture() != null && !StringUtils.isStringEmpty(customerTopic.getAdvertisementPicture().getUrl())){
			discoverTopicViewHolder.mCimgTopic.setVisibility(View.VISIBLE);
			// The default image is what the view shows while the picture loads.
			discoverTopicViewHolder.mCimgTopic.setDefaultImageResId(R.drawable.image_temp);
			String imageUrl = customerTopic.getAdvertisementPicture().getUrl();
			// Both branches pass the view's layout-params width, the raw URL and the picture's URL
			// header to HeadPortraitUtils, whether or not the URL contains the http prefix.
			if(imageUrl.contains("http://")){
				imageUrl = HeadPortraitUtils.getHeadPortraitUrl(discoverTopicViewHolder.mCimgTopic.getLayoutParams().width, imageUrl,customerTopic.getAdvertisementPicture().getUrlHeader());
			}else{
				imageUrl = HeadPortraitUtils.getHeadPortraitUrl(discoverTopicViewHolder.mCimgTopic.getLayoutParams().width, imageUrl,customerTopic.getAdvertisementPicture().getUrlHeader());
			}
			// Loading uses the ImageLoader from the VolleyNet instance for this context.
			discoverTopicViewHolder.mCimgTopic.setImageUrl(imageUrl, VolleyNet.getInstance(mContext).getImageLoader());
		}else{
			discoverTopicViewHolder.mCimgTopic.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.onItemClickListener = onItemClickListener;
	}
}
