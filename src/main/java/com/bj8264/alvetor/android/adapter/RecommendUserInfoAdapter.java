/*
 * Fills a RecyclerView of recommended users, one item_user row each, and handles follow and
 * unfollow from each row. onBindViewHolder copies a CustomerRecommendUser into the row's views and
 * stores its follow state and position as tags on the follow button. onClick reads those tags
 * back, either opening the person screen or starting a follow or unfollow request with this
 * adapter as the callback. follow, unfollow and followFail then update the list entry and redraw
 * every row. The spinner flag lives on the list entry rather than the view, so a recycled row
 * shows the correct progress state.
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
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.models.result.ResultRecommendUserList;
import com.bj8264.alvetor.android.network.userRelation.request.FollowUserMethod;
import com.bj8264.alvetor.android.network.userRelation.request.UnfollowUserMethod;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RecommendUserInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	implements View.OnClickListener,IFollowUserable{

	private RecyclerView recyclerView;

	private Context mContext;
	
	/**
	 * Chooses the text for the description line: 2 shows the recommend reason and 1 shows the
	 * user's own content.
	 */
	private int mType;
	/**
	 * When 1, a click on a row also records that user at the head of the saved search history.
	 */
	private int mTag;
	private List<CustomerRecommendUser> mList;
	
	private OnItemClickListener onItemClickListener;

	public RecommendUserInfoAdapter (Context context , RecyclerView recyclerView,List<CustomerRecommendUser> data
			, int type, int tag) {
		this.mContext = context;
		this.recyclerView = recyclerView;
		mList = data;
		mType = type;
		mTag = tag;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Listeners are attached here only to the follow button; the list row's listener and the
		// holder tags are set later, in onBindViewHolder.
		View v = LayoutInflater.from(mContext).inflate(R.layout.item_user, parent, false);
		CellViewHolder viewHolder = new CellViewHolder(v, onItemClickListener);

		viewHolder.mRelativeFollow.setOnClickListener(this);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		CellViewHolder viewHolder = (CellViewHolder)holder;

		CustomerRecommendUser recUser = mList.get(position);
		final UserBasic user = recUser.getUserBasic();
		// Sex 1 picks the male drawables, 0 the female ones, and any other value the unknown ones.
		if (user.getSex() == 1) {
			viewHolder.layAgeSex.setBackgroundResource(R.drawable.btn_sex_male);
			viewHolder.sex.setImageResource(R.drawable.icon_sex_male);
		} else if(user.getSex() == 0){
			viewHolder.layAgeSex.setBackgroundResource(R.drawable.btn_sex_female);
			viewHolder.sex.setImageResource(R.drawable.icon_sex_female);
		}else{
			viewHolder.layAgeSex.setBackgroundResource(R.drawable.btn_sex_unknown);
			viewHolder.sex.setImageResource(R.drawable.icon_sex_unkown);
		}

		if (!StringUtils.isStringEmpty(user.getBirthday())) {
			viewHolder.tvwAge.setVisibility(View.VISIBLE);
			viewHolder.tvwAge.setText(TimeUtils.getAge(user.getBirthday()));
		} else {
			viewHolder.tvwAge.setVisibility(View.GONE);
		}
		
		viewHolder.name.setText(user.getName());
		
		// The avatar URL is built for the avatar's layout width, so the requested image size
		// follows the row layout.
		String url = HeadPortraitUtils.getHeadPortraitUrl(viewHolder.avatar.getLayoutParams().width, user.getPicUrl(), user.getPicUrlHeader());
		viewHolder.avatar.setDefaultImageResId(R.drawable.image_user_headicon_temp);
		viewHolder.avatar.setImageUrl(url, VolleyNet.getInstance(mContext).getImageLoader());
		// Any mType other than 1 or 2 leaves the description exactly as the previous binding of
		// this recycled row left it.
		if (mType == 2) {
			if (recUser.getReason() != null && recUser.getReason().length() > 0) {
				viewHolder.description.setVisibility(View.VISIBLE);
				viewHolder.description.setText(recUser.getReason());
			} else {
				viewHolder.description.setVisibility(View.GONE);
			}
		} else if (mType == 1){
			if (!StringUtils.isStringEmpty(user.getContent())) {
				viewHolder.description.setVisibility(View.VISIBLE);
				viewHolder.description.setText(user.getContent());
			} else {
				viewHolder.description.setVisibility(View.GONE);
			}
		}
		
		// 显示时间
		viewHolder.time.setText(TimeUtils.getLastRequestTime(mContext
				, user.getLastRequestTime(), user.getIsAccessShowRequestTime()));

		//显示距离
		viewHolder.distance.setText(Utils.getDistanceInKM(mContext, recUser.getDistance()));

		// These tags must be set before setFollowStatus runs, because it unboxes them as Integer
		// and a missing tag would throw a NullPointerException.
		viewHolder.mRelativeFollow.setTag(R.id.followedStatus, recUser.getOppositeRelationType());
		viewHolder.mRelativeFollow.setTag(R.id.followStatus, recUser.getRelationType()); 
		viewHolder.mRelativeFollow.setTag(R.id.position, position);
		// The untagged holder reference is how onClick finds the row again, both from the follow
		// button and from the list row.
		viewHolder.mRelativeFollow.setTag(viewHolder);
		setFollowStatus(viewHolder); // 显示用户的关注状态
		setTabs(user.getTabs(), viewHolder);

		viewHolder.name.setTag(viewHolder);
		viewHolder.avatar.setTag(viewHolder);
		viewHolder.mRelativeFollow.setOnClickListener(this);
		viewHolder.description.setTag(viewHolder);
		viewHolder.mRlListItem.setTag(viewHolder);
		viewHolder.mRlListItem.setOnClickListener(this);
	}

	/**
	 * 显示用户的关注状态
	 */
	private void setFollowStatus(CellViewHolder viewHolder) {
		// The position comes from the tag set just before, and it indexes mList to read the
		// per-item spinner flag.
		int pos = (Integer) viewHolder.mRelativeFollow.getTag(R.id.position);

		// 显示网络请求图标
		if (mList.get(pos).getIsStatusProgressShow() != null 
				&& mList.get(pos).getIsStatusProgressShow()) {
			viewHolder.mPbFollow.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mPbFollow.setVisibility(View.GONE);
		}

		// followStatus is this user's relation to the other person and followedStatus is the
		// reverse. For example, 1 and 1 shows the mutual icon, 1 and 0 shows the followed icon, 3
		// shows the mutual icon whatever the reverse is, and 2 hides the icon.
		int followState = (Integer) viewHolder.mRelativeFollow.getTag(R.id.followStatus);
		int followedState = (Integer) viewHolder.mRelativeFollow.getTag(R.id.followedStatus);

		if (followState == 0) { // 未关注
			viewHolder.mImgFollow.setVisibility(View.VISIBLE);
			viewHolder.mImgFollow.setBackgroundResource(R.drawable.ic_unfollow);
		} else if (followState == 1 && followedState == 1) { // 互相关注
			viewHolder.mImgFollow.setVisibility(View.VISIBLE);
			viewHolder.mImgFollow.setBackgroundResource(R.drawable.ic_follow_each);
		} else if (followState == 3) {
			viewHolder.mImgFollow.setVisibility(View.VISIBLE);
			viewHolder.mImgFollow.setBackgroundResource(R.drawable.ic_follow_each);
		} else if (followState == 1) { // 已关注
			viewHolder.mImgFollow.setVisibility(View.VISIBLE);
			viewHolder.mImgFollow.setBackgroundResource(R.drawable.ic_followed);
		} else {
			// 其他状态不显示图标
			viewHolder.mImgFollow.setVisibility(View.GONE);
		}
	}

	/**
	 * Splits on the literal marker "[tab]" and shows at most three labels. For example, "a[tab]b"
	 * gives two parts, so mark1 and mark2 are shown and mark3 is hidden. Four or more parts fall
	 * to the default case, which shows only the first three. A string of just "[tab]" splits to a
	 * zero-length array, because trailing empty strings are dropped, so the whole mark row is
	 * hidden.
	 */
	public void setTabs(String tab, CellViewHolder holder) {
		Log.d("tabs", tab +"");
		if (tab != null && !tab.equals("")) {
			String[] tabs = tab.split("\\[tab\\]");
			Log.d("tab", tabs.length + "");
			if (tabs.length > 0) {
				holder.mMarkLayout.setVisibility(View.VISIBLE); //有tag就显示一行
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
				case 3:
				default:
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
		else {
			holder.mMarkLayout.setVisibility(View.GONE); //如果都没有tag就影藏
		}
	}

	@Override
	public long getItemId(int position) {
		// Item ids are just positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public void onClick(View v) {
		// Every view that uses this listener has a CellViewHolder as its plain tag, set in
		// onBindViewHolder.
		final CellViewHolder viewHolder = (CellViewHolder)v.getTag();
		final int position = viewHolder.getAdapterPosition();
		// getAdapterPosition returns a negative value when the row is no longer bound to a list
		// item, such as during removal, so the click is ignored.
		if(position < 0) return;
		switch (v.getId()) {
		case R.id.list_item_layout:
			itemClick(position);
			break;
		case R.id.user_unit_status:
			// Status 0 starts a follow at once. Statuses 1 and 3 first ask for confirmation and
			// then unfollow. Status 2 does nothing.
			if ((Integer)v.getTag(R.id.followStatus) == 0) { // 关注
				viewHolder.mPbFollow.setVisibility(View.VISIBLE);
				// The flag is stored on the list entry so the spinner survives rebinding until
				// follow, unfollow or followFail clears it.
				mList.get(position).setIsStatusProgressShow(true);
				// This adapter is passed as the IFollowUserable callback, with the row position so
				// the result can be applied to the same mList entry.
				new FollowUserMethod(position, mContext
						, Utils.getCurrentUserId(mContext)
						, mList.get(position).getUserBasic().getUserId()
						, RecommendUserInfoAdapter.this
						, 3).follow();
			} else if ((Integer)v.getTag(R.id.followStatus) == 1
					|| (Integer)v.getTag(R.id.followStatus) == 3) { // 取消关注
				CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
				builder.setMessage(mContext.getResources().getString(R.string.cancel_follow_user));
				builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						viewHolder.mPbFollow.setVisibility(View.VISIBLE);
						mList.get(position).setIsStatusProgressShow(true);
						new UnfollowUserMethod(position, mContext
								, Utils.getCurrentUserId(mContext)
								, mList.get(position).getUserBasic().getUserId()
								, RecommendUserInfoAdapter.this
								, 3)
								.unfollow();
					}
				});
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			} else if ((Integer)v.getTag(R.id.followStatus) == 2) {
			}
			break;
		}	
	}
	
	/**
	 * Opens PersonActivity for the clicked user, passing the name, id and avatar URL as extras.
	 */
	private void itemClick(int position) {
		UserBasic user = mList.get(position).getUserBasic();
        Intent intent = new Intent(mContext, PersonActivity.class);
        intent.putExtra("user_name", user.getName());
        intent.putExtra("user_id", user.getUserId());
        intent.putExtra("headicon", user.getPicUrl());
        // The search history is kept as a JSON ResultRecommendUserList in SPUtils storage. The
        // clicked user is wrapped with relation type 100 and saved back after the update.
        if (mTag == 1) {
        	String searchRecord = SPUtils.getSearchRecords(mContext);
        	Gson gson = new Gson();
        	CustomerRecommendUser cru = new CustomerRecommendUser();
        	cru.setRelationType(100);
        	cru.setUserBasic(user);
        	ResultRecommendUserList rrul = null;
        	if (searchRecord != null) {
        		rrul = gson.fromJson(searchRecord, ResultRecommendUserList.class);
        		
        		// Removes stored entries whose user id compares equal to the clicked user, then
        		// inserts the clicked user at index 0, so the most recent click comes first.
        		for (int i = 0; i < rrul.getCustomerUserList().size(); i++) {
        			if (rrul.getCustomerUserList().get(i).getUserBasic().getUserId()
        					== cru.getUserBasic().getUserId()) {
        				rrul.getCustomerUserList().remove(i);
        			}
        		}
        		rrul.getCustomerUserList().add(0, cru);
        	}
        	else {
        		// With no saved history yet, a new list is started holding only this user.
        		rrul = new ResultRecommendUserList();
        		List<CustomerRecommendUser> tmpList = new ArrayList<CustomerRecommendUser>();
        		tmpList.add(cru);
        		rrul.setCustomerUserList(tmpList);
        	}
        	SPUtils.saveSearchRecord(mContext, gson.toJson(rrul));
        }
		(mContext).startActivity(intent);
	}


	@Override
	public void follow(int position) {
		mList.get(position).setRelationType(1);
		mList.get(position).setIsStatusProgressShow(false);
		notifyDataSetChanged();
	}

	@Override
	public void unfollow(int position) {
		// A successful unfollow sets the relation back to 0, which draws the follow icon again on
		// rebind.
		mList.get(position).setRelationType(0);
		mList.get(position).setIsStatusProgressShow(false);
		notifyDataSetChanged();
	}

	@Override
	public void block(int position) {
	}

	@Override
	public void unblock(int position) {
	}

	@Override
	public void followFail(int position) {
		// On failure only the spinner is cleared, so the row redraws with its unchanged relation.
		mList.get(position).setIsStatusProgressShow(false);
		notifyDataSetChanged();
	}

	@Override
	public void netSuccess(int requestCode) {
	}

	@Override
	public void netError(int requestCode, DataError dataError) {
	}	
	
	/**
	 * Holds one row's views. ButterKnife.inject fills the annotated fields through the matching
	 * ViewInjector. The fields are package-private so that injector can assign them.
	 */
	public static class CellViewHolder extends RecyclerView.ViewHolder 
	implements View.OnClickListener {
		private OnItemClickListener mListener;
		public CellViewHolder(View itemView, OnItemClickListener listener) {
			super(itemView) ;
			ButterKnife.inject(this, itemView);

			// The listener is whatever was set on the adapter when this holder was created. A
			// listener set later does not reach holders that already exist.
			mListener = listener;
		}

		@InjectView(R.id.list_item_layout) RelativeLayout mRlListItem;
		@InjectView(R.id.name) TextView name;
		@InjectView(R.id.avatar) RoundRectImageView avatar;
		@InjectView(R.id.description) TextView description;
		@InjectView(R.id.distance) TextView distance;
		@InjectView(R.id.time) TextView time;
		@InjectView(R.id.text_widget_person_info_mark1) TextView mark1;
		@InjectView(R.id.text_widget_person_info_mark2) TextView mark2;
		@InjectView(R.id.text_widget_person_info_mark3) TextView mark3;
		@InjectView(R.id.layout_widget_person_info_mark) LinearLayout mMarkLayout;
		@InjectView(R.id.progress_widget_user_unit_status) ProgressBar mPbFollow;
		@InjectView(R.id.iv_widget_user_unit_status) ImageView mImgFollow;
		@InjectView(R.id.user_unit_status) RelativeLayout mRelativeFollow; //关注

		@InjectView(R.id.row_near_user_lay_sex) LinearLayout layAgeSex;
		@InjectView(R.id.row_near_user_tvw_age) TextView tvwAge;
		@InjectView(R.id.row_near_user_image_sex) ImageView sex;

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, getPosition());
			}
		}
	}
	
	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}
	
	/**
	 * Must be called before rows are created, because onCreateViewHolder passes the current value
	 * into each new holder.
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
