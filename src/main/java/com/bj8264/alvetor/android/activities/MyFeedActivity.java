package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.FeedAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.feed.request.FindFeedListByUserId;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的帖子列表
 * Extra "userId" (long) picks the author; the current user's own list is titled "我的帖子".
 * Rows open the feed detail; the list pages on with the server's "next" key.
 */
public class MyFeedActivity extends BaseActivity implements ICustomerFeedList, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final int REQUEST_FEED = 1;
    /** Normal feeds, as the feed list service counts them (yueban feeds are type 1). */
    private static final int FEED_TYPE_NORMAL = 0;

    private SwipeRefreshLayout mSwipe;
    private ListView mListView;
    private TextView mTvEmpty;

    private List<Object> mObjectList = new ArrayList<Object>();
    private List<Long> mFeedIdList = new ArrayList<Long>();
    private FeedAdapter mAdapter;
    private long mUserId;
    private String mNext;
    private boolean mIsLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feed);

        mUserId = getIntent().getLongExtra("userId", Utils.getCurrentUserId(this));

        ZwActionBar actionBar = getCustomerActionBar();
        actionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        actionBar.setTitle(mUserId == Utils.getCurrentUserId(this) ? R.string.my_feed_title : R.string.user_feed_title);

        mSwipe = (SwipeRefreshLayout) findViewById(R.id.swipe_my_feed);
        mListView = (ListView) findViewById(R.id.list_my_feed);
        mTvEmpty = (TextView) findViewById(R.id.tv_my_feed_empty);

        mAdapter = new FeedAdapter(this, mObjectList, mListView, this, 0);
        mListView.setAdapter(mAdapter);
        mSwipe.setOnRefreshListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(position - mListView.getHeaderViewsCount());
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page when the last row shows and the server gave a next key.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !mIsLoading && !StringUtils.isStringEmpty(mNext)) {
                    load(mNext);
                }
            }
        });

        mSwipe.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        load(null);
    }

    private void load(String page) {
        mIsLoading = true;
        new FindFeedListByUserId(this, mUserId, FEED_TYPE_NORMAL, page, this, REQUEST_FEED).commit();
    }

    private void openDetail(int position) {
        if (position < 0 || position >= mObjectList.size() || !(mObjectList.get(position) instanceof CustomerFeed)) {
            return;
        }
        CustomerFeed customerFeed = (CustomerFeed) mObjectList.get(position);
        Intent feedDetail = new Intent(this, FeedDetailActivity.class);
        feedDetail.putExtra("customerFeed", customerFeed);
        feedDetail.putExtra("position", position);
        if (customerFeed.getFeed().getType() == 1)
            feedDetail.putExtra("isYueban", true);
        startActivity(feedDetail);
    }

    /**
     * The rows' reply buttons carry their position under R.id.position.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relative_widget_feed_reply && v.getTag(R.id.position) instanceof Integer) {
            openDetail((Integer) v.getTag(R.id.position));
        }
    }

    @Override
    public void listClear() {
        mObjectList.clear();
        mFeedIdList.clear();
    }

    @Override
    public void setNext(String next) {
        mNext = next;
    }

    @Override
    public void listAddAll(List<CustomerFeed> customerFeeds) {
        // A page may repeat feeds of the previous one; each feed is shown once.
        for (CustomerFeed cf : customerFeeds) {
            Long feedId = cf.getFeed() == null ? null : cf.getFeed().getFeedId();
            if (feedId == null || !mFeedIdList.contains(feedId)) {
                mObjectList.add(cf);
                mFeedIdList.add(feedId);
            }
        }
    }

    @Override
    public void listAddQuestionFeedList(List<CustomerQuestionFeed> customerFeeds) {
    }

    @Override
    public void listAddInviteFeedList(List<CustomerFeed> customerInviteFeeds) {
    }

    @Override
    public void listAddInviteAdv(List<CustomerFeed> customerFeeds) {
    }

    @Override
    public void listAddRecommendUserList(List<CustomerRecommendUser> customerRecommendUserList) {
    }

    @Override
    public void netSuccess(int requestCode) {
        mIsLoading = false;
        mSwipe.setRefreshing(false);
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mObjectList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void netError(int requestCode, DataError error) {
        mIsLoading = false;
        mSwipe.setRefreshing(false);
        Utils.toastCommonNetError(this);
    }
}
