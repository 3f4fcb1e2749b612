/*
 * Shows nearby events in a RecyclerView, filling each row from a CustomerEventNearby with cover
 * image, title, participant count, place, date range and organizer. getItemViewType marks position
 * 0 as the first unit only when the constructor's tag is 0. onCreateViewHolder then inflates the
 * first-unit layout for that row unless setIsShowFirstItemHead(false) was called. Taps go to the
 * holder's own click handler, which forwards the position to the OnItemClickListener.
 * setOnItemClickListener must be called before holders are created, since each holder copies the
 * listener at creation.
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

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerEventNearby;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;

import java.util.List;

public class EventNearbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "EventNearbyAdapter";
    /**
     * Kept as passed in, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private List<CustomerEventNearby> mList;
    /**
     * Only the value 0 enables the first-row view type; any other value makes every row a normal
     * unit.
     */
    private int mTag;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Width handed to FeedUtils.setEventImageView for every cover image.
     */
    private int mPicWidth = 720;
    /**
     * When false, position 0 still gets TYPE_FIRST_UNIT from getItemViewType but is inflated with
     * the normal layout.
     */
    private boolean mIsShowFirstItemHead = true;

    public EventNearbyAdapter(Context cxt, List<CustomerEventNearby> list, int tag) {
        mContext = cxt;
        mList = list;
        this.mTag = tag;
    }

    public final static int TYPE_FIRST_UNIT = 0;
    public final static int TYPE_NORMAL_UNIT = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // 首个Item特殊处理
        if (viewType == TYPE_FIRST_UNIT && mIsShowFirstItemHead) {
            v = LayoutInflater.from(mContext).inflate(R.layout.widget_hot_event_first_unit, parent, false);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.widget_event_unit, parent, false);
        }
        v.setTag(R.id.tag, 1);
        // Both layouts share CellViewHolder, so each must contain all eight ids the injector
        // requires; the current listener is captured here.
        return new CellViewHolder(v, onItemClickListener, mContext);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CellViewHolder viewHolder = (CellViewHolder) holder;
        CustomerEventNearby eventNearby = mList.get(position);
        // Placeholder image shown until the network image loads.
        viewHolder.mImageEventPic.setDefaultImageResId(R.drawable.event_list_init_pic);
        // An event without a cover entry is passed an empty url instead of dereferencing null.
        if (eventNearby.getCoverPictureEntry() == null) {
            FeedUtils.setEventImageView(viewHolder.mContext, viewHolder.mImageEventPic, mPicWidth, "");
        } else {
            FeedUtils.setEventImageView(viewHolder.mContext, viewHolder.mImageEventPic, mPicWidth, eventNearby.getCoverPictureEntry().getUrl());
        }
        viewHolder.mTvEventContent.setText(eventNearby.getActivitieEntry().getTitle());
        // The count is followed by the character for people, so 12 shows as "12人".
        viewHolder.mTvEventApplyUserCount.setText(eventNearby.getUserCount() + "人");
        viewHolder.mTvEventPlace.setText("集  合：" + eventNearby.getActivitieEntry().getLocation());
        // Only the text before the first space of each formatted time is kept; a string with no
        // space is kept whole.
        String beginTime = TimeUtils.getEventShowTime(eventNearby.getActivitieBatchEntry().getBeginDate()).split(" ")[0];
        String endTime = TimeUtils.getEventShowTime(eventNearby.getActivitieBatchEntry().getEndDate()).split(" ")[0];
        viewHolder.mTvEventTime.setText("时  间：" + beginTime + " - " + endTime);
        viewHolder.mTvEventOrganizer.setText("组织者：" + eventNearby.getLeaderEntry().getName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defaults to the normal type; the switch on mTag has a case only for 0, where position 0
        // becomes the first unit.
        int type = TYPE_NORMAL_UNIT;
        switch (mTag) {
            case 0:
                if (position == 0) {
                    type = TYPE_FIRST_UNIT;
                }
                break;
        }
        return type;
    }

    @Override
    public void onClick(View v) {
        CellViewHolder holder = (CellViewHolder) v.getTag();
        int i = v.getId();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Takes effect only for views inflated afterwards, since the layout is chosen in
     * onCreateViewHolder.
     */
    public void setIsShowFirstItemHead(boolean b) {
        this.mIsShowFirstItemHead = b;
    }


    public static class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @InjectView(R.id.networkimageview_widget_event_view_image)
        NetworkImageView mImageEventPic;
        @InjectView(R.id.lay_apply_status)
        LinearLayout mLayEventApplyStatus;
        @InjectView(R.id.textview_apply_user_count)
        TextView mTvEventApplyUserCount;
        @InjectView(R.id.textview_apply_statue)
        TextView mTvEventApplyStatue;
        @InjectView(R.id.tv_event_content)
        TextView mTvEventContent;
        @InjectView(R.id.tv_event_place)
        TextView mTvEventPlace;
        @InjectView(R.id.tv_event_time)
        TextView mTvEventTime;
        @InjectView(R.id.tv_event_organizer)
        TextView mTvEventOrganizer;

        private OnItemClickListener mListener;
        private Context mContext;

        public CellViewHolder(View itemView, OnItemClickListener listener, Context context) {
            super(itemView);
            ButterKnife.inject(this,itemView);
            mListener = listener;
            mContext = context;
            // The whole row is clickable and handled by the holder itself.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null){
                // getPosition gives the holder's current position, which is what the listener
                // receives, not the list item.
                mListener.onItemClick(v,getPosition());
            }
        }
    }
    /**
     * Callback receiving the tapped row view and its position; the adapter holds one and hands it
     * to each new holder.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
