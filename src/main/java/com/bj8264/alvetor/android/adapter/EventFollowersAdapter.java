/*
 * Feeds a RecyclerView with the people who applied to an event, one row per EventFollower, and
 * lets the user follow or unfollow them from the row. onBindViewHolder fills a row by user type:
 * type 2 gets a sized avatar URL, tags, last-active time, distance and a follow button, while
 * types 1 and 3 get a fixed label and no distance. Both the row holder and the follow button are
 * stored as view tags, and the adapter's single onClick reads them back to open a profile, send a
 * follow request or confirm an unfollow. The network request calls back follow or unfollow with a
 * list index, which updates the entry's relation type and redraws the list.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.interfaces.IFollowUserable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventFollower;
import com.bj8264.alvetor.android.network.userRelation.request.FollowUserMethod;
import com.bj8264.alvetor.android.network.userRelation.request.UnfollowUserMethod;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * One adapter instance is the click listener for the avatar, name and follow button of every row,
 * and also the follow/unfollow callback target.
 */
public class EventFollowersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,IFollowUserable{

    /**
     * Receives row clicks and name clicks together with the row position.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * The caller's own list is kept by reference, so the follow callbacks change the entries the
     * caller holds.
     */
    private List<EventFollower> mList;

    public EventFollowersAdapter(Context context, List<EventFollower> objects) {
        mContext=context;
        mList=objects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_event_follows_unit, parent, false);
        // The holder keeps the item listener in effect right now, so setOnItemClickListener must
        // be called before rows are created for whole-row clicks to be forwarded.
        CellViewHolder cellViewHolder = new CellViewHolder(view, onItemClickListener);
        cellViewHolder.avatar.setOnClickListener(this);
        cellViewHolder.name.setOnClickListener(this);
        cellViewHolder.mRelativeFollow.setOnClickListener(this);
        return cellViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CellViewHolder mHolder = (CellViewHolder) holder;
        EventFollower eventFollower = mList.get(position);

        // Any non-zero apply status shows the status label; only 0 hides it.
        if(eventFollower.getApplystatus()==0){
            mHolder.mTvUserApplyStatus.setVisibility(View.GONE);
        }else{
            mHolder.mTvUserApplyStatus.setVisibility(View.VISIBLE);
        }

        //设置用户昵称
        mHolder.name.setText(eventFollower.getUsername());

