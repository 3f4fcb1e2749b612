/*
 * Feeds a two-column RecyclerView grid of CustomerFeed cells, each showing the feed's first
 * picture, the author's avatar and name, and the praise count with a praised or unpraised icon.
 * The adapter itself handles clicks on the picture, avatar, name and praise area. Each of these
 * views carries its current position under the R.id.position tag, and the praise area also carries
 * its holder under R.id.entity, so onClick can find both the feed and the views. Picture and
 * praise taps go to the OnItemClickListener, while avatar and name taps open PersonActivity.
 * refreshList changes only the stored praise data, so a cell shows the new state only after it is
 * rebound.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

import java.util.List;

public class SpecialSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<CustomerFeed> mList;
    /**
     * Read when each holder is created and on picture and praise taps, so setOnItemClickListener
     * should be called before the list is shown.
     */
    private OnItemClickListener onItemClickListener;

    public SpecialSubjectAdapter(Context context, List<CustomerFeed> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * The constructor binds the annotated fields through ButterKnife.inject and registers the
     * holder as the click listener for its whole item view.
     */
    public static class SpecialSubjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.linearlayout_special_subject_unit_container)
        LinearLayout mLlContainer;
        @InjectView(R.id.networkimageview_first_feed_pic)
        RoundRectImageView mNwImgPic;
        @InjectView(R.id.circleimageview_head)
        CircleImageView mCivHead;
        @InjectView(R.id.textview_name)
        TextView mTvName;
        @InjectView(R.id.relativelayout_praised_container)
        RelativeLayout mRlPraisedContainer;
        @InjectView(R.id.imageview_praised)
        ImageView mIvPraised;
        @InjectView(R.id.textview_count)
        TextView mTvCount;
        private OnItemClickListener mListener;
        private Context mContext;

        public SpecialSubjectViewHolder(View itemView, OnItemClickListener listener, Context context) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.mListener = listener;
            this.mContext = context;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the item layout parameters from the
        // RecyclerView while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_special_subject_item, parent, false);
        return new SpecialSubjectViewHolder(view, onItemClickListener, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpecialSubjectViewHolder specialSubjectViewHolder = (SpecialSubjectViewHolder) holder;
        CustomerFeed customerFeed = mList.get(position);

        // Even positions form the left column, with a 10dp outer left margin and a 5dp inner right
        // margin, and odd positions mirror this, so the outer edges get 10dp and the gap between
        // columns gets 5+5=10dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (position % 2 == 0) {
            params.leftMargin = ScreenUtils.dip2px(mContext, 10);
            params.rightMargin = ScreenUtils.dip2px(mContext, 5);
        } else {
            params.leftMargin = ScreenUtils.dip2px(mContext, 5);
            params.rightMargin = ScreenUtils.dip2px(mContext, 10);
        }
        // Positions 0 and 1 make up the first row, so only they get a top margin.
        if (position == 0 || position == 1) {
            params.topMargin = ScreenUtils.dip2px(mContext, 10);
        } else {
            params.topMargin = ScreenUtils.dip2px(mContext, 0);
        }
        specialSubjectViewHolder.mLlContainer.setLayoutParams(params);

        // The author is assumed to be present; the avatar width is passed so the requested image
        // size matches the view.
        String url = HeadPortraitUtils.getHeadPortraitUrl(specialSubjectViewHolder.mCivHead.getLayoutParams().width, customerFeed.getAuthor().getPicUrl(),
                customerFeed.getAuthor().getPicUrlHeader());
        specialSubjectViewHolder.mCivHead.setImageUrl(url, VolleyNet.getInstance(mContext).getImageLoader());

        // The first picture is loaded at half the window width, which is one column.
        if (customerFeed.getPictureList() != null && customerFeed.getPictureList().size() > 0) {
            FeedUtils.setImageView(mContext, specialSubjectViewHolder.mNwImgPic, ScreenUtils.getWindowWidth(mContext) / 2,
                    customerFeed.getPictureList().get(0).getUrl());
        } else {
            // Setting a null URL clears any picture left over from the feed a recycled cell showed
            // before.
            specialSubjectViewHolder.mNwImgPic.setImageUrl(null, VolleyNet.getInstance(mContext).getImageLoader());
        }

        specialSubjectViewHolder.mTvName.setText(customerFeed.getAuthor().getName());
        specialSubjectViewHolder.mTvCount.setText(Utils.getTransformedData(customerFeed.getPraiseCount()));
        // A praiseId greater than 0 marks the feed as praised by the current user, which selects
        // the filled icon and the highlighted count color.
        if (customerFeed.getPraiseId() > 0) {
            specialSubjectViewHolder.mIvPraised.setImageResource(R.drawable.icon_nvwang_like_selected);
            specialSubjectViewHolder.mTvCount.setTextColor(mContext.getResources().getColor(R.color.alvetor_name));
        } else {
            specialSubjectViewHolder.mIvPraised.setImageResource(R.drawable.icon_nvwang_like);
            specialSubjectViewHolder.mTvCount.setTextColor(mContext.getResources().getColor(R.color.black_dark_2));
        }

        // The tags are rewritten on every bind, so a recycled view reports the position it now
        // shows rather than the one it showed before.
        specialSubjectViewHolder.mNwImgPic.setTag(R.id.position, position);
        specialSubjectViewHolder.mCivHead.setTag(R.id.position, position);
        specialSubjectViewHolder.mTvName.setTag(R.id.position, position);
        specialSubjectViewHolder.mRlPraisedContainer.setTag(R.id.position, position);
        specialSubjectViewHolder.mRlPraisedContainer.setTag(R.id.entity, specialSubjectViewHolder);
        specialSubjectViewHolder.mNwImgPic.setOnClickListener(this);
        specialSubjectViewHolder.mCivHead.setOnClickListener(this);
        specialSubjectViewHolder.mTvName.setOnClickListener(this);
        specialSubjectViewHolder.mRlPraisedContainer.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Updates only the model; the caller must trigger a rebind, such as with notifyItemChanged,
     * for the cell to redraw.
     */
    public void refreshList(int position, long praiseId, int praiseCount) {
        mList.get(position).setPraiseId(praiseId);
        mList.get(position).setPraiseCount(praiseCount);
    }

    @Override
    public void onClick(View v) {
        // Only the four views tagged in onBindViewHolder reach this method, and each carries the
        // position it was last bound to.
        int position = (Integer) v.getTag(R.id.position);
        CustomerFeed customerFeed = mList.get(position);
        switch (v.getId()) {
            case R.id.networkimageview_first_feed_pic:
                onItemClickListener.onItemClick(v, position);
                break;
            case R.id.circleimageview_head:
            case R.id.textview_name:
                UserBasic user = customerFeed.getAuthor();
                Intent intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("user_name", user.getName());
                intent.putExtra("user_id", user.getUserId());
                intent.putExtra("headicon", user.getPicUrl());
                mContext.startActivity(intent);
                break;
            case R.id.relativelayout_praised_container:
                // The holder stored on the praise area gives access to its icon, which plays the
                // enlarge animation before the listener handles the praise.
                SpecialSubjectViewHolder specialSubjectViewHolder = (SpecialSubjectViewHolder) v.getTag(R.id.entity);
                if (customerFeed.getPraiseId() > 0) {
                    specialSubjectViewHolder.mIvPraised.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dianzan_enlarge_anim));
                } else {
                    specialSubjectViewHolder.mIvPraised.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dianzan_enlarge_anim));
                }
                onItemClickListener.onPraisedClick(v, position);
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onPraisedClick(View view, int position);
    }

    /**
     * Holders already created keep the listener they received in onCreateViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.onItemClickListener = mListener;
    }
}
