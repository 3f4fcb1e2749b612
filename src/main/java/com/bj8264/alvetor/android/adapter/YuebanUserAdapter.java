/*
 * Shows feeds in a RecyclerView as rows with the author's avatar and name, a fixed status and a
 * departure line. The adapter itself is the click listener for each row's avatar and info area.
 * onCreateViewHolder registers it once per holder, and onBindViewHolder stores the holder in each
 * view's tag. onClick reads the tag back to find the row's current position, then opens the
 * author's profile or the feed detail.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.bj8264.alvetor.android.activities.FeedDetailActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.util.List;

public class YuebanUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    
    private OnItemClickListener onItemClickListener;

    private Context mContext;
    private List<CustomerFeed> mList;

    public YuebanUserAdapter(Context context, List<CustomerFeed> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Ids equal positions and shift with any insert or removal.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;

        // The parent is passed only for layout params. Listeners are attached here once per holder
        // rather than on every bind.
        view = LayoutInflater.from(mContext).inflate(R.layout.row_yueban_user, viewGroup, false);
        CellViewHolder holder = new CellViewHolder(view);
        holder.avatar.setOnClickListener(this);
        holder.userInfo.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CellViewHolder holder = (CellViewHolder) viewHolder;

        CustomerFeed feed = mList.get(i);
        // The default image shows while Volley loads the author's avatar URL.
        holder.avatar.setDefaultImageResId(R.drawable.image_user_headicon_temp);
        holder.avatar.setImageUrl(feed.getAuthor().getPicUrl(), VolleyNet.getInstance(mContext).getImageLoader());

        holder.state.setText("约伴中");
        // With both exp1 and exp2 the line reads exp1出发exp2. If either is missing, only exp1 (or
        // nothing) followed by 出发 and a space is shown, so X alone becomes "X出发 ".
        if (feed.getFeed().getExp1()!= null && feed.getFeed().getExp2() != null)
            holder.info.setText(feed.getFeed().getExp1() + "出发" + feed.getFeed().getExp2());
        else
            holder.info.setText((feed.getFeed().getExp1() != null ? feed.getFeed().getExp1() : "") + "出发 ");

        holder.name.setText(feed.getAuthor().getName());
        // The holder goes into each view's tag so onClick can map a clicked view back to its row.
        holder.avatar.setTag(holder);
        holder.name.setTag(holder);
        holder.info.setTag(holder);
        holder.state.setTag(holder);
        holder.userInfo.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View view) {
        CellViewHolder holder = (CellViewHolder) view.getTag();
        // NO_POSITION means the row is being removed or its position is not yet known, so the
        // click is ignored instead of indexing the list.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        switch (view.getId()) {
            case R.id.avatar: {
                UserBasic user = mList.get(holder.getAdapterPosition()).getAuthor();
                Intent intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("user_name", user.getName());
                intent.putExtra("user_id", user.getUserId());
                intent.putExtra("headicon", user.getPicUrl());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            }

            case R.id.layout_user_info: {
                CustomerFeed customerFeed;
                customerFeed = mList.get(holder.getAdapterPosition());
                // Sends the whole feed, its current position and an isYueban flag; NEW_TASK lets
                // this start from a context that is not an Activity.
                Intent feedDetail = new Intent(mContext, FeedDetailActivity.class);
                feedDetail.putExtra("customerFeed", customerFeed);
                feedDetail.putExtra("position", holder.getAdapterPosition());
                feedDetail.putExtra("isYueban", true);
                feedDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(feedDetail);
                break;
            }

            default: {

                break;
            }
        }
    }

    /**
     * Fields are package-private so the injector in this package can assign them;
     * ButterKnife.inject fills them when the holder is built.
     */
    public static class CellViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.name)
        TextView name;
        
        @InjectView(R.id.avatar)
        NetworkImageView avatar;

        @InjectView(R.id.state)
        TextView state;

        @InjectView(R.id.info)
        TextView info;

        @InjectView(R.id.layout_user_info)
        LinearLayout userInfo;

        public CellViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }
    
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
