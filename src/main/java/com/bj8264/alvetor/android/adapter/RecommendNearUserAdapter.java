/*
 * Shows nearby users as RecyclerView rows and lets the user follow or unfollow each one from its
 * row. onBindViewHolder fills a row from the CustomerNearUser at its position, stores the two
 * relation values as tags on the follow button, and derives the follow icon and up to three tag
 * labels from them. A tap on the follow button reads those tags back: status 0 starts a follow
 * request, 1 or 3 asks for confirmation before unfollowing, and 2 shows a toast. follow and
 * unfollow change the model's relation type and redraw every row, so the icon is derived from
 * mList on each bind.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.content.DialogInterface;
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
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.interfaces.IFollowUserable;
import com.bj8264.alvetor.android.models.customer.CustomerNearUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.userRelation.request.FollowUserMethod;
import com.bj8264.alvetor.android.network.userRelation.request.UnfollowUserMethod;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

import java.util.List;

public class RecommendNearUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, IFollowUserable{
    
    /**
     * The caller's list is kept as given; positions index straight into it and getItemCount
     * reports its size.
     */
    private List<CustomerNearUser> mList;
	private Context mContext;
	private RecyclerView recyclerView;
	/**
	 * The listener is read only when a holder is created, so setting it after rows exist leaves
	 * those rows with the listener they already had.
	 */
	private OnItemClickListener onItemClickListener; 

	public RecommendNearUserAdapter(Context context, RecyclerView recyclerView, List<CustomerNearUser> list){
		this.mContext = context;
		this.recyclerView = recyclerView;
		this.mList = list;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with the parent and false gives the row the parent's layout params without
		// attaching it; RecyclerView attaches the row itself.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_user, parent, false);
		CellViewHolder cellViewHolder = new CellViewHolder(view, onItemClickListener);
		cellViewHolder.mRelativeFollow.setOnClickListener(this);
		return cellViewHolder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		final CellViewHolder cellViewHolder = (CellViewHolder) viewHolder;
		CustomerNearUser customerRecommendUser = mList.get(position);
		UserBasic userBasic = customerRecommendUser.getUserBasicDto();
		// Sex 1 picks the male drawables, 0 the female ones, and any other value, such as -1, the
		// unknown pair.
		if(userBasic.getSex() == 1)
        {
            cellViewHolder.layAgeSex.setBackgroundResource(R.drawable.btn_sex_male);
            cellViewHolder.sex.setImageResource(R.drawable.icon_sex_male);
        }else if(userBasic.getSex() == 0)
        {
            cellViewHolder.layAgeSex.setBackgroundResource(R.drawable.btn_sex_female);
            cellViewHolder.sex.setImageResource(R.drawable.icon_sex_female);
        }else
        {
            cellViewHolder.layAgeSex.setBackgroundResource(R.drawable.btn_sex_unknown);
            cellViewHolder.sex.setImageResource(R.drawable.icon_sex_unkown);
        }
        // Age is shown only when a birthday string is present; otherwise GONE removes the view
        // from the layout.
        if(!StringUtils.isStringEmpty(userBasic.getBirthday()))
        {
            cellViewHolder.tvwAge.setVisibility(View.VISIBLE);
            cellViewHolder.tvwAge.setText(TimeUtils.getAge(userBasic.getBirthday()));
        }else
        {
            cellViewHolder.tvwAge.setVisibility(View.GONE);
        }		cellViewHolder.name.setText(userBasic.getName());
        cellViewHolder.avatar.setDefaultImageResId(R.drawable.image_user_headicon_temp);
        // The avatar's layout width is passed with the two picture fields to build the URL, which
        // loads through the shared Volley image loader.
        String headPortraitUrl = HeadPortraitUtils.getHeadPortraitUrl(cellViewHolder.avatar.getLayoutParams().width, userBasic.getPicUrl(), userBasic.getPicUrlHeader());
        cellViewHolder.avatar.setImageUrl(headPortraitUrl, VolleyNet.getInstance(mContext).getImageLoader());
		cellViewHolder.description.setText(userBasic.getContent());
		cellViewHolder.time.setText(TimeUtils.getLastRequestTime(mContext, userBasic.getLastRequestTime(), userBasic.getIsAccessShowRequestTime()));
		cellViewHolder.distance.setText(Utils.getDistanceInKM(mContext, Double.valueOf(customerRecommendUser.getDistance())));
        // Both relation tags must be set before setFollowStatus runs, because it unboxes them to
        // int and a missing tag would throw NullPointerException.
        cellViewHolder.mRelativeFollow.setTag(R.id.followedStatus, customerRecommendUser.getOppositeRelationType());
        cellViewHolder.mRelativeFollow.setTag(R.id.followStatus, customerRecommendUser.getRelationType());
        // The holder is stored as the plain tag so that onClick can recover it, and its current
        // position, from the clicked view.
        cellViewHolder.mRelativeFollow.setTag(cellViewHolder);
        // Each bind hides the progress bar, which is how the spinner shown in onClick goes away
        // after follow or unfollow refreshes the list.
        cellViewHolder.mPbFollow.setVisibility(View.GONE);
        setFollowStatus(cellViewHolder);
        setTabs(userBasic.getTabs(), cellViewHolder);
        cellViewHolder.name.setTag(cellViewHolder);
        cellViewHolder.avatar.setTag(cellViewHolder);
        cellViewHolder.mRelativeFollow.setOnClickListener(this);
        cellViewHolder.description.setTag(cellViewHolder);
	}
	
    /**
     * Relation 0 shows "unfollow". Relation 1 with an opposite relation of 1, or relation 3, shows
     * "mutual". Relation 1 alone shows "followed". Any other value, such as 2 (blacklisted),
     * clears the background.
     */
    private void setFollowStatus(final CellViewHolder poiRecommendViewHolder) {
        // followState is this user's relation type and followedState the opposite relation, both
        // tagged in onBindViewHolder.
        int followState = (Integer) poiRecommendViewHolder.mRelativeFollow.getTag(R.id.followStatus);
        int followedState = (Integer) poiRecommendViewHolder.mRelativeFollow.getTag(R.id.followedStatus);
        if (followState == 0) {
            poiRecommendViewHolder.mImgFollow.setBackgroundResource(R.drawable.ic_unfollow);
        } else if (followState == 1 && followedState == 1) {
            poiRecommendViewHolder.mImgFollow.setBackgroundResource(R.drawable.ic_follow_each);
        }else if (followState == 3) { 
            poiRecommendViewHolder.mImgFollow.setBackgroundResource(R.drawable.ic_follow_each);
        } else if (followState == 1) {
            poiRecommendViewHolder.mImgFollow.setBackgroundResource(R.drawable.ic_followed);
        } else {
            // Resource id 0 removes any background left over from the row's previous user when a
            // holder is recycled.
            poiRecommendViewHolder.mImgFollow.setBackgroundResource(0);
        }
    }
    
	/**
	 * Runs on every bind, so a recycled row does not keep labels or visibility from its previous
	 * user.
	 */
	public void setTabs(String tab, CellViewHolder cellViewHolder){
		Log.d("tabs", tab+"");
		// Null and empty both hide the whole mark row.
		if(tab == null || tab.equals("")){
			cellViewHolder.mMarkLayout.setVisibility(View.GONE);
		}else{
			// tabs are joined by the "[tab]" separator
			String[] tabs = tab.split("\\[tab\\]");
			Log.d("tab", tabs.length+"");
			// split drops trailing empty pieces, so "[tab]" alone yields length 0 and the method
			// returns after hiding the mark row.
			if(tabs.length > 0){
				cellViewHolder.mMarkLayout.setVisibility(View.VISIBLE);
			}else{
				cellViewHolder.mMarkLayout.setVisibility(View.GONE);
				return;
			}
			// Example: "hiking[tab]camping" gives two pieces, so mark1 and mark2 are shown and
			// mark3 is hidden. More than three pieces share case 3 and show the first three.
			switch (tabs.length) {
		        case 1:

		        	// Each case sets all three visibilities because the holder may come from a row
		        	// that showed more tags.
		        	cellViewHolder.mark1.setVisibility(View.VISIBLE);
		        	cellViewHolder.mark2.setVisibility(View.GONE);
		        	cellViewHolder.mark3.setVisibility(View.GONE);
		        	cellViewHolder.mark1.setText(tabs[0]);
		            break;
		        case 2:
		        	cellViewHolder.mark1.setVisibility(View.VISIBLE);
		        	cellViewHolder.mark2.setVisibility(View.VISIBLE);
		        	cellViewHolder.mark3.setVisibility(View.GONE);

		        	cellViewHolder.mark1.setText(tabs[0]);
		        	cellViewHolder.mark2.setText(tabs[1]);
		            break;
		        case 3:
		        default:

		        	cellViewHolder.mark1.setVisibility(View.VISIBLE);
		        	cellViewHolder.mark2.setVisibility(View.VISIBLE);
		        	cellViewHolder.mark3.setVisibility(View.VISIBLE);

		        	cellViewHolder.mark1.setText(tabs[0]);
		        	cellViewHolder.mark2.setText(tabs[1]);
		        	cellViewHolder.mark3.setText(tabs[2]);
		            break;

		    }
		}
	}

	/**
	 * Ids equal positions, so an entry's id changes when it moves within the list.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}
    @Override
    public void onClick(View v) {
        // The tag is the holder set in onBindViewHolder; of the views that get this tag, only
        // mRelativeFollow has this adapter as its click listener.
        final CellViewHolder holder = (CellViewHolder) v.getTag();
        final int position = holder.getAdapterPosition();
        // NO_POSITION means the holder has no current adapter position, for example after its item
        // was removed, so the tap is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        switch (v.getId()) {
            case R.id.user_unit_status:
                if ((Integer) v.getTag(R.id.followStatus) == 0) {
                    holder.mPbFollow.setVisibility(View.VISIBLE);
                    // The spinner is shown before the request and is hidden only when the row is
                    // bound again. This adapter is passed as the callback, with the row position
                    // as the index.
                    new FollowUserMethod(position, mContext, Utils.getCurrentUserId(mContext), mList.get(position).getUserBasicDto().getUserId(), this, 3).follow();
                } else if ((Integer) v.getTag(R.id.followStatus) == 1 || (Integer) v.getTag(R.id.followStatus) == 3) {
                    // The entry object is captured instead of the position because the list can
                    // change while the dialog is open.
                    final CustomerNearUser user = mList.get(position);
                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                    builder.setMessage(mContext.getResources().getString(R.string.cancel_follow_user));
                    builder.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Looks up the entry's current position at confirm time.
                            int index = mList.indexOf(user);
                            // A negative index means the entry is no longer in the list, so no
                            // request is sent.
                            if (index < 0) {
                                return;
                            }
                            holder.mPbFollow.setVisibility(View.VISIBLE);
                            new UnfollowUserMethod(index, mContext, Utils.getCurrentUserId(mContext), user.getUserBasicDto().getUserId(), RecommendNearUserAdapter.this, 3).unfollow();
                        }

                    });
                    builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else if ((Integer) v.getTag(R.id.followStatus) == 2) {
                    // Status 2 sends no request; any status other than 0 to 3 does nothing on a
                    // tap.
                    Utils.toast(mContext, mContext.getString(R.string.user_should_removed_from_blacklist));
                }
                break;

            default:
                break;
        }
    }
    
	public static class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    	private OnItemClickListener mListener;
        @InjectView(R.id.name)TextView name;
        @InjectView(R.id.avatar)RoundRectImageView avatar;
        @InjectView(R.id.description)TextView description;
        @InjectView(R.id.distance) TextView distance;
        @InjectView(R.id.time)TextView time;
        @InjectView(R.id.text_widget_person_info_mark1) TextView mark1;   
        @InjectView(R.id.text_widget_person_info_mark2) TextView mark2;   
        @InjectView(R.id.text_widget_person_info_mark3) TextView mark3;
        @InjectView(R.id.layout_widget_person_info_mark) LinearLayout mMarkLayout;
        @InjectView(R.id.progress_widget_user_unit_status)ProgressBar mPbFollow;
        @InjectView(R.id.iv_widget_user_unit_status) ImageView mImgFollow;
        @InjectView(R.id.user_unit_status)RelativeLayout mRelativeFollow;
        @InjectView(R.id.row_near_user_lay_sex)LinearLayout layAgeSex;
        @InjectView(R.id.row_near_user_tvw_age)TextView tvwAge;
        @InjectView(R.id.row_near_user_image_sex)ImageView sex;

		/**
		 * Injection has to finish before the constructor returns, because the adapter sets a click
		 * listener on mRelativeFollow right after construction.
		 */
		public CellViewHolder(View itemView, OnItemClickListener listener) {
			super(itemView);
            ButterKnife.inject(this, itemView);
			mListener = listener;
			// The whole row forwards taps to mListener, which is checked for null because
			// setOnItemClickListener may never have been called.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if(mListener != null){
				mListener.onItemClick(v, getPosition());
			}	
		}
	}	

	@Override
	public void follow(int index) {
        // Relation 1 makes setFollowStatus show the followed icon on the next bind, and
        // notifyDataSetChanged rebinds every row, which also hides the spinner.
        mList.get(index).setRelationType(1);
        notifyDataSetChanged();
	}

	@Override
	public void unfollow(int index) {
        // Relation 0 restores the unfollow icon on rebind, whether the entry was a one-way follow
        // (1) or mutual (3) before.
        mList.get(index).setRelationType(0);
        notifyDataSetChanged();
	}
	

    @Override
    public void block(int index) {
        
    }
    
    @Override
    public void unblock(int index) {
        
    }

	@Override
	public void followFail(int index) {

	}
	
	/**
	 * Receives the tapped row view and the holder's position at the time of the tap.
	 */
	public interface OnItemClickListener{
		public void onItemClick(View view, int position);
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.onItemClickListener = onItemClickListener;
	}

    @Override
    public void netSuccess(int resultCode) {
        
    }

    @Override
    public void netError(int resultCode, DataError dataError) {
        
    }
}
