package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;

import java.util.List;

/**
 * The event search history: one keyword a row. A tap on the row goes to the OnItemClickListener;
 * the delete mark goes to the View.OnClickListener given at construction with the row index under
 * R.id.position.
 */
public class EventSearchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<String> mList;
    private View.OnClickListener mDeleteListener;
    private OnItemClickListener mOnItemClickListener;

    public EventSearchRecordAdapter(Context context, List<String> list, View.OnClickListener deleteListener) {
        this.mContext = context;
        this.mList = list;
        this.mDeleteListener = deleteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event_search_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecordViewHolder viewHolder = (RecordViewHolder) holder;
        viewHolder.mTvKeyword.setText(mList.get(position));
        viewHolder.mTvDelete.setTag(R.id.position, position);
        viewHolder.mTvDelete.setOnClickListener(mDeleteListener);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView mTvKeyword;
        TextView mTvDelete;

        RecordViewHolder(View itemView) {
            super(itemView);
            mTvKeyword = (TextView) itemView.findViewById(R.id.textview_item_event_search_record_keyword);
            mTvDelete = (TextView) itemView.findViewById(R.id.textview_item_event_search_record_delete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
