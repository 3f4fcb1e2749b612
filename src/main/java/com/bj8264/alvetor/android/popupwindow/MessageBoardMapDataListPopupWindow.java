package com.bj8264.alvetor.android.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.YuebanMessageBoardActivity;
import com.bj8264.alvetor.android.adapter.YuebanMessageBoardAdapter;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.customer.CustomerNearbyLeaveWord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen popup of the message board map: the leave words of one tapped marker (a cluster),
 * in the map-list look of YuebanMessageBoardAdapter. A tap on a leave word shows it alone
 * (MessageBoardItemPopupWindow); "view all" opens them as a message board list
 * (YuebanMessageBoardActivity, tag TAG_MAP_NEARBY_LEAVE_WORD_LIST); a tap on the dimmed area
 * closes the popup.
 */
public class MessageBoardMapDataListPopupWindow extends android.widget.PopupWindow implements
		View.OnClickListener, YuebanMessageBoardAdapter.OnItemClickListener {

	private Context mContext;
	private View mMenuView;
	private List<CustomerNearbyLeaveWord> mList;
	/** The map screen that owns the popup and loaded the leave words shown. */
	private ISetRequestListResult mOwner;

	public MessageBoardMapDataListPopupWindow(Context context, List<CustomerNearbyLeaveWord> list,
			ISetRequestListResult owner) {
		super(context);
		mContext = context;
		mList = list;
		mOwner = owner;
		mMenuView = LayoutInflater.from(context).inflate(R.layout.widget_popup_window_message_board_map_data_list, null);

		LinearLayout container = (LinearLayout) mMenuView.findViewById(R.id.linearlayout_popup_window_message_board_map_data_list_container);
		RecyclerView recyclerView = (RecyclerView) mMenuView.findViewById(R.id.recyclerview_popup_window_message_board_map_data_list);
		TextView all = (TextView) mMenuView.findViewById(R.id.textview_popup_window_message_board_map_data_list_all);

		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		YuebanMessageBoardAdapter adapter = new YuebanMessageBoardAdapter(context,
				new ArrayList<CustomerNearbyLeaveWord>(list), YuebanMessageBoardAdapter.TAG_MESSAGE_BOARD_MAP_DATA_LIST);
		adapter.setOnItemClickListener(this);
		recyclerView.setAdapter(adapter);
		all.setText(String.format(context.getString(R.string.message_board_map_data_list_all), list.size()));

		container.setOnClickListener(this);
		all.setOnClickListener(this);

		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.MessageBoardUnitAnimation);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_popup_window_message_board_map_data_list_all:
			Intent intent = new Intent(mContext, YuebanMessageBoardActivity.class);
			intent.putExtra("tag", YuebanMessageBoardActivity.TAG_MAP_NEARBY_LEAVE_WORD_LIST);
			intent.putExtra("list", (Serializable) new ArrayList<CustomerNearbyLeaveWord>(mList));
			mContext.startActivity(intent);
			dismiss();
			break;
		case R.id.linearlayout_popup_window_message_board_map_data_list_container:
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(View v, int position) {
		new MessageBoardItemPopupWindow(mContext, mList.get(position)).showAtLocation(mMenuView,
				android.view.Gravity.CENTER, 0, 0);
	}

	@Override
	public void onDeleteClick(View v, int position) {
		// The map list shows no delete button.
	}
}
