/*
 * Shows a paged list of the people following one event, whose id comes from the "tid" intent
 * extra. onCreate builds the shared list, the top bar and the RecyclerView, and then refresh sends
 * the first FindEventFollowerList request with a null page. The request reports back through the
 * ISetCustomerEventFollower callbacks. setCustomerEventFollower appends rows and keeps the
 * next-page cursor, while netSuccess and netError hide the loading view and choose between the
 * list and the hint. Scrolling drives AutoLoadMore into onLoadMore, which asks for the stored page
 * only while that cursor is non-blank. Tapping a follower of user type 2 opens PersonActivity.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventFollowersAdapter;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerEventFollower;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventFollower;
import com.bj8264.alvetor.android.network.Event.request.FindEventFollowerList;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EventFollowersActivity extends BaseActivity implements EventFollowersAdapter.OnItemClickListener, AutoLoadMore.OnLoadMoreListener, FindEventFollowerList.ISetCustomerEventFollower {
    /**
     * Passed with every request and checked in netSuccess and netError, so only this list's
     * requests toggle the loading view's hint.
     */
    private static final int REQUEST_EVENT_FOLLOW = 0;

    @InjectView(R.id.recyclerview_event_followers)
    RecyclerView mRcEventFollowers;
    @InjectView(R.id.event_followers_hint_page_empty)
    LinearLayout mLlHint;
    @InjectView(R.id.tvw_hint_page_empty)
    TextView mTvEmpty;

    @InjectView(R.id.linearlayout_event_follower_loading)
    LinearLayout mLlLoading;


    private EventFollowersAdapter mEventFollowersAdapter;
    /**
     * The adapter holds this same instance from initRecyclerView, so it must be cleared or
     * appended to in place, never replaced, or the list on screen stops updating.
     */
    private List<EventFollower> mEventFollowerList;

    /**
     * The next-page cursor from getNext(); null or blank means there are no more pages, and
     * onLoadMore then sends nothing.
     */
    private String page;
    /**
     * Defaults to 0 when the starting intent carries no "tid".
     */
    private Long mTid;
    private AutoLoadMore mAutoLoadMore;


    private LinearLayout back;
    private TextView text_finish;
    private TextView text_back;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_followers);
        // initData must come first because initRecyclerView hands mEventFollowerList to the
        // adapter and refresh reads mTid.
        initData();
        initView();
        initRecyclerView();
    }

    private void initData() {
        mEventFollowerList = new ArrayList<EventFollower>();
        mTid = getIntent().getLongExtra("tid", 0);
    }

    private void initView() {
        getActionBar().hide();
        View view = findViewById(R.id.include_widget_common_top1);
        back = (LinearLayout) view.findViewById(R.id.layout_back);
        text_finish = (TextView) view.findViewById(R.id.text_finish);
        text_back = (TextView) view.findViewById(R.id.text_back);
        text_back.setText(getString(R.string.event_follower));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_finish.setVisibility(View.GONE);


    }


    private void initRecyclerView() {
        // Stays visible until netSuccess or netError hides it.
        mLlLoading.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcEventFollowers.setLayoutManager(linearLayoutManager);

        mAutoLoadMore = new AutoLoadMore(this);
        mRcEventFollowers.setOnScrollListener(mAutoLoadMore);
        mEventFollowersAdapter = new EventFollowersAdapter(this, mEventFollowerList);
        mEventFollowersAdapter.setOnItemClickListener(this);
        mRcEventFollowers.setAdapter(mEventFollowersAdapter);

        // The first request must come after mAutoLoadMore exists, because refresh calls
        // setPreviousTotal on it.
        refresh();
    }

    @Override
    public void onItemClick(View v, int position) {
        MobclickAgent.onEvent(this, "activity_detail_viewllist_user_click");
        // position indexes mEventFollowerList directly, which is the list the adapter draws from.
        EventFollower eventFollower = mEventFollowerList.get(position);
        // The analytics event is sent for every tap, but only usertype 2 leads anywhere; other
        // rows do nothing else.
        if (eventFollower.getUsertype() == 2) {
            Intent intent = new Intent(this, PersonActivity.class);
            intent.putExtra("user_name", eventFollower.getUsername());
            intent.putExtra("user_id", Long.valueOf(eventFollower.getUserid()));
            intent.putExtra("headicon", eventFollower.getAvatar());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void refresh() {

        // Reset before asking for the first page, which is the request made with a null page
        // argument.
        mAutoLoadMore.setPreviousTotal(0);
        new FindEventFollowerList(EventFollowersActivity.this, mTid, null, this, REQUEST_EVENT_FOLLOW).commit();
    }

    @Override
    public void onLoadMore() {
        // A cursor of "" or only spaces counts as the end, just like null.
        if (page != null && !page.trim().equals("")) {
            new FindEventFollowerList(EventFollowersActivity.this, mTid, page, this, REQUEST_EVENT_FOLLOW).commit();
        }

    }

    @Override
    public void listClear() {
        mEventFollowerList.clear();
    }

    @Override
    public void setCustomerEventFollower(CustomerEventFollower customerEventFollower) {
        // Rows are appended, so two pages of 20 give 40 rows; emptying happens only through
        // listClear.
        mEventFollowerList.addAll(customerEventFollower.getFollowers());
        page = customerEventFollower.getNext();
        mEventFollowersAdapter.notifyDataSetChanged();
    }

    @Override
    public void netSuccess(int requestCode) {
        mLlLoading.setVisibility(View.GONE);
        if (requestCode == REQUEST_EVENT_FOLLOW) {
            // Both branches look at the whole list, so a later page's success or failure leaves
            // the rows already shown in place, and the hint appears only while the list is empty.
            if (mEventFollowerList.size() > 0) {
                mLlHint.setVisibility(View.GONE);
            } else {
                mTvEmpty.setText(getResources().getString(R.string.club_event_empty));
                mLlHint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void netError(int requestCode, DataError err) {
        mLlLoading.setVisibility(View.GONE);
        if (requestCode == REQUEST_EVENT_FOLLOW) {
            if (mEventFollowerList.size() > 0) {
                mLlHint.setVisibility(View.GONE);
            } else {
                // The same hint view is used for errors and for empty results, with different
                // text; compare the club_event_empty text set in netSuccess.
                mTvEmpty.setText(getResources().getString(R.string.failed_to_request_data));
                mLlHint.setVisibility(View.VISIBLE);
            }
        }
    }
}
