/*
 * Shows rows built from string maps in a RecyclerView, each with a title and a select icon that is
 * lit when the map's "status" is "1". Each bound row container gets the adapter as its click
 * listener, plus tags holding its holder, the adapter's index and its position. onClick reads the
 * position tag back, passes it to the item listener and stores it in index. setOnItemClickListener
 * must be called before any row is clicked, because onClick calls that listener directly.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;

import java.util.HashMap;
import java.util.List;

public class EventPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private static final String TAG = "EventNearbyAdapter";

    private Context mContext;
    private List<HashMap<String, String>> mList;
    private RecyclerView mRecyclerView;
    private OnItemClickListener onItemClickListener;
    /**
     * Copied into each row's R.id.index tag at bind time; onClick replaces it with the clicked
     * position, so only rows bound after that carry the new value.
     */
    private int index;
    private String mEventPlay;

    public EventPlayAdapter(Context mContext, RecyclerView recyclerView, List<HashMap<String, String>> mList,String mEventPlay,int index) {
        this.mContext = mContext;
        this.mRecyclerView = recyclerView;
        this.mList = mList;
        this.mEventPlay = mEventPlay;
        this.index = index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event_play, parent, false);
        // The holder keeps the listener that is current now; a later setOnItemClickListener does
        // not reach holders that already exist.
        CellViewHolder cellViewHolder = new CellViewHolder(view, onItemClickListener, mContext);
        // Lets code that holds only the row view get back its holder.
        view.setTag(cellViewHolder);
        return cellViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CellViewHolder viewHolder = (CellViewHolder) holder;

        HashMap<String, String> nearby = mList.get(position);
        String _eventPlay = nearby.get("status");
        String _title = nearby.get("title");
        // Only the exact string "1" marks a row as selected. Both branches set the selection
        // because a recycled holder keeps the state of the row it showed before.
        if (_eventPlay.equals("1")) {
            viewHolder.mTvTitle.setText(_title);
            viewHolder.mIvSelect.setSelected(true);
        } else {
            viewHolder.mTvTitle.setText(_title);
            viewHolder.mIvSelect.setSelected(false);
        }
        // onClick reads these tags back; the position stored is the one at bind time, not a live
        // adapter position.
        viewHolder.mLlItem.setTag(R.id.entity,viewHolder);
        viewHolder.mLlItem.setTag(R.id.index,index);
        viewHolder.mLlItem.setTag(R.id.position, position);
        viewHolder.mLlItem.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        EventPlayAdapter.CellViewHolder tempHolder = (EventPlayAdapter.CellViewHolder) v.getTag(R.id.entity);
        // The cast unboxes the Integer that onBindViewHolder stored under R.id.position.
        int position = (int) v.getTag(R.id.position);
        switch (v.getId()) {
            case R.id.linearlayout_item:
                onItemClickListener.onItemClick(v,position);
                index = position;
                break;
        }
    }

    public static class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @InjectView(R.id.linearlayout_item)
        LinearLayout mLlItem;
        @InjectView(R.id.imageview_select)
        public ImageView mIvSelect;
        @InjectView(R.id.textview_title)
        TextView mTvTitle;

        private OnItemClickListener mListener;
        private Context mContext;

        public CellViewHolder(View itemView, OnItemClickListener listener, Context context) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            mListener = listener;
            mContext = context;
        }

        /**
         * Reports the holder's current position to the listener it was built with, if that
         * listener is not null.
         */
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
