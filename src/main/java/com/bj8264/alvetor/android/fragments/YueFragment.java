/*
 * Shows feed posts in a pull-to-refresh list that pages itself as the user scrolls, in one of five
 * modes chosen by the "action" argument. onRefresh and onLoadMore map each mode to a mode code and
 * an optional city filter for FindYueFeedList requests, and pass this fragment as the
 * ICustomerFeedList receiver. Through that interface the fragment can clear or append to mList,
 * store the paging token in next, and show success or failure, which refreshes the list, the
 * spinner and the empty or error hint. mList is the same list the adapter displays, and
 * mFeedIdList is kept in step with it.
 */
package com.bj8264.alvetor.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.FeedDetailActivity;
import com.bj8264.alvetor.android.adapter.YueFeedAdapter;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.net.FindYueFeedList;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YueFragment extends Fragment implements ICustomerFeedList, YueFeedAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, AutoLoadMore.OnLoadMoreListener {

	/**
	 * Values of the "action" argument. onRefresh and onLoadMore map each to a request mode code,
	 * and YUE_NEAR and YUE_NEAR_DESTINATION both use code 2.
	 */
	public static final int YUE_HOT = 0;
	public static final int YUE_START = 1;
	public static final int YUE_NEAR = 2;
	public static final int YUE_SET_OUT_NOW = 3;
	public static final int YUE_NEAR_DESTINATION = 4;
	private AutoLoadMore autoLoadMore;
	@InjectView(R.id.swipe_container) SwipeRefreshLayout swipeContainer;
	@InjectView(R.id.rv_list) RecyclerView rvFeed;
	@InjectView(R.id.list_empty_text) TextView emptyText;
	@InjectView(R.id.img_list_empty) ImageView emptyImg;
	@InjectView(R.id.linear_lay_hint) LinearLayout hintLayout;
	@InjectView(R.id.layout_loading) LinearLayout loadLayout;
	@InjectView(R.id.progress_loading) ProgressBar loadProgress;
	
	private List<CustomerFeed> mList;
	private List<Long> mFeedIdList;
	private YueFeedAdapter mAdapter;
	/**
	 * Set only for YUE_NEAR_DESTINATION: a query fragment of the form "cityName=<converted
	 * name>&", passed where YUE_NEAR passes the current city.
	 */
	private String mDestinationName;
	/**
	 * Paging token from the last response, stored via setNext, which onLoadMore sends prefixed
	 * with "&".
	 */
	private String next;
	private int mAction;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes arguments were supplied, and a missing "action" falls back to YUE_HOT.
		Bundle bundle = this.getArguments();
		mAction = bundle.getInt("action", YUE_HOT);
		
		if(mAction == YUE_NEAR_DESTINATION){
			String destinationName = bundle.getString("destinationName");
			mDestinationName = "cityName=" + StringUtils.strToServer(destinationName) + "&";
		}
		
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_yue_list, container, false);
		// Must run before the init methods below, because they use the injected views.
		ButterKnife.inject(this, view);
		
		initSwipeRefresh();
		initRecyclerView();
		
		return view;
	}

	
	private void initSwipeRefresh() {
		// Configure refresh listener and colors
		swipeContainer.setOnRefreshListener(this);
		swipeContainer.setColorSchemeResources(
				android.R.color.holo_blue_bright, 
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light, 
				android.R.color.holo_red_light);
	}
	
	private void initRecyclerView(){
		// The loading panel stays visible until the first netSuccess or netError hides it.
		loadLayout.setVisibility(View.VISIBLE);
		mList = new ArrayList<CustomerFeed>();
		mFeedIdList = new ArrayList<Long>();
		// set layout manager
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		rvFeed.setLayoutManager(linearLayoutManager);
		
		// Created before onRefresh is called below, because onRefresh resets this listener's
		// counter.
		autoLoadMore = new AutoLoadMore(this);
		rvFeed.setOnScrollListener(autoLoadMore);
		mAdapter = new YueFeedAdapter(getActivity(), mList);
		mAdapter.setOnItemClickListener(this);
		rvFeed.setAdapter(mAdapter);
		
		// Starts the first page load as soon as the view is set up, with no swipe gesture needed.
		onRefresh();
	} 
	
	@Override
	public void onRefresh() {
		Log.e("onRefresh", "next" + next);
		// Resets the scroll listener's item count so paging starts over from the first page. The
		// list itself is not cleared here.
		autoLoadMore.setPreviousTotal(0);
		switch (mAction) {
		case YUE_HOT:
			// A null page token asks for the first page, and the last argument is the mode code.
			new FindYueFeedList(getActivity(), this, null, null, 0).commit();
			break;
		case YUE_START:
			new FindYueFeedList(getActivity(), this, null, null, 1).commit();
			break;
		case YUE_NEAR:
			new FindYueFeedList(getActivity(), this, null, Utils.getCurrentLocationCity(getActivity()), 2).commit();
			break;
		case YUE_SET_OUT_NOW:
			new FindYueFeedList(getActivity(), this, null, null, 3).commit();
			break;
		case YUE_NEAR_DESTINATION:
			new FindYueFeedList(getActivity(), this, null, mDestinationName, 2).commit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		Log.e("onLoadMore", "next" + next);
		// Uses the same mode mapping as onRefresh, but passes the stored token so the following
		// page is requested.
		switch (mAction) {
		case YUE_HOT:
			new FindYueFeedList(getActivity(), this, "&"+next, null, 0).commit();
			break;
		case YUE_START:
			new FindYueFeedList(getActivity(), this, "&"+next, null, 1).commit();
			break;
		case YUE_NEAR:
			new FindYueFeedList(getActivity(), this, "&"+next, Utils.getCurrentLocationCity(getActivity()), 2).commit();
			break;
		case YUE_SET_OUT_NOW:
			new FindYueFeedList(getActivity(), this, "&"+next, null, 3).commit();
			break;
		case YUE_NEAR_DESTINATION:
			new FindYueFeedList(getActivity(), this, "&"+next, mDestinationName, 2).commit();
			break;
		default:
			break;
		}
	}
	
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected views, so net callbacks that arrive later find hintLayout null and
		// return early.
		ButterKnife.reset(this);
	}



	@Override
	public void onItemClick(View v, int position) {
		Log.e("position", "position" + position);
		MobclickAgent.onEvent(getActivity(), "feed_detail_click");
		Intent feedDetail = new Intent(getActivity(), FeedDetailActivity.class);
		// position indexes mList directly, because the adapter was built on this same list.
		feedDetail.putExtra("customerFeed", mList.get(position));
		feedDetail.putExtra("position", position);
		feedDetail.putExtra("isYueban", true);
		startActivity(feedDetail);
	}

	@Override
	public void listAddAll(List<CustomerFeed> list) {
		Log.e("list size", list.size() +" ---");
		boolean hasThis;
		// Appends only the feeds whose ID is not yet in mFeedIdList, keeping both lists parallel.
		// Example: with stored IDs [5, 7] and incoming feeds 7 and 9, only feed 9 is added, giving
		// [5, 7, 9]. The adapter is not notified here, since netSuccess does that.
		for(int i = 0; i < list.size(); i ++){
			hasThis = false;
			for(int j = 0; j <  mFeedIdList.size(); j ++){
				if(list.get(i).getFeed().getFeedId() == mFeedIdList.get(j)){
					hasThis = true;
				}
			}
			if(hasThis){
				// have added
			}else{
				mList.add(list.get(i));
				mFeedIdList.add(list.get(i).getFeed().getFeedId());
			}
		}
	}

	@Override
	public void listClear() {
		// Both lists are cleared together so the ID check in listAddAll starts empty, and the
		// adapter is told at once so no stale rows remain.
		mFeedIdList.clear();
		mList.clear();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void setNext(String next) {
		this.next = next;
	}

	@Override
	public void netSuccess(int requestCode) {
		// Skips the update when a response arrives after onDestroyView has reset the views.
		if (hintLayout == null) {
			return;
		}
		hintLayout.setVisibility(View.GONE);
		loadLayout.setVisibility(View.GONE);
		swipeContainer.setRefreshing(false);

		mAdapter.notifyDataSetChanged();
		// With items the hint stays hidden. With none, a mode-specific empty message is shown, and
		// YUE_START, YUE_SET_OUT_NOW and YUE_NEAR_DESTINATION share the same text.
		if (mList.size() > 0) {
			hintLayout.setVisibility(View.GONE);
		} else {
			switch (mAction) {
			case YUE_HOT:
				emptyText.setText(getString(R.string.empty_hot_yue_feed));
				emptyImg.setImageResource(R.drawable.image_no_feed_near);
				emptyImg.setVisibility(View.VISIBLE);
				hintLayout.setVisibility(View.VISIBLE);
				break;
			case YUE_START:
				emptyText.setText(getString(R.string.empty_hot_start_yue_feed));
				emptyImg.setImageResource(R.drawable.image_no_feed_near);
				emptyImg.setVisibility(View.VISIBLE);
				hintLayout.setVisibility(View.VISIBLE);
				break;
			case YUE_NEAR:
				emptyText.setText(getString(R.string.empty_hot_near_yue_feed));
				emptyImg.setImageResource(R.drawable.image_no_feed_near);
				emptyImg.setVisibility(View.VISIBLE);
				hintLayout.setVisibility(View.VISIBLE);
				break;
			case YUE_SET_OUT_NOW:
				emptyText.setText(getString(R.string.empty_hot_start_yue_feed));
				emptyImg.setImageResource(R.drawable.image_no_feed_near);
				emptyImg.setVisibility(View.VISIBLE);
				hintLayout.setVisibility(View.VISIBLE);
				break;
			case YUE_NEAR_DESTINATION:
				emptyText.setText(getString(R.string.empty_hot_start_yue_feed));
				emptyImg.setImageResource(R.drawable.image_no_feed_near);
				emptyImg.setVisibility(View.VISIBLE);
				hintLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void netError(int requestCode, DataError error) {
		if (hintLayout == null) {
			return;
		}
		hintLayout.setVisibility(View.GONE);
		loadLayout.setVisibility(View.GONE);
		swipeContainer.setRefreshing(false);
		
		// When earlier items are on screen they are kept and only a toast reports the failure. An
		// empty list instead shows the error image and message.
		if (mList != null && mList.size() > 0) {
			Utils.toastCommonNetError(getActivity());
		} else {
			emptyText.setText(getString(R.string.failed_to_request_data));
			emptyImg.setImageResource(R.drawable.image_net_erro);
			emptyImg.setVisibility(View.VISIBLE);
			hintLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This screen shows no recommended users or invite ads, so these two callbacks leave the list
	 * unchanged.
	 */
	@Override
	public void listAddRecommendUserList(List<CustomerRecommendUser> list) {
		
	}

	@Override
	public void listAddInviteAdv(List<CustomerFeed> list) {
		
	}
	
}
