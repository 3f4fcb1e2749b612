/*
 * Shows a pull-to-refresh list of invite feeds, loads them page by page from the network and opens
 * a detail screen for a tapped feed. onCreate builds the action bar, the list, the adapter and the
 * listeners, then calls setRefreshing so the first pull-down load starts at once. Requests are
 * made by FindInviteCustomerFeedList, with this activity passed in as the ICustomerFeedList
 * listener whose methods below receive the data. mList backs the adapter, mFeedIdList holds the
 * ids already shown, and next is the paging cursor that decides whether pulling up is allowed.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.YBListAdapter;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.net.FindInviteCustomerFeedList;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBListActivity extends BaseActivity implements ICustomerFeedList {

    @InjectView(R.id.pull_to_refresh_listview)
    PullToRefreshListView mPullToRefreshListView;
    ZwActionBar mActionBar;
    private List<CustomerFeed> mList;
    private YBListAdapter mAdapter;
    /**
     * Paging cursor for the next pull-up request. Null or empty means there is no further page,
     * and setPullToRefreshMode then allows pulling from the start only.
     */
    private String next;
    private ListView mListView;
    private LayoutInflater mInflater;
    /**
     * Ids of the feeds in mList, filled by listAddAll and emptied by listClear, so that
     * overlapping pages do not show a feed twice.
     */
    private List<Long> mFeedIdList;
    private static final int REQUEST_YB_FEED = 3;
    /**
     * Request code for the detail screen, checked in onActivityResult.
     */
    public static final int REQUEST_YB_DETAIL = 2000;
    /**
     * The end-of-list footer made by addFinishedFooter, kept so that the same view can be removed
     * when more pages appear.
     */
    private View footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yueban_list);


        mInflater = LayoutInflater.from(this);

        getActionBar().hide();
        initActionBar();
        initSwipeRefresh();
        initListener();
        mPullToRefreshListView.setRefreshing();

    }

    private void initActionBar() {
        mActionBar = getCustomerActionBar();
        mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        mActionBar.setTitle(getString(R.string.yb_feed_list));
    }


    private void initSwipeRefresh() {
        mFeedIdList = new ArrayList<>();
        mList = new ArrayList<>();
        // The inner ListView gets the adapter, divider settings and click listener; the wrapper
        // only handles the pull gestures.
        mListView = mPullToRefreshListView.getRefreshableView();

        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);

        mAdapter = new YBListAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        // Runs while next is still null, so the list starts in pull-from-start mode with the end
        // footer until a response sets a cursor.
        setPullToRefreshMode();

    }

    private void initListener() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down passes a null cursor to ask for the first page.
                new FindInviteCustomerFeedList(YBListActivity.this, YBListActivity.this, null, REQUEST_YB_FEED).commit();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up continues from the cursor last stored by setNext.
                new FindInviteCustomerFeedList(YBListActivity.this, YBListActivity.this, next, REQUEST_YB_FEED).commit();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // header and footer rows have no feed behind them
                if (position - 1 < 0 || position - 1 >= mList.size()) {
                    return;
                }
                Intent ybDetail = new Intent(YBListActivity.this, YBDetailActivity.class);
                // The list index, not the adapter position, is sent to the detail screen along
                // with the feed itself as a Serializable extra.
                ybDetail.putExtra("yb_position", position - 1);
                ybDetail.putExtra("yb_feed", (Serializable) mList.get(position - 1));
                startActivityForResult(ybDetail, REQUEST_YB_DETAIL);
            }
        });

    }

    @Override
    public void listAddInviteAdv(List<CustomerFeed> list) {
    }

    @Override
    public void listAddAll(List<CustomerFeed> list) {

        // Appends each incoming feed unless its id matches one already in mFeedIdList. Each
        // accepted id is recorded at once, so a feed repeated inside the same batch is also added
        // only once, and the batch order is kept.
        for (int i = 0; i < list.size(); i++) {

            boolean hasThis = false;
            for (int j = 0; j < mFeedIdList.size(); j++) {

                if (list.get(i).getFeed().getFeedId() == mFeedIdList.get(j)) {
                    hasThis = true;
                }
            }
            if (!hasThis) {
                mList.add(list.get(i));
                mFeedIdList.add(list.get(i).getFeed().getFeedId());
            }
        }
    }

    @Override
    public void listAddRecommendUserList(List<CustomerRecommendUser> list) {
    }

    @Override
    public void listClear() {
        // Both lists are emptied together so the id check in listAddAll starts fresh.
        mList.clear();
        mFeedIdList.clear();
    }

    @Override
    public void setNext(String next) {
        this.next = next;
    }


    @Override
    public void netSuccess(int requestCode) {
        // onRefreshComplete is posted to the list view and runs 500 ms later on the UI thread,
        // while the mode and the data are updated right away.
        mPullToRefreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshListView.onRefreshComplete();
            }
        }, 500);

        // The mode must follow the cursor just stored by setNext, so that pulling up is offered
        // only when another page exists.
        setPullToRefreshMode();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void netError(int requestCode, DataError error) {
        mPullToRefreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshListView.onRefreshComplete();
            }
        }, 500);
        // The list keeps its current items; only the refresh indicator is closed and a common
        // network error toast is shown.
        Utils.toastCommonNetError(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_YB_DETAIL) {
                // A missing extra gives -1, which leaves the list untouched. Any other value is
                // used directly as an index into mList, so it must lie within its range.
                int position = data.getIntExtra("remove_position", -1);
                Log.e("position", "remove_position--->" + position);
                if (position > -1) {
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void setPullToRefreshMode() {
        // With no cursor, only pull-down is allowed and the end footer is shown. With a cursor,
        // both directions are allowed and the end footer is taken away.
        if (next == null || next.equals("") || next.length() == 0) {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

            // One other footer is taken to be present already, so a count under 2 means the end
            // footer is not attached yet. This check keeps repeated calls from adding it twice.
            if (mListView.getFooterViewsCount() < 2) {
                addFinishedFooter();
            }

        } else {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

            // A count of exactly 2 is read as the end footer being attached.
            if (mListView.getFooterViewsCount() == 2) {
                mListView.removeFooterView(footer);
            }

        }
    }

    private void addFinishedFooter() {
        // Uses the platform single-line list item layout and fills its text1 view with the
        // to_the_end string; each call replaces the stored footer reference.
        footer = mInflater.inflate(android.R.layout.simple_list_item_1, null);
        TextView tv = (TextView) footer.findViewById(android.R.id.text1);
        tv.setText(getString(R.string.to_the_end));
        mListView.addFooterView(footer);
    }

}
