/*
 * Renders one user row for picking people to refer, where tapping the row ticks or unticks that
 * user. update binds a CustomerUser, hides the row's content for the signed-in user, restores the
 * tick from the user's selected flag and sets a click listener on the inflated view. Each tick or
 * untick is reported to the listener. New ticks are capped by the size of the static list
 * WriteReferPeopleActivity.mReferUserList. The follow icon is hidden once in the constructor and
 * is not shown again here.
 */
package com.bj8264.alvetor.android.viewholder;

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
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.it.IRefreshReferPeople;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class WriteReferUserItem extends FrameLayout implements IItemView{
	private static final int REQUEST_FOLLOWUSER = 1;
	private CircleImageView headicon;
	private TextView username;
	private TextView recomdInfo;
	private ImageView status;
	private Context context;
	private ProgressBar progress;

	private LinearLayout mLinearUserListUnit;

	private ImageView mTvwFollowStatus;
	private ImageView mImgSelect;
	
	private CustomerUser ub;
	/**
	 * Receives every tick and untick through plusReferPeople and minusReferPeople from update's
	 * click handler.
	 */
	private IRefreshReferPeople listener;
	/**
	 * Kept as a field because update attaches the row's click listener to this inflated view.
	 */
	private View view;

	@SuppressLint("InflateParams")
	public WriteReferUserItem(Context context, IRefreshReferPeople listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		view = LayoutInflater.from(context).inflate(
				R.layout.widget_user_list_unit, null);
		headicon = (CircleImageView) view
				.findViewById(R.id.netimageview_widget_user_list_unit_headicon);
		username = (TextView) view
				.findViewById(R.id.textview_widget_user_list_unit_username);
		recomdInfo = (TextView) view
				.findViewById(R.id.textview_widget_user_list_unit_recomd_info);
		mImgSelect = (ImageView) view
				.findViewById(R.id.img_vw_group_user_select);
		mTvwFollowStatus = (ImageView) view
				.findViewById(R.id.iv_widget_user_unit_status);
		progress = (ProgressBar) view
				.findViewById(R.id.progress_widget_user_unit_status);
		mLinearUserListUnit = (LinearLayout) view
				.findViewById(R.id.linear_widget_user_list_unit);
		
		mTvwFollowStatus.setVisibility(View.GONE);
		
		addView(view);
	}

	@Override
	public void update(Object data, int position) {
		// A failed cast or a null user body is printed and leaves the row partly bound.
		try {
			ub = (CustomerUser) data;
			// Unlike the plain user row, the picture URL is handed to the image loader unchanged.
			headicon.setImageUrl(ub.getUserBasic().getPicUrl(),
					VolleyNet.getInstance(context).getImageLoader());

			username.setText(ub.getUserBasic().getName());
			recomdInfo.setMaxLines(1);
			recomdInfo.setText(ub.getUserBasic().getContent());
			// 不显示自己
			if (ub.getUserBasic().getUserId() == Utils
					.getCurrentUserId(context)) {
				mLinearUserListUnit.setVisibility(View.GONE);
			} else {
				mLinearUserListUnit.setVisibility(View.VISIBLE);
			}
			// The tick is restored from the user's flag on every bind, so a recycled row does not
			// keep another user's tick.
			if (ub.getIsSelected()) {
				mImgSelect.setSelected(true);
			}else {
				mImgSelect.setSelected(false);
			}
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mImgSelect.isSelected()) {
						mImgSelect.setSelected(false);
						ub.setSelected(false);
						listener.minusReferPeople(ub.getUserBasic());
					}else {
						// The cap reads the activity's static list, not this row. With 3 or more
						// entries, ticking another user only shows the choose_three_user toast;
						// with 2, the user is ticked and plusReferPeople is called. Unticking is
						// always allowed.
						if (WriteReferPeopleActivity.mReferUserList.size() >= 3) {
							Utils.toast(context, context.getResources().getString(R.string.choose_three_user));
						}else {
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
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {

	}

	@Override
	public void likePlus(long praiseId) {

	}

	@Override
	public void likeMinus() {

	}

	@Override
	public void replyPlus() {

	}

	@Override
	public boolean hasPraiseId() {
		return false;
	}

	@Override
	public void updateFeed(int position) {
		
	}


}
