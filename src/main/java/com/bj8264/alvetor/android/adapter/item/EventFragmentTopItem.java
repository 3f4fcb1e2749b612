/*
 * A header for event lists with a search bar, a change-city button, a "no results" banner and an
 * empty-state panel. The constructor inflates the layout into itself and injects the fields before
 * initView and initListener run, because both read the injected views. The hosting screen then
 * toggles the empty and no-result panels through the show and hide methods. Taps on search are
 * handled here by opening the search screen, while taps on change-city go to the caller's
 * listener.
 */
package com.bj8264.alvetor.android.adapter.item;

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
import com.bj8264.alvetor.android.activities.EventSearchActivity;
import com.bj8264.alvetor.android.fragments.EventFragment;

public class EventFragmentTopItem extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "FeedQuestionListHeaderView";

    @InjectView(R.id.linearlayout_item_event_fragment_top_search_and_change_ciy)
    LinearLayout mLlSearchAndChangeCity;

    @InjectView(R.id.linearlayout_item_event_fragment_top_search)
    LinearLayout mSearch;

    @InjectView(R.id.textview_item_event_fragment_top_change_city)
    TextView mTvChangeCity;

    @InjectView(R.id.linearlayout_item_event_fragment_top_no_result)
    LinearLayout mLlNoResult;
    
    @InjectView(R.id.textview_item_event_fragment_top_no_result)
    TextView mTvNoResult;
    
    @InjectView(R.id.linearlayout_item_event_fragment_top_empty_view)
    LinearLayout mEmptyView;

    @InjectView(R.id.imageview_empty_view)
    ImageView mIvEmptyView;

    @InjectView(R.id.textview_empty_view_title)
    TextView mTvEmptyViewTitle;

    @InjectView(R.id.textview_empty_view_refresh)
    TextView mTvEmptyViewRefresh;
    
    private Context mContext;

    private OnClickListener mListener;

    private int mType;
    
    private int mPosition;

    /*
     * @param type : 为 1 时隐藏搜索和切换城市栏
     */
    public EventFragmentTopItem(Context context, OnClickListener listener, int type, int position) {
        super(context);
        mContext = context;
        mListener = listener;
        mType = type;
        mPosition = position;
        // Passing this as the root attaches the layout directly to this RelativeLayout; the
        // injected fields stay null until the inject call that follows.
        View view = LayoutInflater.from(context).inflate(R.layout.item_event_fragment_top, this);
        ButterKnife.inject(this, view);
        initView();
        initListener();
    }

    private void initView() {
    	// The empty panel and its refresh button start hidden; showEmptyView reveals the panel but
    	// never the refresh button.
    	mEmptyView.setVisibility(View.GONE);
        mTvEmptyViewRefresh.setVisibility(View.GONE);
        if (mType == EventFragment.TYPE_EVENT_SEARCH_LIST) {
            mLlSearchAndChangeCity.setVisibility(View.GONE);
        } else {
            mLlSearchAndChangeCity.setVisibility(View.VISIBLE);
            // Outside the search list, change-city is visible only when position is 1.
            if (mPosition == 1) {
                mTvChangeCity.setVisibility(View.VISIBLE);
            } else {
                mTvChangeCity.setVisibility(View.GONE);
            }
        }
    }

    private void initListener() {
        mSearch.setOnClickListener(this);
        // The change-city click goes to the caller, so the host decides how a city is picked.
        mTvChangeCity.setOnClickListener(mListener);
    }
    
    public void showEmptyView(int tag) {
    	mEmptyView.setVisibility(View.VISIBLE);
    	// Tag 0 means the category has no events; any other tag shows the request-failure text and
    	// image.
    	if (tag == 0) {
			mTvEmptyViewTitle.setText("该玩法内没有活动");
			mIvEmptyView.setImageResource(R.drawable.icon_page_expected);
		} else {
			mTvEmptyViewTitle.setText(R.string.failed_to_request_data);
			mIvEmptyView.setImageResource(R.drawable.icon_page_empty);
		}
    }

    public void hideEmptyView() {
    	mEmptyView.setVisibility(View.GONE);
    }
    
    public void showNoResultView(String keyword) {
        mLlNoResult.setVisibility(View.VISIBLE);
        // The keyword is shown inside quotes in the message; a null keyword would appear as the
        // text "null".
        mTvNoResult.setText("没有\"" + keyword + "\"的搜索结果");
    }

    public void hideNoResultView() {
        mLlNoResult.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the search bar is routed here; other views use their own listeners.
        switch (v.getId()) {
            case R.id.linearlayout_item_event_fragment_top_search:
                Intent intent = new Intent(mContext, EventSearchActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

}
