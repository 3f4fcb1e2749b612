/*
 * Full-screen single-choice list of event "play" options with confirm and cancel buttons. The
 * constructor stores the options and the current choice, inflates the layout, and runs init. init
 * builds one status/title map per option and hands the maps to EventPlayAdapter. initListener then
 * wires the buttons. Row taps come back through onItemClick, which moves status "1" to the tapped
 * row, refreshes the adapter, and stores the chosen string as confirm's R.id.entity tag. The
 * caller's confirm listener reads that tag.
 */
package com.bj8264.alvetor.android.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventPlayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventPlayListPopupWindow extends PopupWindow implements EventPlayAdapter.OnItemClickListener{

	private Context mContext;
	private View mMenuView;

	private LinearLayoutManager linearLayoutManager;
	private EventPlayAdapter adapter;
	private RecyclerView mRecyclerView;
	private List<HashMap<String, String>> mMapList;

	/**
	 * Option strings. Their indices match mMapList, so one adapter position addresses both lists.
	 */
	private List<String> mList;
	/** 玩法 */
	private String mEventPlay;
	/** 已选项position */
	private int mSelectedIndex = -1;
	private int mTag;
	
	// Popup Window UI组件
	private TextView mTvConfirm;
	private TextView mTvCancel;

	private android.view.View.OnClickListener itemOnClick;

	public EventPlayListPopupWindow(Context context, List<String> list, String eventPlay, OnClickListener itemOnClick, int tag) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mContext = context;
		mList = list;
		mEventPlay = eventPlay;
		this.itemOnClick = itemOnClick;
		mTag = tag;

		// 获得layout中的控件
		mMenuView = inflater.inflate(R.layout.popup_window_event_play_list, null);

		// 获得popup window控件
		mRecyclerView = (RecyclerView) mMenuView.findViewById(R.id.widget_recyclerview_list_show);
		mTvConfirm = (TextView) mMenuView.findViewById(R.id.widget_simple_list_show_textview_confirm);
		mTvCancel = (TextView) mMenuView.findViewById(R.id.widget_textview_cancel);

		// init reads mList, mEventPlay, mRecyclerView and mTvConfirm, so all of these must be
		// assigned above it.
		init();
		initListener();

		// 设置PopupWindow的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// A release above linearlayout_content's top dismisses. With the top at 500, y 300
				// closes the window and y 700 does not.
				int height = mMenuView.findViewById(R.id.linearlayout_content).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}

	private void init() {
		linearLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mMapList = new ArrayList<HashMap<String, String>>();
		// Each option gets a map with "title" and a "status" of "1" for the current choice or "0"
		// otherwise. For [A, B, C] with current B, the statuses are 0, 1, 0, mSelectedIndex
		// becomes 1, and confirm is tagged B and enabled.
		for (int i = 0; i < mList.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			// A null current choice leaves every status "0" and mSelectedIndex at -1. Matching
			// uses equals, so if the choice appears twice, both rows get "1" and mSelectedIndex
			// keeps the later index.
			if(mEventPlay != null){
				if(mList.get(i).equals(mEventPlay)){
					mTvConfirm.setTag(R.id.entity, mEventPlay);
					map.put("status", "1");
					mSelectedIndex = i;
					mTvConfirm.setTextColor(mContext.getResources().getColor(R.color.text_enabled));
					mTvConfirm.setEnabled(true);
				}else{
					map.put("status", "0");
				}
			}else{
				map.put("status", "0");
			}
			map.put("title", mList.get(i));
			mMapList.add(map);
		}
		// The adapter gets the maps together with the preselected index, so it can show the
		// current choice.
		adapter = new EventPlayAdapter(mContext, mRecyclerView, mMapList, mEventPlay, mSelectedIndex);
		adapter.setOnItemClickListener(this);
		mRecyclerView.setAdapter(adapter);
	}


	/**
	 * 设置监听
	 */
	private void initListener() {
		// 设置按钮监听
		mTvConfirm.setOnClickListener(itemOnClick);
		mTvCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	@Override
	public void onItemClick(View v, int position) {
		// Any row tap enables confirm, so a choice exists whenever confirm can be pressed after a
		// tap.
		mTvConfirm.setTextColor(mContext.getResources().getColor(R.color.text_enabled));
		mTvConfirm.setEnabled(true);
		// The view's R.id.index tag gives the row to clear, and -1 clears none. It must be set,
		// because unboxing a null tag throws. With the old index 1 and a tap on row 2, row 1
		// becomes "0" and row 2 becomes "1".
		int index = (Integer) v.getTag(R.id.index);
		if(index != -1){
			mMapList.get(index).put("status", "0");
		}
		mMapList.get(position).put("status", "1");
		adapter.notifyDataSetChanged();
		mEventPlay = mList.get(position);
		// Confirm carries the newly chosen string to the caller's listener through this tag.
		mTvConfirm.setTag(R.id.entity, mEventPlay);
	}
}
