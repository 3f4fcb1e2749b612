/*
 * Backs a list of applications to an event. Each EventAudit row shows an avatar, a name, the
 * applicant count, an optional ID card and message, a status badge, and chat, call and audit
 * buttons. Rows are recycled through a tagged ViewHolder and every field is reset on each bind.
 * Button taps go to the single OnItemClickListener with the row position, while clear, addAll and
 * remove change the list and refresh the view.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventAudit;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.widget.CircleAvatarView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EventAuditAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Kept by reference, so clear, addAll and remove also change the caller's list.
	 */
	private List<EventAudit> mItems;
	private Context mContext;

	public EventAuditAdapter(Context context, List<EventAudit> items) {
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.mItems = items;
	}

	public void clear() {
		this.mItems.clear();
		notifyDataSetChanged();
	}

	public void addAll(List<EventAudit> list) {
		mItems.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Takes an int index, so List.remove(int) removes by position. Listeners in rows built earlier
	 * hold stale positions until those rows are bound again, which notifyDataSetChanged triggers.
	 */
	public void remove(int position) {
		mItems.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public EventAudit getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		CircleAvatarView avatar;
		TextView audit;
		TextView chat;
		TextView call;
		TextView applyStatus;
		TextView username;
		TextView applyNum;
		TextView applyIDCard;
		TextView applyContent;
		LinearLayout layoutIdCard;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// Inflated without a parent; the ten child lookups run only for new rows and are then
		// cached in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_event_audit, null);
			holder = new ViewHolder();
			holder.avatar = (CircleAvatarView) convertView
					.findViewById(R.id.row_user_avatar);
			holder.audit = (TextView) convertView
					.findViewById(R.id.row_btn_audit);
			holder.chat = (TextView) convertView.findViewById(R.id.row_btn_chat);
			holder.call = (TextView) convertView.findViewById(R.id.row_btn_call);
			holder.applyStatus = (TextView) convertView
					.findViewById(R.id.row_apply_status);
			holder.username = (TextView) convertView
					.findViewById(R.id.row_user_name);
			holder.applyNum = (TextView) convertView
					.findViewById(R.id.row_apply_num);
			holder.applyIDCard = (TextView) convertView
					.findViewById(R.id.row_apply_idcard);
			holder.applyContent = (TextView) convertView
					.findViewById(R.id.row_apply_content);
			holder.layoutIdCard = (LinearLayout) convertView.findViewById(R.id.layout_idcard);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		EventAudit entity = mItems.get(position);
		// Only the unverified state (0) shows the audit button and gives it a listener. The other
		// branches hide it, so a recycled row's old audit listener cannot be tapped.
		if (entity.getVerified() == 0) {
			// 未审核
			holder.applyStatus
					.setBackgroundResource(R.drawable.drawable_radio_red);
			holder.applyStatus.setTextColor(Color.WHITE);
			holder.applyStatus.setText("待审核");
			holder.audit.setVisibility(View.VISIBLE);
			holder.audit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mItemClickListener != null) {
						mItemClickListener.onClickAudit(v, position);
					}
				}
			});
		} else if (entity.getVerified() == 1) {
			// 已通过
			holder.audit.setVisibility(View.GONE);
			holder.applyStatus
					.setBackgroundResource(R.drawable.drawable_radio_blue);
			holder.applyStatus.setTextColor(Color.WHITE);
			holder.applyStatus.setText("已通过");
		} else {
			// 资料不全
			holder.audit.setVisibility(View.GONE);
			holder.applyStatus
					.setBackgroundResource(R.drawable.drawable_radio_red);
			holder.applyStatus.setTextColor(Color.WHITE);
			holder.applyStatus.setText("资料不全");
		}

		// Username "a" and realname "b" give "a(b)"; a null realname prints as "null".
		holder.username.setText(entity.getUsername() + "(" + entity.getRealname() + ")");
		holder.applyNum.setText(entity.getNums() + "人报名");
		
		// The ID card row is hidden when the value is null or empty, and so is the message below.
		if(entity.getIdcard() != null && entity.getIdcard().length() > 0) {
			holder.layoutIdCard.setVisibility(View.VISIBLE);
			holder.applyIDCard.setText(entity.getIdcard());
		} else {
			holder.layoutIdCard.setVisibility(View.GONE);
		}
		
		// Chat appears only for a positive app user id.
		if(entity.getAppuserid() != null && entity.getAppuserid() > 0) {
			holder.chat.setVisibility(View.VISIBLE);
		} else {
			holder.chat.setVisibility(View.GONE);
		}
		
		if(entity.getMessage() != null && entity.getMessage().length() > 0) {
			holder.applyContent.setVisibility(View.VISIBLE);
			holder.applyContent.setText(entity.getMessage());
		} else {
			holder.applyContent.setVisibility(View.GONE);
		}

		// When there is both an app user id and an avatar, the URL is built by HeadPortraitUtils
		// at the avatar's layout width. Otherwise the avatar value is loaded as it is. Both paths
		// use the default head icon as the placeholder.
		if (entity.getAppuserid() != null && entity.getAvatar() != null) {
			String url = HeadPortraitUtils.getHeadPortraitUrl(
					holder.avatar.getLayoutParams().width, entity.getAvatar(), null);
			Picasso.with(mContext).load(url)
					.placeholder(R.drawable.image_user_headicon_temp).into(holder.avatar);
		} else {
			Picasso.with(mContext).load(entity.getAvatar())
					.placeholder(R.drawable.image_user_headicon_temp).into(holder.avatar);
		}
		
		// Listeners are replaced on every bind, so taps on a recycled row report this row's
		// position and not the one it held before.
		holder.chat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mItemClickListener != null) {
					mItemClickListener.onClickChat(position);
				}
			}
		});
		
		holder.call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mItemClickListener != null) {
					mItemClickListener.onClickCall(position);
				}
			}
		});
		
		holder.avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mItemClickListener != null) {
					mItemClickListener.onClickAvatar(position);
				}
			}
		});

		return convertView;
	}

	private OnItemClickListener mItemClickListener;

	public static interface OnItemClickListener {
		public void onClickAudit(View view, int position);
		public void onClickChat(int position);
		public void onClickCall(int position);
		public void onClickAvatar(int position);
	}

	public void setItemClickListener(OnItemClickListener listener) {
		mItemClickListener = listener;
	}
}
