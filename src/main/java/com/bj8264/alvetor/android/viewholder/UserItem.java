/*
 * Renders one user row in a list and, depending on a constructor flag, either lets the row be
 * ticked for selection or lets the viewer follow and unfollow that user. update binds a
 * CustomerUser, loads the head icon, sets the texts and wires the click listeners. The follow
 * click stores the bound user in mRequestUser and sends a follow or unfollow request with this
 * view as the callback. follow, unfollow and netError then hide the spinner; on success they
 * change the stored user's relation type and redraw the icon only if the row still shows that
 * user.
 */
package com.bj8264.alvetor.android.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.it.IFollowUserable;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.method.FollowUserMethod;
import com.bj8264.alvetor.android.method.UnfollowUserMethod;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class UserItem extends FrameLayout implements IItemView, IFollowUserable {
	private static final int REQUEST_FOLLOWUSER = 1;
	private CircleImageView headicon;
	private TextView username;
	private TextView recomdInfo;
	private ImageView status;
	private Context context;
	private ProgressBar progress;

	private ImageView mTvwFollowStatus;
	private RelativeLayout mLayFollowStatus;
	private ImageView mImgSelect;
	
	/**
	 * The user currently bound by update. It is replaced on every rebind, so the click handlers
	 * read it when clicked rather than when bound.
	 */
	private CustomerUser ub;

	/**
	 * The user a follow or unfollow request was sent for. It is kept apart from ub because the row
	 * can be rebound to another user before the request answers.
	 */
	private CustomerUser mRequestUser;

	/**
	 * Fixed at construction: true shows the selection tick and hides the follow icon, false does
	 * the reverse.
	 */
	private boolean mIsGroupList;

	@SuppressLint("InflateParams")
	public UserItem(Context context, boolean isGroupList) {
		super(context);
		this.context = context;
		// Inflated with no parent and added as this view's only child at the end of the
		// constructor, so the XML root's layout params are not applied.
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_user_list_unit, null);
		headicon = (CircleImageView) view
				.findViewById(R.id.netimageview_widget_user_list_unit_headicon);
		username = (TextView) view
				.findViewById(R.id.textview_widget_user_list_unit_username);

		recomdInfo = (TextView) view
				.findViewById(R.id.textview_widget_user_list_unit_recomd_info);
		mImgSelect = (ImageView) view.findViewById(R.id.img_vw_group_user_select);
		mTvwFollowStatus = (ImageView) view
				.findViewById(R.id.iv_widget_user_unit_status);
		mLayFollowStatus = (RelativeLayout)view.findViewById(R.id.user_unit_status);
		
		progress = (ProgressBar) view
				.findViewById(R.id.progress_widget_user_unit_status);

		mIsGroupList = isGroupList;
		if (mIsGroupList) {
			mTvwFollowStatus.setVisibility(View.GONE);
			mImgSelect.setVisibility(View.VISIBLE);
			// Starts unticked; update sets the real state from the bound user.
			mImgSelect.setSelected(false);
		} else {
			mTvwFollowStatus.setVisibility(View.VISIBLE);
			mImgSelect.setVisibility(View.GONE);
		}
		addView(view);
	}

	@Override
	public void update(Object data, int position) {
		// Any exception while binding, such as data that is not a CustomerUser, is printed and
		// stops the binding partway, leaving the rest of the row as it was.
		try {
			ub = (CustomerUser) data;
			Log.e("UserItem", "measuredwidth = "+headicon.getLayoutParams().width);
			// The loaded URL is built by HeadPortraitUtils from the icon's layout width together
			// with the user's picture URL.
			String url = HeadPortraitUtils.getHeadPortraitUrl(headicon.getLayoutParams().width,ub.getUserBasic().getPicUrl());
			headicon.setImageUrl(url,
					VolleyNet.getInstance(context).getImageLoader());

			username.setText(ub.getUserBasic().getName());
			recomdInfo.setMaxLines(1);
			recomdInfo.setText(ub.getUserBasic().getContent());
			if (mIsGroupList) {
				// The tick is reapplied from the bound user on every bind, since a recycled row
				// may still show the previous user's state.
				if (ub.getIsSelected()) {
					mImgSelect.setSelected(true);
				} else {
					mImgSelect.setSelected(false);
				}
				// Toggling writes the new state back into the bound user, so it survives the row
				// being recycled and rebound.
				mImgSelect.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mImgSelect.isSelected()) {
							mImgSelect.setSelected(false);
							ub.setSelected(false);
						}else {
							mImgSelect.setSelected(true);
							ub.setSelected(true);
						}
					}
				});
			}else {
				setFollowStatus();
				mLayFollowStatus.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Records which user this request is for; the callbacks change this object
						// even if the row shows someone else by then.
						mRequestUser = ub;
						// Relation 0 sends a follow request, 1 or 3 an unfollow request, and 2
						// only shows a message; any other value does nothing. The spinner is shown
						// only when a request is sent.
						if (ub.getRelationType() == 0) {
							progress.setVisibility(View.VISIBLE);
							new FollowUserMethod(0, context,Utils.getCurrentUserId(context),ub.getUserBasic().getUserId(), UserItem.this, 3).follow();
						} else if (ub.getRelationType() == 1 || ub.getRelationType() == 3) {
							progress.setVisibility(View.VISIBLE);
							new UnfollowUserMethod(0, context,Utils.getCurrentUserId(context),ub.getUserBasic().getUserId(), UserItem.this, 3).unfollow();			
						} else if (ub.getRelationType() == 2) {
							Utils.toast(context, context.getString(R.string.user_should_removed_from_blacklist));
						} 
					}
				});
			}
			headicon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					UserBasic user = ub.getUserBasic();
					Intent intent = new Intent(context, PersonActivity.class);
					intent.putExtra("user_name", user.getName());
					intent.putExtra("user_id", user.getUserId());
					context.startActivity(intent);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 设置关注状态图标
	private void setFollowStatus() {
		// Comparing with the signed-in user's id hides the icon on the viewer's own row.
		if (ub.getUserBasic().getUserId() == Utils.getCurrentUserId(context)) {
			mTvwFollowStatus.setVisibility(View.GONE);
		} else {
			mTvwFollowStatus.setVisibility(View.VISIBLE);
			// Type 1 with an opposite type of 1, and type 3, share the mutual icon. Any other
			// combination hides the icon.
			if (ub.getRelationType() == 0) {
				mTvwFollowStatus.setBackgroundResource(R.drawable.ic_unfollow);
			} else if (ub.getRelationType() == 1
					&& ub.getOppositeRelationType() == 1) {
				mTvwFollowStatus
						.setBackgroundResource(R.drawable.ic_follow_each);
			} else if (ub.getRelationType() == 3 ) {
				mTvwFollowStatus
						.setBackgroundResource(R.drawable.ic_follow_each);
			} else if (ub.getRelationType() == 1
					&& ub.getOppositeRelationType() != 1) {
				mTvwFollowStatus.setBackgroundResource(R.drawable.ic_followed);
			} else {
				mTvwFollowStatus.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The feed, like and reply callbacks below are required by the interfaces and do nothing for
	 * this row.
	 */
	@Override
	public void blockFeedUpdate() {

	}

	@Override
	public void unBlockFeedUpdate() {

	}

	@Override
	public void likeUpdate() {

	}

	@Override
	public void replyUpdate() {

	}

	@Override
	public void replyPlus() {

	}

	@Override
	public boolean hasPraiseId() {
		return false;
	}

	@Override
	public void follow(int position) {
		progress.setVisibility(View.GONE);
		// A relation of 2 at callback time only shows the message; otherwise the requested user
		// becomes relation 1.
		if (mRequestUser.getRelationType() == 2) {
			Utils.toast(context, context.getString(R.string.user_should_removed_from_blacklist));
		} else {
			mRequestUser.setRelationType(1);
			// Redraws only when the row still shows the requested user. If the row was rebound to
			// user B while following A, A becomes relation 1 but the icon keeps showing B's state.
			if (mRequestUser == ub) {
				setFollowStatus();
			}
		}
	}

	@Override
	public void unfollow(int position) {
		progress.setVisibility(View.GONE);
		if (mRequestUser.getRelationType() == 2) {
			// 不作处理
		} else {
			// Setting relation 0 makes the next setFollowStatus call show ic_unfollow.
			mRequestUser.setRelationType(0);
			if (mRequestUser == ub) {
				setFollowStatus();
			}
		}
	}

	@Override
	public void block(int position) {

	}

	@Override
	public void unblock(int position) {

	}

	@Override
	public void followFail(int position) {

	}

	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {

	}

	@Override
	public void likePlus(long praiseId) {

	}

	@Override
	public void likeMinus() {

	}

	@Override
	public void updateFeed(int position) {
		
	}

	@Override
	public void netSuccess(int requestCode) {
		
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// A failed request hides the spinner and shows the common network error toast. The
		// relation type is left unchanged, so the icon keeps its old state.
		progress.setVisibility(View.GONE);
		Utils.toastCommonNetError(getContext());
	}

}
