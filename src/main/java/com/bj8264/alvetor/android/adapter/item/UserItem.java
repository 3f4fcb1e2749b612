/*
 * Renders one user row that works in one of two modes, chosen by the constructor flag: a
 * selectable group-member row, or a row with a follow toggle. update binds a CustomerUser into ub
 * and attaches the click listeners. In follow mode, a tap sends a follow request, or an unfollow
 * request after a confirm dialog, and records the target in mRequestUser. The requests report back
 * through follow, unfollow and netError. These hide the progress bar, change mRequestUser's
 * relation type and redraw the icon only while the row still shows that user.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.interfaces.IFollowUserable;
import com.bj8264.alvetor.android.interfaces.IItemView;
import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.userRelation.request.FollowUserMethod;
import com.bj8264.alvetor.android.network.userRelation.request.UnfollowUserMethod;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

public class UserItem extends FrameLayout implements IItemView,IFollowUserable{

	private static final String TAG = "UserItem";
	
	private RoundRectImageView headicon;
	private TextView username;
	private TextView recomdInfo;
	private ImageView status;	
	private ImageView mImgSelect;
	private ImageView mTvwFollowStatus;// 关注状态标识
	private RelativeLayout mLayFollowStatus;// 显示关注状态的布局
	private Context context;
	/**
	 * The user most recently bound by update. The listeners read this field when clicked, so they
	 * act on the current binding rather than on the user that was bound when the listener was
	 * created.
	 */
	private CustomerUser ub;
	/**
	 * Kept apart from ub because a recycled row can be rebound before a request returns. The
	 * callbacks change this object and redraw only when it is still ub.
	 */
	private CustomerUser mRequestUser;// 发起关注或取消关注请求时绑定的用户
	private static final int REQUEST_FOLLOWUSER = 1;
	private ProgressBar progress;
	private boolean mIsGroupList;
	
	@SuppressLint("InflateParams")
	public UserItem(Context ctx,boolean isGroupList) {
		super(ctx);
		this.context = ctx;
		View view = LayoutInflater.from(ctx).inflate(R.layout.activity_user_list_item, null);
		headicon = (RoundRectImageView) view.findViewById(R.id.netimageview_widget_user_list_unit_headicon);
		username = (TextView) view.findViewById(R.id.textview_widget_user_list_unit_username);
		recomdInfo = (TextView) view.findViewById(R.id.textview_widget_user_list_unit_recomd_info);	
		mImgSelect = (ImageView) view.findViewById(R.id.img_vw_group_user_select);
		mTvwFollowStatus =  (ImageView) view.findViewById(R.id.iv_widget_user_unit_status);
		mLayFollowStatus = (RelativeLayout) view.findViewById(R.id.user_unit_status);
		progress = (ProgressBar) view.findViewById(R.id.progress_widget_user_unit_status);
		mIsGroupList = isGroupList;
		// The selection set here is only the starting state. update restores each user's real
		// selection from CustomerUser.
		if (mIsGroupList) {
			// 如果现在是小组成员
			/**
			 * 关注和未选择按钮隐藏
			 * 选择按钮显示
			 */
			mTvwFollowStatus.setVisibility(GONE);
			mImgSelect.setVisibility(VISIBLE);
			mImgSelect.setSelected(false);
		} else {
			mTvwFollowStatus.setVisibility(VISIBLE);
			mImgSelect.setVisibility(GONE);
		}
		addView(view);
	}

	@Override
	public void update(Object obj, int position) {
		// A wrong item type or a null user field is printed and swallowed. The row then keeps
		// whatever was set before the failure, including listeners from an earlier binding.
		try {
			ub = (CustomerUser) obj;
			// The URL depends on the head icon's layout width, so the icon must already have
			// layout params when update runs.
			String url = HeadPortraitUtils.getHeadPortraitUrl(headicon.getLayoutParams().width,ub.getUserBasic().getPicUrl(), ub.getUserBasic().getPicUrlHeader());
			headicon.setImageUrl(url, VolleyNet.getInstance(context).getImageLoader());
			username.setText(ub.getUserBasic().getName());
			recomdInfo.setMaxLines(1);
			recomdInfo.setText(ub.getUserBasic().getContent());	
			if (mIsGroupList) {
				// 如果现在是小组成员页面查看成员
				if (ub.getIsSelected()) {
					// 如果被选中
					mImgSelect.setSelected(true);
				} else {
					// 如果没被选中
					mImgSelect.setSelected(false);
				}
				// 给选中的按钮添加监听事件
				mImgSelect.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// 如果现在是选中状态,改成未选中状态
						if (mImgSelect.isSelected()) {
							// The icon and the model flag are flipped together, so the choice
							// survives when the row is rebound to the same CustomerUser.
							mImgSelect.setSelected(false);
							ub.setSelected(false);
						} else {
							// 如果现在是未选中状态,改成选中状态
							mImgSelect.setSelected(true);
							ub.setSelected(true);
						}
					}
				});
			} else {
				setFollowStatus();
			    // 点击以后取消或添加关注
				mLayFollowStatus.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Relation 0 (not followed) sends the follow request at once. The progress
						// bar stays visible until the follow or netError callback hides it.
						if (ub.getRelationType() == 0) {
							progress.setVisibility(View.VISIBLE);
							mRequestUser = ub;
							//没用户关系时才有关注增加
							new FollowUserMethod(0, context,
									Utils.getCurrentUserId(context),
									ub.getUserBasic().getUserId(),
									UserItem.this, 3).follow();
						}
						else if(ub.getRelationType()==1 || ub.getRelationType()==3)
						{
							// Relations 1 and 3 first ask for confirmation. Only the positive
							// button sends the unfollow request; the negative button just closes
							// the dialog.
							CustomAlertDialog.Builder dialog = new CustomAlertDialog.Builder(
									context);
							dialog.setMessage("是否确定取消对该用户关注");
							dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									progress.setVisibility(View.VISIBLE);
									mRequestUser = ub;
									// 取消关注
									new UnfollowUserMethod(0, context,
											Utils.getCurrentUserId(context),
											ub.getUserBasic().getUserId(),
											UserItem.this, 3).unfollow();
								}
							});
							dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							dialog.create().show();
						}else if (ub.getRelationType() == 2) {
							// Relation 2 sends no request and only shows the blacklist message.
							// Any other value does nothing.
							Utils.toast(context, context.getString(R.string.user_should_removed_from_blacklist));
							return;
						}
					}
				});
			}
			// This listener is attached in both modes. It reads ub at click time and passes the
			// name and id as the user_name and user_id extras.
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
	
    // 设置关注状态
	// 关系类型: 0 未关注, 1 已关注, 2 黑名单, 3 互相关注
	private void setFollowStatus() {
		// The signed-in user's own row shows no follow icon. Every other row makes the icon
		// visible again, which matters when a recycled row changes user.
		if (ub.getUserBasic().getUserId() == Utils.getCurrentUserId(context)) {
			mTvwFollowStatus.setVisibility(View.GONE);
		} else {
			mTvwFollowStatus.setVisibility(View.VISIBLE);
			// Type 1 uses the mutual icon only when the opposite relation is also 1. Type 2 clears
			// the background, so no icon is shown.
			if (ub.getRelationType() == 0) {
				mTvwFollowStatus.setBackgroundResource(R.drawable.ic_unfollow);
			} else if (ub.getRelationType() == 1
					&& ub.getOppositeRelationType() == 1) {
				mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
			} else if (ub.getRelationType() == 3) {
				mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
			} else if (ub.getRelationType() == 1
					&& ub.getOppositeRelationType() != 1) {
				mTvwFollowStatus.setBackgroundResource(R.drawable.ic_followed);
			} else if (ub.getRelationType() == 2) {
				mTvwFollowStatus.setBackgroundResource(0);
			}
		}
	}

	@Override
	public void updateFeed(int position) {

	}

	@Override
	public void likeUpdate() {
		
	}

	@Override
	public void replyUpdate() {
		
	}
	
	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
		
	}

	@Override
	public void likePlus(long praiseId) {
		
	}
	
	@Override
	public boolean hasPraiseId() {
		return false;
	}
	
	@Override
	public void likeMinus() {
		
	}

	@Override
	public void blockFeedUpdate() {
		
	}

	@Override
	public void unBlockFeedUpdate() {
		
	}

	@Override
	public void replyPlus() {
		
	}

	/**
	 * Runs after a follow request. If mRequestUser has relation 2 by then, only the blacklist
	 * toast appears. Otherwise its relation becomes 1, so the redrawn icon is ic_follow_each when
	 * the opposite relation is 1 and ic_followed otherwise.
	 */
	@Override
	public void follow(int position) {
		progress.setVisibility(View.GONE);
		if (mRequestUser.getRelationType() == 2) {
			Utils.toast(context, context.getString(R.string.user_should_removed_from_blacklist));
		} else {
			mRequestUser.setRelationType(1);
			if (mRequestUser == ub) {
				setFollowStatus();
			}
		}
	}

	@Override
	public void unfollow(int position) {
		progress.setVisibility(View.GONE);
		if (mRequestUser.getRelationType() != 2) {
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
	public void netSuccess(int requestCode) {
		
	}

	/**
	 * Any network failure hides the spinner and shows the common error toast. The relation type is
	 * left unchanged, so the icon keeps its old state.
	 */
	@Override
	public void netError(int requestCode,DataError error) {
		progress.setVisibility(View.GONE);
		Utils.toastCommonNetError(getContext());
	}
}
