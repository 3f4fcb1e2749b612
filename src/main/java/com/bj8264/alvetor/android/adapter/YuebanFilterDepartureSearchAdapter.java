/*
 * Feeds a RecyclerView with province entries for departure search. onCreateViewHolder inflates the
 * search unit row layout and wraps it in the nested holder, whose constructor fills its view
 * fields through ButterKnife; onBindViewHolder then writes the item at each position into those
 * fields. The item list, context and click listener come from the three-argument constructor, and
 * the same listener and context are handed to every holder created. Click handling is declared on
 * both the adapter and the holder, and the listener interface declares no methods.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerProvinceInfoListByNationInfoId;

import java.util.List;

public class YuebanFilterDepartureSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<Object> items;
    private Context context;
    private OnDestinationClickListener clickListener;

    public YuebanFilterDepartureSearchAdapter() {
    }

    public YuebanFilterDepartureSearchAdapter(Context context, List<Object> items, OnDestinationClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }


    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_yue_ban_destination_search_unit, null);
        return new DepartureSearchDepartureSearchViewHolder(
                view, this.clickListener, context);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DepartureSearchDepartureSearchViewHolder holder = (DepartureSearchDepartureSearchViewHolder) viewHolder;
        // The list is typed as Object and cast without a check, so every element at a bound
        // position must be a ProvinceInfoListBean or this line throws ClassCastException.
        CustomerProvinceInfoListByNationInfoId.ProvinceInfoListBean bean = (CustomerProvinceInfoListByNationInfoId.ProvinceInfoListBean) items.get(position);
        // The result title is hidden for every row, whether or not the bean is null.
        holder.mTvResultTitle.setVisibility(View.GONE);
        // A null element skips the icon and text updates, so a recycled holder keeps whatever it
        // showed for its previous position.
        if (bean != null) {
            holder.mIvDestinationMark.setImageResource(R.drawable.icon_yue_ban_search_area);
            holder.mTvDestinationName.setText(bean.getName());
            holder.mTvDestinationLocation.setText(bean.getName());
        }
    }

    @Override public int getItemCount() {
        // Both branches yield items.size(), so the row count is simply the list size, e.g. 0 for
        // an empty list and 3 for three provinces.
        return items.size() == 0 ? 0 : items.size();
    }

    @Override public void onClick(View v) {
    }


    /**
     * Holds the row views found by ButterKnife plus the context and listener passed in by the
     * adapter.
     */
    public static class DepartureSearchDepartureSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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
        @InjectView(R.id.relativelayout_destination_unit)
        RelativeLayout mRlDestinationUnit;

        private final Context context;
        private OnDestinationClickListener clickListener;


        public DepartureSearchDepartureSearchViewHolder(View itemView, OnDestinationClickListener clickListener, Context context) {
            super(itemView);
            // Must run before the holder is bound, since onBindViewHolder dereferences
            // mTvResultTitle and the other fields this call fills.
            ButterKnife.inject(this, itemView);
            this.clickListener = clickListener;
            this.context = context;
        }

        @Override public void onClick(View v) {

        }


    }

    public interface OnDestinationClickListener {

    }
}
