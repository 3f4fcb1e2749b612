/*
 * Shows destination search entries in a RecyclerView, either as search history (mType 1, the
 * starting mode) or as results of a typed search. Each row is a DestinationSearchViewHolder
 * inflated from one layout. onBindViewHolder sets the header, people-count and delete-icon
 * visibility by mode, then setSearchResult fills in the icon, name and location from the entry's
 * terminiType. A row tap goes from the holder to OnItemClickListener.onItemClick, and a
 * delete-icon tap goes through the adapter's onClick to onRecordDeleteClick. Each holder copies
 * the listener when it is created, so setOnItemClickListener has to be called before rows are
 * built.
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
import com.bj8264.alvetor.android.models.customer.CustomerHierarchicalTermini;

import java.util.List;

public class YuebanFilterDestinationSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

	private Context mContext;
	/**
	 * Declared as Object, but every element is cast to CustomerHierarchicalTermini when bound, so
	 * any other element type throws ClassCastException.
	 */
	private List<Object> mList;
	private int mType; // 1 代表搜索结果是历史记录, 其他代表搜索的结果
	private OnItemClickListener onItemClickListener;
	private int mSearchRecordCount;

	public static class DestinationSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@InjectView(R.id.textview_result_title)
		TextView mTvResultTitle;

		@InjectView(R.id.imageview_destination_mark)
		ImageView mIvDestinationMark;

		@InjectView(R.id.textview_destination_name)
		TextView mTvDestinationName;

		@InjectView(R.id.textview_destination_location)
		TextView mTvDestinationLocation;

		@InjectView(R.id.imageview_record_delete)
		ImageView mIvRecordDelete;

		@InjectView(R.id.textview_destination_people_num)
		TextView mTvPeopleNum;

		private OnItemClickListener mListener;

		private Context mContext;

		/**
		 * Fills the annotated fields from the row view, then keeps the listener as it was at this
		 * moment. A holder built while the adapter had no listener ignores taps for as long as it
		 * exists.
		 */
		public DestinationSearchViewHolder(View v, OnItemClickListener listener, Context context) {
			super(v);
			ButterKnife.inject(this, v);
			this.mListener = listener;
			this.mContext = context;
			v.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Reports the tapped root view and the holder's current position. The null check makes
			// the tap a no-op when no listener was given at creation.
			if (null != mListener)
				mListener.onItemClick(v, getPosition());
		}
	}

	/**
	 * The adapter keeps the caller's list object itself. getItemCount and binding read that list
	 * directly.
	 */
	public YuebanFilterDestinationSearchAdapter(Context context, List<Object> list, int searchRecordCount) {
		this.mContext = context;
		this.mList = list;
		mSearchRecordCount = searchRecordCount;
		mType = 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates against the parent so it gets the parent's layout params, but passes false so
		// the RecyclerView does the attaching. Every view type gets this same layout.
		View v = LayoutInflater.from(mContext).inflate(R.layout.activity_yue_ban_destination_search_unit, parent, false);
		return new DestinationSearchViewHolder(v, onItemClickListener, mContext);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DestinationSearchViewHolder viewHolder = (DestinationSearchViewHolder) holder;
		if (mType == 1) {  // 历史纪录
			CustomerHierarchicalTermini hierarchicalTerminiVO = (CustomerHierarchicalTermini) mList.get(position);

			// Only position 0 shows the "search record" header, so it appears once above the first
			// history entry. The else branch hides it again because a recycled holder that once
			// sat at position 0 can be rebound lower down.
			if (0 == position) {
				viewHolder.mTvResultTitle.setVisibility(View.VISIBLE);
				viewHolder.mTvResultTitle.setText(R.string.search_record);
			
			} else {
				viewHolder.mTvResultTitle.setVisibility(View.GONE);
			}

			viewHolder.mTvPeopleNum.setVisibility(View.GONE);
			

			viewHolder.mIvRecordDelete.setVisibility(View.VISIBLE);
			// Stores the position at bind time. onClick reads this tag back to report which
			// record's delete icon was tapped.
			viewHolder.mIvRecordDelete.setTag(R.id.position, position);
			viewHolder.mIvRecordDelete.setOnClickListener(this);

			setSearchResult(viewHolder, hierarchicalTerminiVO);
		} else { // 直接输入文字搜索的结果
			CustomerHierarchicalTermini customerHierarchicalTermini = (CustomerHierarchicalTermini) mList.get(position);
			viewHolder.mTvResultTitle.setVisibility(View.GONE);

			viewHolder.mIvRecordDelete.setVisibility(View.GONE);

			viewHolder.mTvPeopleNum.setVisibility(View.GONE);

			setSearchResult(viewHolder, customerHierarchicalTermini);
		}

		viewHolder.mTvResultTitle.setOnClickListener(this);
	}

	/**
	 * Types 1 to 4 use the area icon and type 5 uses the attraction icon. The name comes from the
	 * nation, province, city, area or POI info to match the type. The location line shows the
	 * nation name for type 1 and the province name for types 2 to 5, or an empty string when the
	 * province info is null.
	 */
	private void setSearchResult(DestinationSearchViewHolder viewHolder, CustomerHierarchicalTermini customerHierarchicalTermini) {
		if (customerHierarchicalTermini.getTerminiType() == 1) {   // 国家
			viewHolder.mIvDestinationMark.setImageResource(R.drawable.icon_yue_ban_search_area);
			viewHolder.mTvDestinationName.setText(customerHierarchicalTermini.getNationInfo().getName());
			viewHolder.mTvDestinationLocation.setText(customerHierarchicalTermini.getNationInfo() == null ? "" : customerHierarchicalTermini.getNationInfo().getName());
		} else if (customerHierarchicalTermini.getTerminiType() == 2) {  // 省份
			viewHolder.mIvDestinationMark.setImageResource(R.drawable.icon_yue_ban_search_area);
			viewHolder.mTvDestinationName.setText(customerHierarchicalTermini.getProvinceInfo().getName());
			viewHolder.mTvDestinationLocation.setText(customerHierarchicalTermini.getProvinceInfo() == null ? "" : customerHierarchicalTermini.getProvinceInfo().getName());
		} else if (customerHierarchicalTermini.getTerminiType() == 3) {   // 城市
			viewHolder.mIvDestinationMark.setImageResource(R.drawable.icon_yue_ban_search_area);
			viewHolder.mTvDestinationName.setText(customerHierarchicalTermini.getCityInfo().getName());
			viewHolder.mTvDestinationLocation.setText(customerHierarchicalTermini.getProvinceInfo() == null ? "" : customerHierarchicalTermini.getProvinceInfo().getName());
		} else if (customerHierarchicalTermini.getTerminiType() == 4) {   // 区域
			viewHolder.mIvDestinationMark.setImageResource(R.drawable.icon_yue_ban_search_area);
			viewHolder.mTvDestinationName.setText(customerHierarchicalTermini.getAreaInfo().getName());
			viewHolder.mTvDestinationLocation.setText(customerHierarchicalTermini.getProvinceInfo() == null ? "" : customerHierarchicalTermini.getProvinceInfo().getName());
		} else if (customerHierarchicalTermini.getTerminiType() == 5) {  // 景点
			viewHolder.mIvDestinationMark.setImageResource(R.drawable.icon_yue_ban_search_attraction);
			viewHolder.mTvDestinationName.setText(customerHierarchicalTermini.getPoiInfo().getName());
			viewHolder.mTvDestinationLocation.setText(customerHierarchicalTermini.getProvinceInfo() == null ? "" : customerHierarchicalTermini.getProvinceInfo().getName());
		}

		// Runs after the type branch so it can overwrite the location line. For example, a type 3
		// city with isChina 0 shows the city name with the nation name beneath it instead of the
		// province.
		if (customerHierarchicalTermini.getIsChina() == 0) {   // 如果是国外   国家显示在区域位置
			viewHolder.mTvDestinationLocation.setText(customerHierarchicalTermini.getNationInfo().getName());
		}
	}

	/**
	 * Returns type 0 for the first row and 1 for all other rows. onCreateViewHolder ignores the
	 * type, so both inflate the same layout, but the RecyclerView recycles holders of the two
	 * types from separate pools.
	 */
	@Override
	public int getItemViewType(int position) {
		if (0 == position) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	/**
	 * Only the delete icon id is handled. It needs the position tag set during binding and a
	 * listener already set, since onItemClickListener is called without a null check.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageview_record_delete:
				onItemClickListener.onRecordDeleteClick(((Integer) v.getTag(R.id.position)).intValue());
				break;
		}
	}

	/**
	 * 1 selects the history presentation and any other value the typed-search presentation. The
	 * mode is read only in onBindViewHolder, so rows already on screen change only after they are
	 * rebound, for example after a notify call.
	 */
	public void setResultType(int type) {
		mType = type;
	}

	public interface OnItemClickListener {
		public void onItemClick(View v, int position);

		public void onRecordDeleteClick(int position);
	}

	public void setSearchRecordCount(int searchRecordCount) {
		this.mSearchRecordCount = searchRecordCount;
	}

	/**
	 * Holders copy this listener when they are created, so it reaches row taps only on holders
	 * built after this call. Delete taps always read the current field.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

}
