/*
 * Shows a ranked list of CustomerHonorRoll entries in a RecyclerView, one inflated row per entry,
 * with avatar, name, formatted praised count and a rank badge. onCreateViewHolder inflates a row
 * and hands the adapter's current click listener to the new holder. onBindViewHolder fills that
 * holder from the entry at the same position and leaves the badge to setRanking. The constructor
 * keeps the caller's list reference, so the row count and contents follow whatever that list holds
 * when the RecyclerView asks.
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
import com.bj8264.alvetor.android.models.customer.CustomerHonorRoll;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;

import java.util.List;

public class PraisedRollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    
    private List<CustomerHonorRoll> mList;
    
    /**
     * Read only in onCreateViewHolder, so a listener set after rows exist reaches only holders
     * created later.
     */
    private OnItemClickListener onItemClickListener;
    
    public PraisedRollAdapter(Context context, List<CustomerHonorRoll> list) {
        mContext = context;
        mList = list;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_praised_roll_item, parent, false);
        return new PraisedRollViewHolder(view, onItemClickListener, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PraisedRollViewHolder holder = (PraisedRollViewHolder) viewHolder;
        CustomerHonorRoll honorRoll = mList.get(position);
        // 展示头像
        String url = HeadPortraitUtils.getHeadPortraitUrl(holder.mCivHead.getLayoutParams().width, honorRoll.getUserBasic().getPicUrl(), honorRoll.getUserBasic().getPicUrlHeader());
        holder.mCivHead.setImageUrl(url, VolleyNet.getInstance(mContext).getImageLoader());
        //展示名称
        holder.mTvName.setText(honorRoll.getUserBasic().getName());
        holder.mTvCount.setText(Utils.getTransformedData(honorRoll.getPraisedCount()));
        setRanking(holder, position);
    }
    
    /**
     * Position is zero-based: positions 0, 1 and 2 get the three top images with the text cleared,
     * and any later position shows position + 1 over a plain background, so position 3 shows "4".
     * The text is cleared for the top three because holders are recycled; a row that showed "5"
     * and is reused at position 0 would otherwise keep the "5".
     */
    private void setRanking(PraisedRollViewHolder holder, int position) {
        if (position == 0) {
            holder.mTvRanking.setText("");
            holder.mIvRanking.setImageResource(R.drawable.icon_honor_roll_top1);
        }else if (position == 1) {
            holder.mTvRanking.setText("");
            holder.mIvRanking.setImageResource(R.drawable.icon_honor_roll_top2);
        }else if (position == 2) {
            holder.mTvRanking.setText("");
            holder.mIvRanking.setImageResource(R.drawable.icon_honor_roll_top3);
        }else {
            holder.mTvRanking.setText(String.valueOf(position+1));
            holder.mIvRanking.setImageResource(R.drawable.icon_honor_roll_ranking_bg);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    
    /**
     * Holds the row's views, filled by ButterKnife.inject, and reports clicks on the whole row to
     * the listener it was built with.
     */
    public static class PraisedRollViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.imageview_ranking)
        ImageView mIvRanking;
        
        @InjectView(R.id.textview_ranking)
        TextView mTvRanking;
        
        @InjectView(R.id.circleimageview_head)
        CircleImageView mCivHead;
        
        @InjectView(R.id.textview_name)
        TextView mTvName;
        
        @InjectView(R.id.linearlayout_praised_container)
        LinearLayout mLlPraisedContainer;
        
        @InjectView(R.id.imageview_praised)
        ImageView mIvPraised;
        
        @InjectView(R.id.textview_count)
        TextView mTvCount;
        
        private OnItemClickListener mListener;
        private Context mContext;
        
        public PraisedRollViewHolder(View view, OnItemClickListener listener, Context context) {
            super(view);
            ButterKnife.inject(this, view);
            mListener = listener;
            mContext = context;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is null when setOnItemClickListener was not called before this holder
            // was created; the click is then ignored.
            if (mListener != null) {
                mListener.onItemClick(view, getPosition());
            }
        }
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }
}
