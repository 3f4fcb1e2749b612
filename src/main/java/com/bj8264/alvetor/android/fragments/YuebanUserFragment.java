package com.bj8264.alvetor.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bj8264.alvetor.android.adapter.YuebanUserAdapter;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.net.FindInviteCustomerFeedList;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The "people" tab of the yueban screen: users who are looking for travel partners, one row per
 * yueban post (FindInviteCustomerFeedList), with pull to refresh and load more by cursor.
 */
public class YuebanUserFragment extends Fragment implements ICustomerFeedList, SwipeRefreshLayout.OnRefreshListener, AutoLoadMore.OnLoadMoreListener {

	@InjectView(R.id.swipe_container) SwipeRefreshLayout swipeContainer;
	@InjectView(R.id.rv_list) RecyclerView rvUser;
	@InjectView(R.id.list_empty_text) TextView emptyText;
	@InjectView(R.id.img_list_empty) ImageView emptyImg;
	@InjectView(R.id.linear_lay_hint) LinearLayout hintLayout;
	@InjectView(R.id.layout_loading) LinearLayout loadLayout;
	@InjectView(R.id.progress_loading) ProgressBar loadProgress;

	private AutoLoadMore autoLoadMore;
	private List<CustomerFeed> mList;
	private List<Long> mFeedIdList;
	private YuebanUserAdapter mAdapter;
	private String next;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_yue_list, container, false);
		ButterKnife.inject(this, view);
		swipeContainer.setOnRefreshListener(this);
		initRecyclerView();
		return view;
	}

	private void initRecyclerView() {
		loadLayout.setVisibility(View.VISIBLE);
		mList = new ArrayList<CustomerFeed>();
		mFeedIdList = new ArrayList<Long>();
		rvUser.setLayoutManager(new LinearLayoutManager(getActivity()));
		autoLoadMore = new AutoLoadMore(this);
		rvUser.setOnScrollListener(autoLoadMore);
		mAdapter = new YuebanUserAdapter(getActivity(), mList);
		rvUser.setAdapter(mAdapter);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		autoLoadMore.setPreviousTotal(0);
		new FindInviteCustomerFeedList(getActivity(), this, null, 0).commit();
	}

	@Override
	public void onLoadMore() {
		// No cursor means the last page has been read.
		if (next != null && next.length() > 0) {
			new FindInviteCustomerFeedList(getActivity(), this, next, 1).commit();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void listAddAll(List<CustomerFeed> list) {
		// A post already listed is skipped, so a page that overlaps the last one adds no row twice.
		for (CustomerFeed feed : list) {
			Long id = feed.getFeed().getFeedId();
			if (!mFeedIdList.contains(id)) {
				mList.add(feed);
				mFeedIdList.add(id);
			}
		}
	}

	@Override
	public void listClear() {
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
		if (hintLayout == null) {
			return;
		}
		loadLayout.setVisibility(View.GONE);
		swipeContainer.setRefreshing(false);
		mAdapter.notifyDataSetChanged();
		if (mList.size() > 0) {
			hintLayout.setVisibility(View.GONE);
		} else {
			emptyText.setText(getString(R.string.empty_hot_yue_feed));
			emptyImg.setImageResource(R.drawable.image_no_feed_near);
			emptyImg.setVisibility(View.VISIBLE);
			hintLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void netError(int requestCode, DataError error) {
		if (hintLayout == null) {
			return;
		}
		loadLayout.setVisibility(View.GONE);
		swipeContainer.setRefreshing(false);
		if (mList.size() > 0) {
			autoLoadMore.resetLoading();
			Utils.toastCommonNetError(getActivity());
		} else {
			emptyText.setText(getString(R.string.failed_to_request_data));
			emptyImg.setImageResource(R.drawable.image_net_erro);
			emptyImg.setVisibility(View.VISIBLE);
			hintLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void listAddRecommendUserList(List<CustomerRecommendUser> list) {
	}

	@Override
	public void listAddInviteAdv(List<CustomerFeed> list) {
	}
}
