package com.bj8264.alvetor.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.YBLikedAdapter2;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.net.FindInviteCustomerFeedList;

import java.util.ArrayList;
import java.util.List;

/**
 * The "all" page of HomeYBAdapter: every yueban post as a card (YBLikedAdapter2) in a pager. The
 * next page is asked for when the last card is reached; refreshData starts again from the first.
 */
public class YBLikedFragment2 extends Fragment implements ICustomerFeedList, YBLikedAdapter2.ITogglePhotoDetail {

    private static final int REQUEST_REFRESH = 0;
    private static final int REQUEST_MORE = 1;

    private ViewPager mViewPager;
    private LinearLayout mLoading;
    private TextView mEmptyText;

    private YBLikedAdapter2 mAdapter;
    private List<CustomerFeed> mList = new ArrayList<CustomerFeed>();
    private String mNext;
    private boolean mIsLoading = false;
    private int mTag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTag = getArguments() == null ? 0 : getArguments().getInt("tag", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_yb_liked2, container, false);
        mViewPager = (ViewPager) v.findViewById(R.id.viewpager);
        mLoading = (LinearLayout) v.findViewById(R.id.layout_loading);
        mEmptyText = (TextView) v.findViewById(R.id.list_empty_text);
        mAdapter = new YBLikedAdapter2(getActivity(), mList, this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The last card asks for the next page, while there is one.
                if (position == mList.size() - 1 && mNext != null && mNext.length() > 0 && !mIsLoading) {
                    mIsLoading = true;
                    new FindInviteCustomerFeedList(getActivity(), YBLikedFragment2.this, mNext, REQUEST_MORE).commit();
                }
            }
        });
        refreshData();
        return v;
    }

    /** Loads the first page again. */
    public void refreshData() {
        if (mLoading == null) {
            return;
        }
        mIsLoading = true;
        mLoading.setVisibility(View.VISIBLE);
        new FindInviteCustomerFeedList(getActivity(), this, null, REQUEST_REFRESH).commit();
    }

    @Override
    public void toggle() {
    }

    @Override
    public void listAddAll(List<CustomerFeed> feeds) {
        mList.addAll(feeds);
    }

    @Override
    public void setNext(String next) {
        mNext = next;
    }

    @Override
    public void listClear() {
        mList.clear();
    }

    @Override
    public void listAddInviteAdv(List<CustomerFeed> inviteAdvList) {
    }

    @Override
    public void listAddRecommendUserList(List<CustomerRecommendUser> recommendUsers) {
    }

    @Override
    public void netSuccess(int requestCode) {
        mIsLoading = false;
        if (mLoading == null) {
            return;
        }
        mLoading.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
        if (mList.isEmpty()) {
            mEmptyText.setText(R.string.empty_yue_feed);
            mEmptyText.setVisibility(View.VISIBLE);
        } else {
            mEmptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {
        mIsLoading = false;
        if (mLoading == null) {
            return;
        }
        mLoading.setVisibility(View.GONE);
        if (mList.isEmpty()) {
            mEmptyText.setText(R.string.failed_to_request_data);
            mEmptyText.setVisibility(View.VISIBLE);
        }
    }
}
