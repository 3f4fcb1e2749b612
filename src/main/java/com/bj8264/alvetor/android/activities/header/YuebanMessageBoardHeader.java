/*
 * A RelativeLayout header that inflates its own layout into itself, binds its child views, and
 * switches an empty-state panel between three forms depending on an error code and the network
 * type. The constructor must finish inject before initView runs, because initView uses the bound
 * fields. showEmptyView and hideEmptyView set the panel and the bottom divider to opposite
 * visibilities, so after either call only one of the two is visible.
 */
package com.bj8264.alvetor.android.activities.header;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.QuestionSearchActivity;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.Utils;

public class YuebanMessageBoardHeader extends RelativeLayout implements View.OnClickListener {

	private static final String TAG = "YuebanMessageBoardHeaderView";
	private Context mContext;
	private OnClickListener mListener;
	@InjectView(R.id.linearlayout_yue_ban_message_board_empty_view)
	LinearLayout mEmptyView;
	@InjectView(R.id.imageview_empty_view)
	ImageView mIvEmptyView;
	@InjectView(R.id.textview_empty_view_title)
	TextView mTvEmptyViewTitle;
	@InjectView(R.id.textview_empty_view_refresh)
	TextView mTvEmptyViewRefresh;
	@InjectView(R.id.textview_yue_ban_message_board_header_divider)
	TextView mTvBottomDivider;

	public YuebanMessageBoardHeader(Context context, OnClickListener mListener) {
		super(context);
		mContext = context;
		this.mListener = mListener;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as root attaches the inflated layout straight to the header, so the
		// returned view is the header itself.
		View mRootView = inflater.inflate(R.layout.widget_yue_ban_message_board_header, this);
		ButterKnife.inject(this, mRootView);

		initView();
		initListener();
	}

	private void initView() {
		mEmptyView.setVisibility(View.GONE);
		mTvEmptyViewRefresh.setVisibility(View.GONE);
		// Clearing the listener means taps on the panel background do nothing. Only the refresh
		// text is given a listener, in showEmptyView.
		mEmptyView.setOnClickListener(null);
	}

	private void initListener() {

	}


	public void showEmptyView(int errorCode) {
		// The network type is read on every call but only matters for error code 3.
		int netType = Utils.getNetConnectionType(mContext);
		mEmptyView.setVisibility(View.VISIBLE);
		mTvBottomDivider.setVisibility(View.GONE);
		// Code 0 shows the no-messages text without refresh. Code 3 on a known network shows the
		// location-failure text. Anything else shows the request-failure text and a refresh action
		// wired to mListener. Example: errorCode 3 while netType equals CONNECT_UNKNOW falls
		// through to that last branch.
		if (errorCode == 0) {
			mTvEmptyViewTitle.setText("附近还没有留言");
			mIvEmptyView.setImageResource(R.drawable.icon_page_expected);
			mTvEmptyViewRefresh.setVisibility(View.GONE);
		} else if (errorCode == 3
				 && netType != ConstValues.CONNECT_UNKNOW) {
			mTvEmptyViewTitle.setText(R.string.yue_ban_message_board_map_location_fail_msg);
			mIvEmptyView.setImageResource(R.drawable.icon_page_expected);
			mTvEmptyViewRefresh.setVisibility(View.GONE);
		} else {
			mTvEmptyViewTitle.setText(R.string.failed_to_request_data);
			mIvEmptyView.setImageResource(R.drawable.icon_page_empty);
			mTvEmptyViewRefresh.setOnClickListener(mListener);
			mTvEmptyViewRefresh.setVisibility(View.VISIBLE);
		}
	}

	public void hideEmptyView(){
		mTvBottomDivider.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.include_question_list_search:
				Intent intent = new Intent(mContext, QuestionSearchActivity.class);
				mContext.startActivity(intent);
				break;
		}
	}
}
