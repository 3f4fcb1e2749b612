/*
 * Lists blocked-invite destinations in a RecyclerView in one of two modes chosen by the
 * constructor tag. In setting mode each row shows a switch reflecting the item's state. In block
 * popup mode each row shows a selection mark and prefixes the name with the block string. Both
 * modes show the travel period from the go and pass times, and row taps go to the
 * OnItemClickListener.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerBlockInviteContent;
import com.bj8264.alvetor.android.utils.TimeUtils;

import java.util.List;

public class InviteHelperSettingAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	private int mTag;
	private List<CustomerBlockInviteContent> mList;
	private OnItemClickListener onItemClickListener;
	/**
	 * Mode values for the constructor's tag. With any other value, the switch, mark and name stay
	 * as the layout or a previous bind left them.
	 */
	public static final int TAG_INVITE_HELPER_SETTING = 0;
	public static final int TAG_INVITE_HELPER_BLOCK_POPUP_WINDOW = 1;

	public InviteHelperSettingAdapter(Context context,
			List<CustomerBlockInviteContent> list, int tag) {

		this.mContext = context;
		this.mList = list;
		this.mTag = tag;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.activity_invite_helper_setting_unit, parent, false);
		// Each holder receives the listener and context current at the moment it is created.
		return new InviteHelperSettingViewHolder(
				view, onItemClickListener, mContext);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
			int position) {

		InviteHelperSettingViewHolder aViewHolder = (InviteHelperSettingViewHolder) viewHolder;

		CustomerBlockInviteContent customerBlockInviteContent = mList
				.get(position);
		
		if (mTag == TAG_INVITE_HELPER_SETTING) {   // 助手设置
			
			aViewHolder.mIvDestinationSwitch.setVisibility(View.VISIBLE);
			aViewHolder.mIvUnitSelect.setVisibility(View.GONE);
			
			// State 2 shows the switch off; every other state shows it on.
			if (customerBlockInviteContent.getState() == 2) {
				
				aViewHolder.mIvDestinationSwitch.setSelected(false);
			}else {
				aViewHolder.mIvDestinationSwitch.setSelected(true);
			}
			aViewHolder.mTvDestinationName.setText(customerBlockInviteContent.getTerminiName());
		}else if(mTag == TAG_INVITE_HELPER_BLOCK_POPUP_WINDOW){
			
			aViewHolder.mIvDestinationSwitch.setVisibility(View.GONE);
			aViewHolder.mIvUnitSelect.setVisibility(View.VISIBLE);
			
			// isChoosed is a Boolean, so null counts as not chosen, just as false does.
			if (customerBlockInviteContent.getIsChoosed() != null && customerBlockInviteContent.getIsChoosed()) {
				
				aViewHolder.mIvUnitSelect.setSelected(true);
			}else {
				aViewHolder.mIvUnitSelect.setSelected(false);
			}
			
			aViewHolder.mTvDestinationName.setText(mContext.getString(R.string.block) + " " +customerBlockInviteContent.getTerminiName());	
		}
		
		// Set in both modes. TimeUtils.getDisplayJourneyMonth formats the go and pass times with
		// its mdPattern2 pattern.
		aViewHolder.mTvDestinationTime.setText(TimeUtils.getDisplayJourneyMonth(customerBlockInviteContent.getGoTime(), customerBlockInviteContent.getPassTime(),TimeUtils.mdPattern2));
		
	}

	@Override
	public int getItemCount() {

		return mList.size();
	}

	public static class InviteHelperSettingViewHolder extends
			RecyclerView.ViewHolder implements View.OnClickListener {

		@InjectView(R.id.textview_invite_hepler_setting_destination_name)
		TextView mTvDestinationName;

		@InjectView(R.id.textview_invite_hepler_setting_destination_time)
		TextView mTvDestinationTime;

		@InjectView(R.id.imageview_yue_ban_helper_setting_destination_switch)
		ImageView mIvDestinationSwitch;

		@InjectView(R.id.imageview_invite_helper_setting_unit_select)
		ImageView mIvUnitSelect;

		private Context mContext;
		private OnItemClickListener mListener;

		public InviteHelperSettingViewHolder(View itemView,
				OnItemClickListener listener, Context context) {
			super(itemView);
			ButterKnife.inject(this, itemView);
			this.mListener = listener;
			this.mContext = context;
			// The whole row is clickable, not only the switch or select image.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {

			if (mListener != null) {

				// getPosition reports the row's position as of the last layout pass.
				mListener.onItemClick(v, getPosition());
			}
		}
	}

	/**
	 * Only holders created after this call see the new listener, because each holder copies it in
	 * its constructor. Call this before rows are first created.
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

		this.onItemClickListener = onItemClickListener;
	}

	public static interface OnItemClickListener {
		public void onItemClick(View view, int postion);
	}
}
