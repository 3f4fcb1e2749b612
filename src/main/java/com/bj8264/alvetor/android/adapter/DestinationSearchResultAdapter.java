/*
 * Feeds a RecyclerView one row layout for a mixed list of CensusTermini entries and plain strings.
 * onBindViewHolder picks a display mode for each item through getObjectClassType: CensusTermini
 * items go under a hot-search header, and every other item takes the mode set by setTag, either
 * search results or search records with a delete icon. Row taps go to the listener handed to each
 * holder when it is created. Delete taps come back through this adapter's onClick with the
 * position stored on the icon. setOnItemClickListener should run before holders are created,
 * because each holder keeps the listener it was given.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.CensusTermini;

import java.util.List;

public class DestinationSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements View.OnClickListener {

	private Context mContext;
	/**
	 * The list is held as passed in, so callers that change it must notify the adapter themselves.
	 */
	private List<Object> mList;

	/**
	 * Display mode for every item that is not a CensusTermini. 1 draws a search-result row and 2,
	 * the default, draws a search-record row with a delete icon. Any other value matches no case,
	 * so the row keeps what its last bind put there.
	 */
	private int mTag;
	/**
	 * Number of CensusTermini items expected at the end of the list. Only the first of them gets
	 * the header.
	 */
	private int mHotDestinationListSize;

	private OnItemClickListener onItemClickListener;

	public DestinationSearchResultAdapter(Context context, List<Object> list) {
		mContext = context;
		mList = list;
		mTag = 2;
	}

	public static class CellViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		@InjectView(R.id.tv_group_title)
		TextView mTvTitle;

		@InjectView(R.id.tv_destination_name)
		TextView mTvDestinationName;

		@InjectView(R.id.iv_destination_delete)
		ImageView mIVDestinationDelete;

		private Context mContext;
		private OnItemClickListener mListener;

		public CellViewHolder(View view, OnItemClickListener listener,
                              Context context) {
			super(view);
			ButterKnife.inject(this, view);
			this.mListener = listener;
			this.mContext = context;
			// The whole row view is the tap target, and getPosition reports the holder's position
			// at the moment of the tap.
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null)
				mListener.onItemClick(v, getPosition());
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int type) {
		View cellView = LayoutInflater
				.from(mContext)
				.inflate(
						R.layout.widget_destination_list_unit,
						viewGroup, false);
		return new CellViewHolder(cellView,
				onItemClickListener, mContext);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		CellViewHolder cellHolder = (CellViewHolder) viewHolder;

		Object obj = mList.get(position);
		int tag = 0;
		tag = getObjectClassType(obj);
		switch (tag) {
		case 0:
			CensusTermini censusTermini = (CensusTermini) obj;
			// Shows the header only on the first trailing hot item. With 10 items and a hot size
			// of 4, position 6 gets it. With a size of 0 the position can never equal the list
			// size, so no header shows.
			if (position == mList.size() - mHotDestinationListSize) {
				cellHolder.mTvTitle.setText(R.string.hot_search);
				cellHolder.mTvTitle.setVisibility(View.VISIBLE);
			} else {
				cellHolder.mTvTitle.setVisibility(View.GONE);
			}
			cellHolder.mTvDestinationName
					.setText(censusTermini.getTermini());
			cellHolder.mIVDestinationDelete.setVisibility(View.GONE);
			break;
		case 1:
			String searchStr = String.valueOf(obj);
			cellHolder.mTvTitle.setText(R.string.search_result);
			cellHolder.mTvDestinationName.setText(searchStr);
			// The section title appears above position 0 only, which assumes the list above any
			// hot items is all one kind.
			if (position == 0) {
				cellHolder.mTvTitle.setVisibility(View.VISIBLE);
			} else {
				cellHolder.mTvTitle.setVisibility(View.GONE);
			}
			cellHolder.mIVDestinationDelete.setVisibility(View.GONE);
			break;
		case 2:
			String recordStr = String.valueOf(obj);
			cellHolder.mTvTitle.setText(R.string.search_record);
			cellHolder.mTvDestinationName.setText(recordStr);
			if (position == 0) {
				cellHolder.mTvTitle.setVisibility(View.VISIBLE);
			} else {
				cellHolder.mTvTitle.setVisibility(View.GONE);
			}
			cellHolder.mIVDestinationDelete.setVisibility(View.VISIBLE);
			// Stores the bind position on the icon so the shared onClick can report which row to
			// delete. It is rewritten on every bind because holders are reused.
			cellHolder.mIVDestinationDelete.setTag(R.id.position, position);
			cellHolder.mIVDestinationDelete.setOnClickListener(this);
			break;
		default:
			break;
		}
	}

	/**
	 * Compares the exact runtime class name, so a subclass of CensusTermini would take the mode in
	 * mTag instead of 0.
	 */
	private int getObjectClassType(Object obj) {
		int tag = 0;
		String className = obj.getClass().getName();
		if (className
				.equals("com.bj8264.alvetor.android.models.entity.CensusTermini")) {
			tag = 0;
		} else if (className.equals("java.lang.String")) {
			tag = mTag;
		} else
			tag = mTag;
		return tag;
	}

	public void setTag(int tag) {
		this.mTag = tag;
	}

	public void setHotDestinationListSize(int size) {
		this.mHotDestinationListSize = size;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public void onClick(View v) {
		// Only the delete icon is registered with this listener, and only in record mode. A
		// listener must be set before the icon is tapped, because the call is made without a null
		// check.
		switch (v.getId()) {
		case R.id.iv_destination_delete:
			onItemClickListener.onDelete((Integer) v
					.getTag(R.id.position));
			break;
		default:
			break;
		}
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int postion);

		public void onDelete(int postion);
	}

	public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
