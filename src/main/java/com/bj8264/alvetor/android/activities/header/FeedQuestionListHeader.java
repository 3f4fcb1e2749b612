/*
 * Builds the header above the question list. It has a search entry that opens
 * QuestionSearchActivity when tapped, plus an empty-state block that the caller shows or hides.
 * The constructor inflates, binds, sets the initial view state and attaches the click handler, in
 * that order, because the later steps use the bound fields.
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

public class FeedQuestionListHeader extends RelativeLayout implements View.OnClickListener {
	
	private static final String TAG = "FeedQuestionListHeaderView";
	private Context mContext;
	private OnClickListener mListener;
	@InjectView(R.id.include_question_list_search) View mSearch;
	@InjectView(R.id.textview_search) TextView mTvSearch;
	@InjectView(R.id.linearlayout_question_list_empty_view)	LinearLayout mEmptyView;
	@InjectView(R.id.imageview_empty_view)					ImageView mIvEmptyView;
	@InjectView(R.id.textview_empty_view_title)				TextView mTvEmptyViewTitle;
	@InjectView(R.id.textview_empty_view_refresh)			TextView mTvEmptyViewRefresh;
	
	
	public FeedQuestionListHeader(Context context, OnClickListener l) {
		super(context);
		mContext = context;
		mListener = l;
		
		// With this as the root, the layout becomes the header's children, and v is the header
		// itself.
		View v = LayoutInflater.from(context).inflate(R.layout.widget_feed_question_list_header, this);
		ButterKnife.inject(this, v);
		
		initView();
		initListener();
	}

	
	private void initView() {
		
		mEmptyView.setVisibility(View.GONE);
		mTvEmptyViewRefresh.setVisibility(View.GONE);
		mTvSearch.setText(R.string.feed_question_search_msg);
		
	}
	
	
	private void initListener() {
		
		mSearch.setOnClickListener(this);
		
	}

	/**
	 * A non-zero flag shows the request-failed text and icon, and 0 shows the list's own empty
	 * title. The refresh text stays hidden, as initView left it.
	 */
	public void showEmptyView(int flag) {
		
		mEmptyView.setVisibility(View.VISIBLE);
		
		if (flag != 0) {
			
			mTvEmptyViewTitle.setText(R.string.failed_to_request_data);
			mIvEmptyView.setImageResource(R.drawable.icon_page_empty);

			
		}else {
			
			mTvEmptyViewTitle.setText(R.string.feed_question_list_empty_view_title);
			mIvEmptyView.setImageResource(R.drawable.icon_page_expected);
			
		}
		
	}
	
	
	public void hideEmptyView() {
		
		mEmptyView.setVisibility(View.GONE);
	}
	

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// This case falls through into default, which only breaks, so the result is the same as
		// ending here.
		case R.id.include_question_list_search:{
			
			Intent intent = new Intent(mContext, QuestionSearchActivity.class);
			mContext.startActivity(intent);
		}
		default:
			break;
		}
		
	}

}
