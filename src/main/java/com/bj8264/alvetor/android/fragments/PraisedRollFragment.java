/*
 * Shows a paged, pull-to-refresh list of honor roll entries for one time range, and opens a
 * person's page when a row is tapped. onCreateView binds the views, reads the range from the
 * arguments, wires the adapter and scroll listener, and starts the first request through
 * onRefresh. Results come back through the ISetHonorRollResult callbacks: setResultHonorRollList
 * appends rows and stores the next-page cursor in mPage, and netSuccess or netError hides the
 * loading view and picks an empty-view state. onLoadMore requests more rows only while a cursor is
 * present.
 */
package com.bj8264.alvetor.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.adapter.PraisedRollAdapter;
import com.bj8264.alvetor.android.interfaces.ISetHonorRollResult;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerHonorRoll;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.models.result.ResultHonorRollList;
import com.bj8264.alvetor.android.network.user.request.FindCustomerHonorRollList;

import java.util.ArrayList;
import java.util.List;

public class PraisedRollFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AutoLoadMore.OnLoadMoreListener, ISetHonorRollResult, PraisedRollAdapter.OnItemClickListener, View.OnClickListener {
    private View view;
    private static final String TAG = "PraisedRollFragment";

    /**
     * Package-private so the generated injector can assign them.
     */
    @InjectView(R.id.swiperefreshlayout_praised_roll) SwipeRefreshLayout mSrlPraisedRoll;
    @InjectView(R.id.recyclerview_praised_roll) RecyclerView mRvPraisedRoll;
    @InjectView(R.id.linearlayout_empty_loading) LinearLayout mLlLoading;
    @InjectView(R.id.linearlayout_empty) LinearLayout mLlEmpty;
    @InjectView(R.id.textview_empty_view_title) TextView mTvEmptyViewTitle;
    @InjectView(R.id.textview_empty_view_refresh) TextView mTvEmptyViewRefresh;


    private List<CustomerHonorRoll> mList;

    private PraisedRollAdapter mAdapter;

    private AutoLoadMore mAutoLoadMore;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Read from the "timeRangeType" argument and passed unchanged to every request.
     */
    private int mTimeRangeType;

    /**
     * Cursor for the next page, taken from the last result; null or blank means there are no more
     * pages.
     */
    private String mPage;


    /**
     * Sent with each request; netSuccess and netError receive it back.
     */
    private static final int REQUEST_PRAISED_ROLL = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_praised_roll, container, false);

        // Must come before the init methods, since they all use the injected views.
        ButterKnife.inject(this, view);

        // initData must run first, because the adapter wraps mList and onRefresh sends
        // mTimeRangeType.
        initData();
        initView();
        initRecyclerView();
        initListener();

        return view;
    }

    private void initData() {
        mList = new ArrayList<>();
        // Needs arguments to be set; a missing key reads as 0.
        mTimeRangeType = getArguments().getInt("timeRangeType");
    }

    private void initView() {
        mLlLoading.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        mSrlPraisedRoll.setOnRefreshListener(this);
        mSrlPraisedRoll.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRvPraisedRoll.setLayoutManager(linearLayoutManager);

        mAdapter = new PraisedRollAdapter(getActivity(), mList);
        mAdapter.setOnItemClickListener(this);
        mRvPraisedRoll.setAdapter(mAdapter);

        mAutoLoadMore = new AutoLoadMore(this);
        mRvPraisedRoll.setOnScrollListener(mAutoLoadMore);

        // Shown for the first load and hidden again in netSuccess or netError.
        mLlLoading.setVisibility(View.VISIBLE);
        onRefresh();
    }

    private void initListener() {
        mTvEmptyViewRefresh.setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

    }

    // 刷新
    @Override
    public void onRefresh() {
        // Resets the scroll listener's state so that scrolling can trigger loads again after the
        // list starts over.
        mAutoLoadMore.resetLoading();
        mAutoLoadMore.setPreviousTotal(0);

        // A null cursor asks for the first page; onLoadMore sends the same call with mPage.
        new FindCustomerHonorRollList(getActivity(), 1, mTimeRangeType, null, this, REQUEST_PRAISED_ROLL).commit();
    }

    // 加载
    @Override
    public void onLoadMore() {
        // Stops at the last page; a cursor of "  ", for example, trims to "" and returns here.
        if(mPage == null || mPage.trim().equals("")) return;
        new FindCustomerHonorRollList(getActivity(), 1, mTimeRangeType, mPage, this, REQUEST_PRAISED_ROLL).commit();
    }


    // 清空列表数据
    @Override
    public void listClear() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setResultHonorRollList(ResultHonorRollList resultHonorRollList) {
        if(resultHonorRollList != null && resultHonorRollList.getCustomerHonorRollList() != null) {
            // Appends rather than replaces, so old rows leave the list only through listClear.
            mList.addAll(resultHonorRollList.getCustomerHonorRollList());
        }

        // A null result clears the cursor, which stops later onLoadMore calls.
        mPage = resultHonorRollList != null ? resultHonorRollList.getNext() : null;
    }

    @Override
    public void netSuccess(int requestCode) {
        mSrlPraisedRoll.setRefreshing(false);
        mLlLoading.setVisibility(View.GONE);
        // Tag 0 marks success and 1 marks failure for setEmptyView.
        setEmptyView(0);
    }

    @Override
    public void netError(int requestCode, DataError error) {
        mSrlPraisedRoll.setRefreshing(false);
        mLlLoading.setVisibility(View.GONE);
        setEmptyView(1);
    }

    // 列表为空时，设置空视图
    private void setEmptyView( int tag) {
        // When rows exist, the empty view stays hidden whatever the tag, so a failed next-page
        // load keeps the rows already shown.
        if( mList.size() > 0 ) {
            mLlEmpty.setVisibility(View.GONE);
        }  else {
            mLlEmpty.setVisibility(View.VISIBLE);
            if (tag == 0) {
                mTvEmptyViewRefresh.setVisibility(View.GONE);
                mTvEmptyViewTitle.setText("集赞榜还没有数据");
            } else {
                mTvEmptyViewRefresh.setVisibility(View.VISIBLE);
                mTvEmptyViewTitle.setText(R.string.failed_to_request_data);
            }
        }
        // The adapter is refreshed here because setResultHonorRollList does not notify it.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes mList directly, so adapter positions must match list indices.
        UserBasic user = mList.get(position).getUserBasic();

        Intent intent = new Intent(getActivity(),  PersonActivity.class);
        intent.putExtra("user_name", user.getName());
        intent.putExtra("user_id", user.getUserId());
        intent.putExtra("headicon", user.getPicUrl());
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This button is visible only in the failure state that setEmptyView sets up.
            case R.id.textview_empty_view_refresh:
                mLlLoading.setVisibility(View.VISIBLE);
                onRefresh();
                break;
        }
    }
}
