package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventMyRelease;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

/**
 * The events the user published (MyReleaseEventFragment): cover, title, start time, applied and
 * passed counts, an edit button (only while isEdit is 1, i.e. nobody has applied yet) and the
 * audit button.
 */
public class EventMyReleaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<EventMyRelease> mList;
    private OnItemClickListener mListener;

    public EventMyReleaseAdapter(Context context, List<EventMyRelease> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event_my_release, parent, false);
        return new ReleaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ReleaseViewHolder h = (ReleaseViewHolder) holder;
        EventMyRelease event = mList.get(position);
        h.mTvTitle.setText(event.getSubject());
        if (!StringUtils.isStringEmpty(event.getStarttime_f())) {
            h.mTvTime.setText(TimeUtils.getEventShowTime(event.getStarttime_f()));
        } else {
            h.mTvTime.setText(event.getStarttime() == null ? ""
                    : TimeUtils.getEventShowTime(new Date(event.getStarttime() * 1000)));
        }
        int applied = event.getApplynumber() == null ? 0 : event.getApplynumber();
        int passed = event.getPassnumber() == null ? 0 : event.getPassnumber();
        h.mTvApplyCount.setText(mContext.getString(R.string.event_my_release_count, applied, passed));
        h.mTvEdit.setVisibility(event.getIsEdit() != null && event.getIsEdit() == 1 ? View.VISIBLE : View.GONE);
        if (!StringUtils.isStringEmpty(event.getCoverpic())) {
            Picasso.with(mContext).load(event.getCoverpic()).placeholder(R.drawable.icon_event_holder).into(h.mIvCover);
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
        h.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickEdit(position);
                }
            }
        });
        h.mTvAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickAudit(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ReleaseViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvCover;
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvApplyCount;
        TextView mTvEdit;
        TextView mTvAudit;

        ReleaseViewHolder(View v) {
            super(v);
            mIvCover = (ImageView) v.findViewById(R.id.imageview_item_event_my_release_cover);
            mTvTitle = (TextView) v.findViewById(R.id.textview_item_event_my_release_title);
            mTvTime = (TextView) v.findViewById(R.id.textview_item_event_my_release_time);
            mTvApplyCount = (TextView) v.findViewById(R.id.textview_item_event_my_release_count);
            mTvEdit = (TextView) v.findViewById(R.id.textview_item_event_my_release_edit);
            mTvAudit = (TextView) v.findViewById(R.id.textview_item_event_my_release_audit);
        }
    }

    public interface OnItemClickListener {
        void onClickEvent(int position);

        void onClickEdit(int position);

        void onClickAudit(int position);
    }
}
