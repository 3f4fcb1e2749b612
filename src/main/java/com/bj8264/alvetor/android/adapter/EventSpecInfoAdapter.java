/*
 * Lists GoodsSpecInfo entries in a RecyclerView, one text line each, with the start date followed
 * by the price per person. Rows are padded so the outer edges and the gaps between rows come out
 * even, and entries flagged as selected are drawn in the selected state. Each holder reports
 * clicks on its whole row to the item listener it received when it was created.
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

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.GoodsSpecInfo;
import com.bj8264.alvetor.android.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EventSpecInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GoodsSpecInfo> mList;
    private Context mContext;
    /**
     * Handed to holders in onCreateViewHolder, so setOnItemClickListener must be called before
     * rows are created if their clicks are to be reported.
     */
    private OnItemClickListener onItemClickListener;
    private View.OnClickListener mClickListener;

    public EventSpecInfoAdapter(Context mContext, List<GoodsSpecInfo> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event_spec_info, parent, false);
        return new EventSearchRecordViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventSearchRecordViewHolder viewHolder = (EventSearchRecordViewHolder) holder;

        // Outer edges get 15dp and inner edges 7.5dp, so two neighbouring rows add up to the same
        // 15dp. With three rows: row 0 gets 15 on top and 7.5 below, row 1 gets 7.5 on both, row 2
        // gets 7.5 on top and 15 below. A single row gets 15 on every side.
        int padding_150 = ScreenUtils.dip2px(mContext, 15.0f);
        int padding_75 = ScreenUtils.dip2px(mContext, 7.5f);
        if (mList.size() > 1) {
            if (position == 0) {
                viewHolder.mLlRoot.setPadding(padding_150, padding_150, padding_150, padding_75);
            } else if (position == mList.size() - 1) {
                viewHolder.mLlRoot.setPadding(padding_150, padding_75, padding_150, padding_150);
            } else {
                viewHolder.mLlRoot.setPadding(padding_150, padding_75, padding_150, padding_75);
            }
        } else {
            viewHolder.mLlRoot.setPadding(padding_150, padding_150, padding_150, padding_150);
        }

        GoodsSpecInfo specInfo = mList.get(position);
        // Appending "000" multiplies a seconds timestamp by 1000 as text, giving the milliseconds
        // that Date expects; the run of spaces separates the date from the price.
        viewHolder.mTvContent.setText(timestampFormat(specInfo.getStart_time() + "000") + "             " +
                specInfo.getPrice() + "元/人");

        // The null check comes first because comparing the value with 1 unboxes it; only a value
        // of exactly 1 selects the row.
        if(specInfo.getIsSelected()!= null && specInfo.getIsSelected() == 1) {
            viewHolder.mTvContent.setSelected(true);
        } else {
            viewHolder.mTvContent.setSelected(false);
        }
    }

    /**
     * 时间戳转日期
     */
    private String timestampFormat(String time) {
        // A new SimpleDateFormat is made on each call and uses the device's default time zone;
        // text that is not a number makes Long.parseLong throw NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(Long.parseLong(time)));  //再转换为时间

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class EventSearchRecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.textview_item_event_spec_info_content)
        TextView mTvContent;
        @InjectView(R.id.linearlayout_item_event_spec_info_root)
        LinearLayout mLlRoot;

        private OnItemClickListener mListener;


        public EventSearchRecordViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            mListener = listener;
            // The whole row, not just the text, triggers onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
