package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventDetail;

import java.util.List;

/**
 * Rows of PublishedEventListPopupWindow: the user's past events, one of which can be picked as the
 * template of a new one. The picked row (isSelected 1) shows the check mark.
 */
public class EventMyPublishEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<EventDetail> mList;
    private OnItemClickListener mOnItemClickListener;

    public EventMyPublishEventAdapter(Context context, List<EventDetail> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event_my_publish_event, parent, false);
        return new PublishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PublishViewHolder h = (PublishViewHolder) holder;
        EventDetail event = mList.get(position);
        h.mTvTitle.setText(event.getSubject());
        h.mIvSelect.setSelected(event.getIsSelected() != null && event.getIsSelected() == 1);
        h.mIvSelect.setVisibility(h.mIvSelect.isSelected() ? View.VISIBLE : View.INVISIBLE);
        h.itemView.setOnClickListener(new View.OnClickListener() {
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

    static class PublishViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        ImageView mIvSelect;

        PublishViewHolder(View v) {
            super(v);
            mTvTitle = (TextView) v.findViewById(R.id.textview_item_event_my_publish_title);
            mIvSelect = (ImageView) v.findViewById(R.id.imageview_item_event_my_publish_select);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