        //设置头像
        mHolder.avatar.setDefaultImageResId(R.drawable.image_user_headicon_temp);
        // Only type 2 rows get distance, time, tags, description and a follow button; the other
        // types take the else branch.
        if (eventFollower.getUsertype()==2) { //真实用户
            mHolder.mLlDistanceAndTime.setVisibility(View.VISIBLE);
            if (eventFollower.getAvatar()!=null && !eventFollower.getAvatar().trim().equals("")) {
                // The avatar layout width is passed in so the URL asks for an image sized to the
                // view.
                String imageUrl = HeadPortraitUtils.getHeadPortraitUrl(mHolder.avatar.getLayoutParams().width, eventFollower.getAvatar(), null);
                mHolder.avatar.setImageUrl(imageUrl, VolleyNet.getInstance(mContext).getImageLoader());
            }else{
                mHolder.avatar.setImageResource(R.drawable.image_user_headicon_temp);
            }

            //用户标签
            setTabs(eventFollower.getTabs(), mHolder);

            // The relation type is kept under a keyed tag on the follow button; setFollowStatus
            // and the click handler read it back from there.
            mHolder.mRelativeFollow.setTag(R.id.followedStatus,eventFollower.getRelationType());
            //显示上次活动时间
            mHolder.time.setText(TimeUtils.getLastRequestTime(mContext, eventFollower.getLastRequestTime(),1));

            //距离
            mHolder.distance.setText((eventFollower.getDistance().trim().equals("")?"未知":Utils.getDistanceInKM(mContext, Double.valueOf(eventFollower.getDistance()))));

            //显示验证信息
            mHolder.description.setVisibility(View.VISIBLE);
            mHolder.description.setText(eventFollower.getContent());
        }else{
            // Non-type-2 avatars are loaded from the stored URL as is, with no resizing.
            if(eventFollower.getAvatar()!=null  && !eventFollower.getAvatar().trim().equals("")){
                String avtarUrl = eventFollower.getAvatar();
                mHolder.avatar.setImageUrl(avtarUrl, VolleyNet.getInstance(mContext).getImageLoader());
            }else{
                mHolder.avatar.setImageResource(R.drawable.image_user_headicon_temp);
            }
            mHolder.description.setVisibility(View.GONE);
            if(eventFollower.getUsertype()==1){ //8264用户
                mHolder.mLlDistanceAndTime.setVisibility(View.GONE);
                mHolder.mMarkLayout.setVisibility(View.VISIBLE);
                mHolder.mark1.setVisibility(View.GONE);
                mHolder.mark2.setVisibility(View.GONE);
                mHolder.mark3.setVisibility(View.VISIBLE);
                // Type 1 shows only the third mark, with its left margin set to 0 so it sits at
                // the start of the row.
                mHolder.mark3.setMaxEms(6);
                mHolder.mark3.setText("8264用户");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(mContext,14));
                params.leftMargin = 0;
                mHolder.mark3.setLayoutParams(params);
            }else if (eventFollower.getUsertype()==3){ //微信用户
                mHolder.mLlDistanceAndTime.setVisibility(View.GONE);
                mHolder.mMarkLayout.setVisibility(View.VISIBLE);
                mHolder.mark1.setVisibility(View.VISIBLE);
                mHolder.mark2.setVisibility(View.GONE);
                mHolder.mark3.setVisibility(View.GONE);
                // Type 3 uses the first mark instead and hides the other two.
                mHolder.mark1.setMaxEms(4);
                mHolder.mark1.setText("微信用户");
            }
        }

        // This runs after the relation-type tag is set above, because setFollowStatus reads that
        // tag.
        setFollowStatus(eventFollower,mHolder);

        // The untagged slot holds the holder itself; onClick casts view.getTag() back to
        // CellViewHolder, so all three clickable views need it.
        mHolder.mRelativeFollow.setTag(mHolder);
        mHolder.avatar.setOnClickListener(this);
        mHolder.mRelativeFollow.setOnClickListener(this);
        mHolder.avatar.setTag(mHolder);
        mHolder.name.setTag(mHolder);

    }

    /**
     * Decides whether the follow icon shows and which drawable it uses; the progress bar is hidden
     * in every branch, which is how a finished request removes its spinner on rebind.
     */
    private void setFollowStatus(EventFollower eventFollower,final CellViewHolder viewHolder){
        if(eventFollower.getUsertype()==2){
            // String.valueOf of the tag gives the empty string only when the stored relation type
            // is empty; that case shows neither icon nor spinner.
            if(String.valueOf(viewHolder.mRelativeFollow.getTag(R.id.followedStatus)).equals("")) {
                viewHolder.mImgFollow.setVisibility(View.GONE);
                viewHolder.mPbFollow.setVisibility(View.GONE);
            }else{
                // Example: relation type "1" parses to 1 and shows the followed drawable, "0"
                // shows the unfollow drawable, and "2" hides the icon.
                int followedState = Integer.valueOf(String.valueOf(viewHolder.mRelativeFollow.getTag(R.id.followedStatus)));
                viewHolder.mImgFollow.setVisibility(View.VISIBLE);
                viewHolder.mPbFollow.setVisibility(View.GONE);
                //设置用户关注状态
                if(followedState == 0){
                    viewHolder.mImgFollow.setBackgroundResource(R.drawable.ic_unfollow);
                }else if(followedState == 1){
                    viewHolder.mImgFollow.setBackgroundResource(R.drawable.ic_followed);
                }else{
                    viewHolder.mImgFollow.setVisibility(View.GONE);
                }
            }
                // This check runs after the status switch. The current user's row is always
                // hidden, and every other row keeps the visibility set by the status read above.
                if (eventFollower.getUserid().equals(String.valueOf(Utils.getCurrentUserId(mContext)))) {
                    viewHolder.mImgFollow.setVisibility(View.GONE);
                    viewHolder.mPbFollow.setVisibility(View.GONE);
                } else {
                    viewHolder.mPbFollow.setVisibility(View.GONE);
                }
        }else {
            viewHolder.mImgFollow.setVisibility(View.GONE);
            viewHolder.mPbFollow.setVisibility(View.GONE);
        }

    }


    //用户标签
    public void setTabs(String tab,CellViewHolder holder) {
        Log.d("tabs", "" + tab);
        // Null or empty tags hide the whole mark row.
        if (tab==null || tab.equals("")) {
            holder.mMarkLayout.setVisibility(View.GONE);
        } else {
            holder.mMarkLayout.setVisibility(View.VISIBLE);
            // Tags are joined with the literal text [tab]; "a[tab]b" splits into two marks. A
            // string made only of separators, such as "[tab]", splits to an empty array because
            // trailing empty parts are dropped, which is when the length-0 branch below hides the
            // row.
            String[] tabs = tab.split("\\[tab\\]");
            Log.d("tab", "" + tabs.length);

            if (tabs.length > 0) {
                holder.mMarkLayout.setVisibility(View.VISIBLE);
                switch (tabs.length) {
                    case 1:
                        holder.mark1.setVisibility(View.VISIBLE);
                        holder.mark2.setVisibility(View.GONE);
                        holder.mark3.setVisibility(View.GONE);
                        holder.mark1.setText(tabs[0]);
                        break;

                    case 2:
                        holder.mark1.setVisibility(View.VISIBLE);
                        holder.mark2.setVisibility(View.VISIBLE);
                        holder.mark3.setVisibility(View.GONE);
                        holder.mark1.setText(tabs[0]);
                        holder.mark2.setText(tabs[1]);
                        break;

                    // Three or more tags show the first three; any beyond that are not shown. The
                    // margin is reset to 5dp here because a type 1 binding may have left the third
                    // mark at margin 0.
                    case 3:
                    default:

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(mContext,14));
                        lp.leftMargin = ScreenUtils.dip2px(mContext,5);
                        holder.mark3.setLayoutParams(lp);

                        holder.mark1.setVisibility(View.VISIBLE);
                        holder.mark2.setVisibility(View.VISIBLE);
                        holder.mark3.setVisibility(View.VISIBLE);
                        holder.mark1.setText(tabs[0]);
                        holder.mark2.setText(tabs[1]);
                        holder.mark3.setText(tabs[2]);
                        break;
                }
            } else {
                holder.mMarkLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The id is the row position, so an entry's id changes whenever entries are inserted or
     * removed before it.
     */
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the bound views of one row; a click on the row itself is forwarded to the item
     * listener with the holder's position.
     */
    public static class CellViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

        @InjectView(R.id.layout_distance_and_time)
        LinearLayout mLlDistanceAndTime;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.avatar)
        RoundRectImageView avatar;
        @InjectView(R.id.textview_user_apply_status)
        TextView mTvUserApplyStatus;
        @InjectView(R.id.description)
        TextView description;
        @InjectView(R.id.distance)
        TextView distance;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.text_widget_person_info_mark1)
        TextView mark1;
        @InjectView(R.id.text_widget_person_info_mark2)
        TextView mark2;
        @InjectView(R.id.text_widget_person_info_mark3)
        TextView mark3;
        @InjectView(R.id.layout_widget_person_info_mark)
        LinearLayout mMarkLayout;
        @InjectView(R.id.progress_widget_user_unit_status)
        ProgressBar mPbFollow;
        @InjectView(R.id.iv_widget_user_unit_status)
        ImageView mImgFollow;
        @InjectView(R.id.user_unit_status)
        RelativeLayout mRelativeFollow;

        private OnItemClickListener mListener;

        public CellViewHolder(View view,OnItemClickListener listener) {
            super(view);
            ButterKnife.inject(this, view);
            this.mListener=listener;
            view.setOnClickListener(this);
        }



        /**
         * With no listener given at creation, row clicks do nothing.
         */
        @Override
        public void onClick(View view) {
            if(mListener!=null) {
                mListener.onItemClick(view, getPosition());
            }
        }
    }



    @Override
    public void onClick(View view) {
        // The tag is the CellViewHolder set in onBindViewHolder.
        final CellViewHolder mCellViewHolder=(CellViewHolder)view.getTag();
        final int position = mCellViewHolder.getAdapterPosition();
        // A negative adapter position means the holder no longer maps to a list entry, so no entry
        // is touched.
        if (position < 0) {
            return;
        }
        switch (view.getId()){
            // Name clicks go to the listener currently set, unlike row clicks, which use the
            // listener captured at holder creation.
            case R.id.name:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, mCellViewHolder.getAdapterPosition());
                }
                break;
            case R.id.avatar:
                // Records an analytics event for every avatar click, whatever the user type.
                MobclickAgent.onEvent(mContext,"activity_detail_viewllist_user_click");
                //判断是否是真实用户
                EventFollower user = mList.get(position);
                if (user.getUsertype()==2){//是真实用户点击弹出人信息个人首页。否则无法点击。

                    Intent intent=new Intent(mContext, PersonActivity.class);
                    intent.putExtra("user_name", user.getUsername());
                    intent.putExtra("user_id", user.getUserid());
                    intent.putExtra("headicon", user.getAvatar());
                    // The new-task flag lets the profile screen start from a context that may not
                    // be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.user_unit_status:
                // An absent or blank relation type means the button does nothing.
                if(view.getTag(R.id.followedStatus)==null || String.valueOf(view.getTag(R.id.followedStatus)).trim().equals("")){
                }else {
                    if (Integer.valueOf(String.valueOf(view.getTag(R.id.followedStatus))) == 0) {
                        mCellViewHolder.mPbFollow.setVisibility(View.VISIBLE);
                        MobclickAgent.onEvent(mContext,"activity_detail_viewlist_follow_click");
                        // Follow: the spinner shows at once, and the request carries this row's
                        // position back to follow(int) with this adapter as the callback and
                        // request code 3.
                        FollowUserMethod followUserMethod = new FollowUserMethod(position, mContext, Utils.getCurrentUserId(mContext),Long.valueOf(mList.get(position).getUserid()),this,3);
                        followUserMethod.follow();
                    } else if(Integer.valueOf(String.valueOf(view.getTag(R.id.followedStatus))) ==1){
                        //弹出取消关注提示框
                        final EventFollower follower = mList.get(position);
                        // Unfollow asks for confirmation first; the entry is held directly so it
                        // can be found again when the user confirms.
                        final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                        builder.setMessage(mContext.getResources().getString(R.string.cancel_follow_user));
                        //设置你的操作事项
                        builder.setPositiveButton(R.string.confirm,
                                new android.content.DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        // The entry's position is looked up at confirm time.
                                        int index = mList.indexOf(follower);
                                        if (index < 0) {
                                            return;
                                        }
                                        // The spinner goes on the holder captured at click time,
                                        // while the request uses the index found at confirm time.
                                        mCellViewHolder.mPbFollow.setVisibility(View.VISIBLE);
                                        UnfollowUserMethod unfollowUserMethod = new UnfollowUserMethod(index,EventFollowersAdapter.this.mContext, Utils.getCurrentUserId(EventFollowersAdapter.this.mContext),Long.valueOf(follower.getUserid()),EventFollowersAdapter.this,3);
                                        unfollowUserMethod.unfollow();
                                    }
                                });

                        builder.setNegativeButton(R.string.cancel,
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    }else if(Integer.valueOf(String.valueOf(view.getTag(R.id.followedStatus)))==2){
                    }
                }
                break;

        }
    }

    @Override
    public void netSuccess(int requestCode) {
    }

    @Override
    public void netError(int requestCode, DataError error) {
    }

    /**
     * The position is the one given when the request was built; the entry becomes relation type
     * "1", and the full redraw rebinds the row, hiding the spinner and showing the followed icon.
     */
    @Override
    public void follow(int position) {
        mList.get(position).setRelationType(String.valueOf(1));

        notifyDataSetChanged();
    }

    @Override
    public void followFail(int position) {

    }

    @Override
    public void unfollow(int position) {
        // Same as follow but back to relation type "0", which shows the unfollow icon again.
        mList.get(position).setRelationType(String.valueOf(0));
        notifyDataSetChanged();
    }

    @Override
    public void block(int position) {

    }

    @Override
    public void unblock(int position) {

    }

    /**
     * Name clicks pick up a new listener at once; row clicks only on holders created afterwards.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
