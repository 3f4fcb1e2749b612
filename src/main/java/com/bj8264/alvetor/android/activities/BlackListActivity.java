/*
 * Shows a list of blacklisted users that can be pulled to refresh and that loads further pages as
 * the user scrolls. onCreate sets up the action bar, refresh layout and recycler view, then starts
 * the first load. Each refresh or load-more sends a FindBlackCustomerUserListByUserId request with
 * this activity as its callback. The ICustomerRecommendUserList methods below change the shared
 * mList and the next-page key, and netSuccess or netError then redraws the list. onRestart and a
 * retry from the empty view both reload from the first page.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.RecommendUserInfoAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerRecommendUserList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.userRelation.request.FindBlackCustomerUserListByUserId;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AutoLoadMore.OnLoadMoreListener, ICustomerRecommendUserList, BaseActivity.IRefreshEmptyViewListener {

	private static final int REQUEST_BLACK_LIST = 0;

	@InjectView(R.id.swiperefreshlayout)
	SwipeRefreshLayout mSrlBlackList;
	@InjectView(R.id.recyclerview)
	RecyclerView mRvBlackList;

	private RecommendUserInfoAdapter mAdapter;
	private List<CustomerRecommendUser> mList;
	private String mPage;						// 分页key
	private AutoLoadMore mAutoLoadMore;			// 自动加载更多辅助类

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_swiperefreshlayout_and_recyclerview);

		initActionbar();
		initSwipeRefreshLayout();
		initRecyclerView();
	}

	private void initActionbar() {
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(BlackListActivity.this, R.drawable.icon_title_back));
		anActionBar.setTitle(getString(R.string.setting_blacklist));
	}


	private void initSwipeRefreshLayout() {
		mSrlBlackList.setOnRefreshListener(this);
		mSrlBlackList.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	private void initRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		mRvBlackList.setLayoutManager(linearLayoutManager);

		mList = new ArrayList<CustomerRecommendUser>();
		// The adapter reads mList directly, so the callbacks change what it shows without a new
		// adapter.
		mAdapter = new RecommendUserInfoAdapter(BlackListActivity.this, mRvBlackList, mList, 1, 2);
		mRvBlackList.setAdapter(mAdapter);

		mAutoLoadMore = new AutoLoadMore(this);
		mRvBlackList.addOnScrollListener(mAutoLoadMore);

		// The loading placeholder stays up until setEmptyView hides it after the first response.
		showEmptyLoading();
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// Resetting the scroll helper's counters lets it fire load-more again for the fresh first
		// page; unlike onLoadMore, no page key is sent.
		mAutoLoadMore.setPreviousTotal(0);
		mAutoLoadMore.resetLoading();
		new FindBlackCustomerUserListByUserId(BlackListActivity.this, null, BlackListActivity.this, REQUEST_BLACK_LIST).commit();
	}

	@Override
	public void onLoadMore() {
		// Requests the next page only when setNext has stored a key that StringUtils reports as
		// non-empty; otherwise reaching the end sends nothing.
		if(!StringUtils.isStringEmpty(mPage)) {
			new FindBlackCustomerUserListByUserId(BlackListActivity.this, mPage, BlackListActivity.this, REQUEST_BLACK_LIST).commit();
		}		
	}

	@Override
	public void listAddAll(List<CustomerRecommendUser> list) {
		// Appends only; whether a response replaces or extends the list depends on listClear being
		// called first.
		mList.addAll(list);
	}

	@Override
	public void listClear() {
		mList.clear();
	}

	@Override
	public void setNext(String next) {
		this.mPage = next;
	}

	@Override
	public void netSuccess(int requestCode) {
		setEmptyView(0);
	}

	@Override
	public void netError(int requestCode, DataError dataError) {
		setEmptyView(1);
	}

	/**
	 * Tag 0 after success and 1 after failure is passed to showBaseEmptyView. Both the placeholder
	 * and the refresh spinner are always stopped, and the empty view appears only when mList has
	 * no items, so a failed load-more with 20 items already shown keeps the list visible.
	 */
	private void setEmptyView(int tag) {
		hideEmptyLoading();
		mSrlBlackList.setRefreshing(false);
		if (mList.size() > 0) {
			hideBaseEmptyView();
		} else {
			setEmptyViewTitle(getString(R.string.black_list_no_date));
			showBaseEmptyView(tag, this);
		}
		// Needed after every response because the callbacks change mList without notifying the
		// adapter.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from a user's page, where that user may have been taken off the list.
		onRefresh();
	}

	/**
	 * Callback registered through showBaseEmptyView; it retries from the first page.
	 */
	@Override
	public void OnRefreshEmptyView() {
		onRefresh();
	}

}
