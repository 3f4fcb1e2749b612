/*
 * Adapter that fills a ListView with recommended users. Rows whose entry has no user record but a
 * contact name show an SMS invite button; all other rows show a head image, a name, a
 * recommendation reason and a follow-status icon. The first mContactFriendsLength entries form one
 * labelled section, and the entry at that index opens the invite section. Tapping a status icon
 * starts a FollowUserMethod or UnfollowUserMethod request with this adapter as the IFollowUserable
 * callback. The follow, unfollow and followFail callbacks take a row position, store the new
 * relation type and spinner flag in the list entry, and repaint the row through getUpdateView only
 * when it is on screen; otherwise getView picks up the stored state on the next bind.
 */
package com.bj8264.alvetor.android.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.interfaces.IFollowUserable;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.userRelation.request.FollowUserMethod;
import com.bj8264.alvetor.android.network.userRelation.request.UnfollowUserMethod;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Acts as its own click listener (onClick reads a position tag from the clicked view) and as the
 * callback handed to every follow and unfollow request it creates.
 */
public class RecommendUserAdapter extends BaseAdapter implements View.OnClickListener, IFollowUserable {
	private static final String TAG = "UserAdapter";
	/**
	 * Request code passed by onClick; the listeners installed in getView pass 3 instead.
	 */
	private static final int REQUEST_FOLLOW = 1;
	private Context context;
	private List<CustomerRecommendUser> list;
	/**
	 * Used only by getUpdateView to map a list position to the row view currently on screen.
	 */
	private ListView listview;
	/**
	 * Count of leading entries in the contact-friends section. With 4, position 0 shows the first
	 * label, and position 4, if it is an invite entry, shows the invite label; 0 hides the first
	 * label.
	 */
	private int mContactFriendsLength = 0;
	/**
	 * Created once in the constructor; netError is the only place that dismisses it.
	 */
	private ProgressDialog pd;
	private ProgressBar statusProgress;

