package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventMyApply;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

/**
 * The events the user applied to (MyApplyEventFragment): cover, title, start time, meeting place
 * and the audit state, with buttons to cancel the application, chat with the leader and show the
 * meeting place.
 */
public class EventMyApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<EventMyApply> mList;
    private OnItemClickListener mListener;

    public EventMyApplyAdapter(Context context, List<EventMyApply> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event_my_apply, parent, false);
        return new ApplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ApplyViewHolder h = (ApplyViewHolder) holder;
        EventMyApply apply = mList.get(position);
        h.mTvTitle.setText(apply.getSubject());
        h.mTvTime.setText(apply.getStarttime() == null ? ""
                : TimeUtils.getEventShowTime(new Date(apply.getStarttime() * 1000)));
        h.mTvPlace.setText(apply.getCollectplace());
        int verified = apply.getIsVerified() == null ? 0 : apply.getIsVerified();
        h.mTvStatus.setText(verified == 1 ? R.string.event_apply_status_passed
                : verified == 2 ? R.string.event_apply_status_refill : R.string.event_apply_status_waiting);
        if (!StringUtils.isStringEmpty(apply.getCoverpic())) {
            Picasso.with(mContext).load(apply.getCoverpic()).placeholder(R.drawable.icon_event_holder).into(h.mIvCover);
        } else {
            Picasso.with(mContext).cancelRequest(h.mIvCover);
            h.mIvCover.setImageResource(R.drawable.icon_event_holder);
        }
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickEvent(position);
                }
            }
        });
        h.mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickCancel(v, position);
                }
            }
        });
        h.mTvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickChat(position);
                }
            }
        });
        h.mTvMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickMap(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ApplyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvCover;
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvPlace;
        TextView mTvStatus;
        TextView mTvCancel;
        TextView mTvChat;
        TextView mTvMap;

        ApplyViewHolder(View v) {
            super(v);
            mIvCover = (ImageView) v.findViewById(R.id.imageview_item_event_my_apply_cover);
            mTvTitle = (TextView) v.findViewById(R.id.textview_item_event_my_apply_title);
            mTvTime = (TextView) v.findViewById(R.id.textview_item_event_my_apply_time);
            mTvPlace = (TextView) v.findViewById(R.id.textview_item_event_my_apply_place);
            mTvStatus = (TextView) v.findViewById(R.id.textview_item_event_my_apply_status);
            mTvCancel = (TextView) v.findViewById(R.id.textview_item_event_my_apply_cancel);
            mTvChat = (TextView) v.findViewById(R.id.textview_item_event_my_apply_chat);
            mTvMap = (TextView) v.findViewById(R.id.textview_item_event_my_apply_map);
        }
    }

    public interface OnItemClickListener {
        void onClickEvent(int position);

        void onClickCancel(View view, int position);

        void onClickChat(int position);

        void onClickMap(int position);
    }
}
