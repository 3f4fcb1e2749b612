/*
 * Shows one user as a selectable row for choosing people to refer, with the follow icon hidden and
 * the select icon always shown. update binds a CustomerUser, hides the unit when it is the
 * signed-in user, restores the selection from the model and attaches a click handler to the row.
 * Each toggle changes the icon, the model flag and the IRefreshReferPeople listener together. A
 * new selection is refused while WriteReferPeopleActivity.mReferUserList already holds three or
 * more entries.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.WriteReferPeopleActivity;
import com.bj8264.alvetor.android.interfaces.IItemView;
import com.bj8264.alvetor.android.interfaces.IRefreshReferPeople;
import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

public class WriteReferUserItem extends FrameLayout implements IItemView{

	private RoundRectImageView headicon;
	private TextView username;
	private TextView recomdInfo;
	private ImageView mTvwFollowStatus;// 关注状态标识
	private Context context;
	private CustomerUser ub;
	private LinearLayout mLinearUserListUnit;
	private ProgressBar progress;
	private View view;
	/**
	 * Receives a plus or minus call on each selection change. It must be non-null, because the
	 * click handler calls it without a check.
	 */
	private IRefreshReferPeople listener;
	private static final int REQUEST_FOLLOWUSER = 1;
	private ImageView status;	
	private ImageView mImgSelect;
	
	@SuppressLint("InflateParams")
	public WriteReferUserItem(Context ctx, IRefreshReferPeople refreshReferPeople) {
		super(ctx);
		this.context = ctx;
		this.listener = refreshReferPeople;
		view = LayoutInflater.from(ctx).inflate(R.layout.activity_user_list_item, null);
		headicon = (RoundRectImageView) view.findViewById(R.id.netimageview_widget_user_list_unit_headicon);
		username = (TextView) view.findViewById(R.id.textview_widget_user_list_unit_username);
		recomdInfo = (TextView) view.findViewById(R.id.textview_widget_user_list_unit_recomd_info);
		mImgSelect = (ImageView) view.findViewById(R.id.img_vw_group_user_select);
		progress = (ProgressBar) view.findViewById(R.id.progress_widget_user_unit_status);
		mTvwFollowStatus =  (ImageView) view.findViewById(R.id.iv_widget_user_unit_status);
		mLinearUserListUnit = (LinearLayout) view.findViewById(R.id.linear_widget_user_list_unit);
		mTvwFollowStatus.setVisibility(GONE);
		mImgSelect.setVisibility(VISIBLE);
		addView(view);
	}

	@Override
	public void update(Object obj, int position) {
		// A wrong item type or missing user data is printed and swallowed, leaving the row as it
		// was.
		try {
			ub = (CustomerUser) obj;
			headicon.setImageUrl(ub.getUserBasic().getPicUrl(), VolleyNet.getInstance(context).getImageLoader());
			username.setText(ub.getUserBasic().getName());
			recomdInfo.setMaxLines(1);
			recomdInfo.setText(ub.getUserBasic().getContent());	
			// The signed-in user cannot be picked because their unit is hidden. The else branch
			// shows the unit again when a reused row gets another user.
			if (ub.getUserBasic().getUserId() == Utils.getCurrentUserId(context)) {
				mLinearUserListUnit.setVisibility(GONE);
			} else {
				mLinearUserListUnit.setVisibility(VISIBLE);
			}
			if (ub.getIsSelected()) {
				mImgSelect.setSelected(true);
			} else {
				mImgSelect.setSelected(false);
			}
			// The listener sits on the root inflated view, so a tap anywhere on the row toggles
			// the selection, using ub as bound at click time.
			view.setOnClickListener(new OnClickListener() {					
				@Override
				public void onClick(View v) {
					// 如果现在是选中状态,改成未选中状态
					if (mImgSelect.isSelected()) {
						mImgSelect.setSelected(false);
						ub.setSelected(false);
						listener.minusReferPeople(ub.getUserBasic());
					} else {
						// 如果现在是未选中状态,改成选中状态
						if (WriteReferPeopleActivity.mReferUserList.size() >= 3) {
							Utils.toast(context, context.getResources().
									getString(R.string.choose_three_user));
							return;
						} else {
							mImgSelect.setSelected(true);
							ub.setSelected(true);
							listener.plusReferPeople(ub.getUserBasic());
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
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

}