	public RecommendUserAdapter(Context context, List<CustomerRecommendUser> list, ListView listview) {
		this.context = context;
		this.list = list;
		this.listview = listview;
		pd = Utils.showNotifyDialog(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 非在外用户的联系人显示短信邀请，其余用户显示头像、推荐理由和关注状态
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A row is inflated and its holder built once, then reused for recycled views; mImgSelect
		// is hidden here because no later branch shows it.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_user_list_item, null);
			holder = new ViewHolder();
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);

			holder.headicon = (RoundRectImageView) convertView
					.findViewById(R.id.netimageview_widget_user_list_unit_headicon);
			holder.username = (TextView) convertView.findViewById(R.id.textview_widget_user_list_unit_username);
			holder.recomdInfo = (TextView) convertView.findViewById(R.id.textview_widget_user_list_unit_recomd_info);
			holder.mImgSelect = (ImageView) convertView.findViewById(R.id.img_vw_group_user_select);
			holder.mImgSelect.setVisibility(View.GONE);
			holder.mImgFollowStatus = (ImageView) convertView.findViewById(R.id.iv_widget_user_unit_status);
			holder.mLayoutFollowStatues = (RelativeLayout) convertView.findViewById(R.id.user_unit_status);
			holder.statusProgress = (ProgressBar) convertView.findViewById(R.id.progress_widget_user_unit_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 显示 “已关联人” 的 Label
		if (position == 0 && mContactFriendsLength > 0) {
			holder.catalog.setText(R.string.contact_already_zw_user);
			holder.catalog.setVisibility(View.VISIBLE);
		} else {
			holder.catalog.setVisibility(View.GONE);
		}

		// An entry is treated as an invite row only when it has no user record and a non-empty
		// contact name; every other entry is drawn as a registered user.
		if ((list.get(position).getUserBasic() == null)
				&& (!StringUtils.isStringEmpty(list.get(position).getContactName()))) {
			// 显示 “非关联人” 的 Label
			if (position == mContactFriendsLength) {
				holder.catalog.setText(R.string.invite_contact_not_zw_user);
				holder.catalog.setVisibility(View.VISIBLE);
			} else {
				holder.catalog.setVisibility(View.GONE);
			}

			holder.recomdInfo.setVisibility(View.GONE);
			holder.username.setText(list.get(position).getContactName());
			holder.mImgFollowStatus.setBackgroundResource(R.drawable.ic_invite);

			// 邀请关联点击事件（开启发短信界面）
			holder.mLayoutFollowStatues.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The phone number is read at click time from the entry at the captured
					// position.
					String phoneNumber = list.get(position).getPhoneNum();
					String phoneSmsBody = context.getString(R.string.invite_to_alvetor);
					Utils.sendSMS(context, phoneNumber, phoneSmsBody);
				}
			});
			holder.headicon.setImageResource(R.drawable.image_user_headicon_gray);
		} else {
			// The image URL is derived from the head view's layout width together with the entry's
			// two picture fields.
			String imgUrl = HeadPortraitUtils.getHeadPortraitUrl(holder.headicon.getLayoutParams().width, list.get(
					position).getUserBasic().getPicUrl(), list.get(position).getUserBasic().getPicUrlHeader());
			holder.headicon.setImageUrl(imgUrl, VolleyNet.getInstance(context).getImageLoader());
			// With a contact name the row reads "Name(Contact)"; otherwise it shows the user name
			// alone.
			if (list.get(position).getContactName() != null && list.get(position).getContactName().length() > 0) {
				holder.username.setText(list.get(position).getUserBasic().getName() + "("
						+ list.get(position).getContactName() + ")");
			} else {
				holder.username.setText(list.get(position).getUserBasic().getName());
			}
			holder.recomdInfo.setText(list.get(position).getReason());
			holder.recomdInfo.setVisibility(View.VISIBLE);
			// These tags carry the relation types to setFollowStatus and to the click handler,
			// which unbox them as Integer, so both entry values must be non-null.
			holder.mLayoutFollowStatues.setTag(R.id.followedStatus, list.get(position).getOppositeRelationType());
			holder.mLayoutFollowStatues.setTag(R.id.followStatus, list.get(position).getRelationType());
			setFollowStatus(holder, position);
			holder.mLayoutFollowStatues.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 未关联
					if ((Integer) v.getTag(R.id.followStatus) == 0) {
						holder.statusProgress.setVisibility(View.VISIBLE);
						list.get(position).setIsStatusProgressShow(true);
						// The spinner flag is also stored in the entry, so a recycled row bound by
						// getView shows the same spinner until a callback clears it.
						new FollowUserMethod(position, context, Utils.getCurrentUserId(context), list.get(position)
								.getUserBasic().getUserId(), RecommendUserAdapter.this, 3).follow();
					} else if (((Integer) v.getTag(R.id.followStatus) == 1)
							|| (Integer) v.getTag(R.id.followStatus) == 3) {
						// Status 1 or 3 asks for confirmation before unfollowing; the entry is
						// captured by reference rather than by position.
						final CustomerRecommendUser user = list.get(position);
						CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
						builder.setMessage("是否确定取消对该用户关注");

						builder.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								dialog.dismiss();
								// The index is looked up again on confirm, so the request carries
								// the entry's current position, and an entry no longer in the list
								// sends nothing.
								int index = list.indexOf(user);
								if (index < 0) {
									return;
								}
								holder.statusProgress.setVisibility(View.VISIBLE);
								user.setIsStatusProgressShow(true);
								new UnfollowUserMethod(index, context, Utils.getCurrentUserId(context), user
										.getUserBasic().getUserId(), RecommendUserAdapter.this, 3).unfollow();
							}
						});

						builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					} else if ((Integer) v.getTag(R.id.followStatus) == 2) {// 已拉黑
					}
				}
			});
			String tabs = list.get(position).getUserBasic().getTabs();
			Log.d("tabs", "" + tabs);
		}
		return convertView;
	}

	public class ViewHolder {
		private RelativeLayout mLayoutFollowStatues;
		private ImageView mImgFollowStatus;
		private ImageView mImgSelect;
		private ProgressBar statusProgress;
		public TextView catalog;
		public RoundRectImageView headicon;
		public TextView username;
		public TextView recomdInfo;
	}

	/**
	 * Spinner visibility comes from the entry flag, with null counting as hidden. The icon comes
	 * from the tags: 0 gives the unfollow icon, 3 or (1 with an opposite relation of 1) gives the
	 * mutual icon, and 1 otherwise gives the followed icon. For example, follow 1 and followed 0
	 * gives the followed icon. Any other value leaves the icon as it was.
	 */
	private void setFollowStatus(ViewHolder viewHolder, int position) {
		if (list.get(position).getIsStatusProgressShow() != null && list.get(position).getIsStatusProgressShow()) {
			viewHolder.statusProgress.setVisibility(View.VISIBLE);
		} else {
			viewHolder.statusProgress.setVisibility(View.GONE);
		}
		int followState = (Integer) viewHolder.mLayoutFollowStatues.getTag(R.id.followStatus);
		int followedState = (Integer) viewHolder.mLayoutFollowStatues.getTag(R.id.followedStatus);

		if (followState == 0) {
			viewHolder.mImgFollowStatus.setBackgroundResource(R.drawable.ic_unfollow);
		} else if ((followState == 1) && (followedState == 1)) {
			viewHolder.mImgFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
		} else {
			if (followState == 3) {
				viewHolder.mImgFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
			} else {
				if (followState == 1) {
					viewHolder.mImgFollowStatus.setBackgroundResource(R.drawable.ic_followed);
				}
			}
		}
	}

	/**
	 * For a row off screen, only the entry changes: the spinner flag is cleared and the relation
	 * becomes 1 unless it is 2. For a visible row with tag 2, a toast is shown and the relation is
	 * kept; otherwise both the tag and the entry become 1 and the icon is redrawn.
	 */
	@SuppressWarnings("null")
	@Override
	public void follow(int position) {
		ViewHolder viewHolder = getUpdateView(position);
		if (viewHolder == null) {
			list.get(position).setIsStatusProgressShow(false);
			if (list.get(position).getRelationType() != 2) {
				list.get(position).setRelationType(1);
			}
			return;
		}
		viewHolder.statusProgress.setVisibility(View.GONE);
		list.get(position).setIsStatusProgressShow(false);
		viewHolder.mImgFollowStatus.setVisibility(View.VISIBLE);
		if ((Integer) viewHolder.mLayoutFollowStatues.getTag(R.id.followStatus) == 2) {
			Utils.toast(context, context.getString(R.string.user_should_removed_from_blacklist));
		} else {

			viewHolder.mLayoutFollowStatues.setTag(R.id.followStatus, 1);
			list.get(position).setRelationType(1);
			viewHolder = getUpdateView(position);
			setFollowStatus(viewHolder, position);
		}
	}

	/**
	 * Mirrors follow, with relation 0. For a visible row tagged 2, only the spinner is hidden and
	 * no message is shown.
	 */
	@SuppressWarnings("null")
	@Override
	public void unfollow(int position) {
		ViewHolder viewHolder = getUpdateView(position);
		if (viewHolder == null) {
			list.get(position).setIsStatusProgressShow(false);
			if (list.get(position).getRelationType() != 2) {
				list.get(position).setRelationType(0);
			}
			return;
		}
		viewHolder.statusProgress.setVisibility(View.GONE);
		list.get(position).setIsStatusProgressShow(false);
		viewHolder.mImgFollowStatus.setVisibility(View.VISIBLE);
		if ((Integer) viewHolder.mLayoutFollowStatues.getTag(R.id.followStatus) == 2) {

		} else {
			viewHolder.mLayoutFollowStatues.setTag(R.id.followStatus, 0);
			list.get(position).setRelationType(0);
			viewHolder = getUpdateView(position);
			setFollowStatus(viewHolder, position);
		}
	}

	/**
	 * Handles only clicks on the status layout. It reads the row position from the R.id.position
	 * tag and logs an analytics event. Relation 0 then follows, and relation 1 unfollows straight
	 * away without a confirmation dialog.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_unit_status:
			Log.e(TAG, "count clicked");
			MobclickAgent.onEvent(context, "discover_follow_click");
			int position = (Integer) v.getTag(R.id.position);
			if (list.get(position).getRelationType() == 0) {// 未关联
				new FollowUserMethod(position, context, Utils.getCurrentUserId(context), list.get(position)
						.getUserBasic().getUserId(), this, REQUEST_FOLLOW).follow();
			} else if (list.get(position).getRelationType() == 1) {
				new UnfollowUserMethod(position, context, Utils.getCurrentUserId(context), list.get(position)
						.getUserBasic().getUserId(), this, REQUEST_FOLLOW).unfollow();
			} else if (list.get(position).getRelationType() == 2) {// 已拉黑
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void block(int position) {

	}

	@Override
	public void unblock(int position) {

	}

	/**
	 * Clears the spinner flag and, for a visible row, redraws the icon from the unchanged tags, so
	 * it returns to its state before the request.
	 */
	@Override
	public void followFail(int position) {
		list.get(position).setIsStatusProgressShow(false);
		ViewHolder viewHolder = getUpdateView(position);
		if (viewHolder != null) {
			setFollowStatus(viewHolder, position);
		}
	}

	/**
	 * The header lookup is offset by one: the child index is position - firstVisible + 1, so with
	 * first visible 3, position 5 maps to child 3. A position outside first-1..last-1 returns null.
	 */
	private ViewHolder getUpdateView(int position) {
		int visibleFirstPosi = listview.getFirstVisiblePosition();
		int visibleLastPosi = listview.getLastVisiblePosition();
		if (position >= visibleFirstPosi - 1 && position <= visibleLastPosi - 1) {
			View view = listview.getChildAt(position - visibleFirstPosi + 1);
			return (ViewHolder) view.getTag();
		}
		return null;
	}

	@Override
	public void netSuccess(int requestCode) {

	}

	/**
	 * Shows the common network error toast and closes the dialog created in the constructor.
	 */
	@Override
	public void netError(int requestCode, DataError dataError) {
		Utils.toastCommonNetError(context);
		pd.dismiss();
	}

	/**
	 * getView reads this value on every bind, so a new value shows once rows are bound again.
	 */
	public void setContectFriendsLength(final int contactFriendsLength) {
		mContactFriendsLength = contactFriendsLength;
	}

}
