/*
 * Shows the current user's events in a list with two tabs, joined (type 15) and favourited (type
 * 16). getEventList and onLoadMore send a FindMyEventListByUserId request with this activity as
 * its callback. Results come back through setMyEventList, which appends without duplicates to
 * mMyEventList and the parallel id list, and through setNext, which stores the paging cursor.
 * netSuccess and netError then update the loading view, the empty hint and the refresh spinner.
 * Requests are only sent for the joined type; choosing favourites clears the list. Tapping an item
 * opens EnrollDetailActivity, whose result either patches one entry or reloads the list.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventHelperAdapter;
import com.bj8264.alvetor.android.it.IEventList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerEventEnroll;
import com.bj8264.alvetor.android.models.customer.CustomerEventNearby;
import com.bj8264.alvetor.android.net.FindMyEventListByUserId;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyEventActivity extends BaseActivity implements View.OnClickListener, IEventList,
        EventHelperAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, AutoLoadMore.OnLoadMoreListener {

    /**
     * 打开报名详情页的请求码
     */
    private static final int ACTION_ENROLL_DETAIL = 0;

    /**
     * Request code passed with every list request made here, for the first page and for later
     * pages.
     */
    private static final int REQUEST_MY_EVENT = 1;

    private static final int REQUEST_MY_COLLECTED_EVENT = 1;
    /**
     * 活动的类型，代表请求时的活动类型：16 为收藏，15 为参加
     */
    private int mEventType = 15;
    /**
     * 刷新所有数据的类型
     */
    public static final int FLAG_REFRESH_ALL = 0;
    /**
     * 刷新单个数据的类型
     */
    public static final int FLAG_REFRESH_ONE = 1;

    /**
     * Paging cursor stored by setNext; onLoadMore treats null or blank as no further pages.
     */
    private String next;

    /**
     * Index-aligned with mMyEventList: entry j here is the enroll id of entry j there. Both lists
     * are cleared together in listClear and appended together in setMyEventList.
     */
    public List<Long> mMyEventIdList;
    public List<CustomerEventEnroll> mMyEventList;
    /**
     * Built over the same list object as mMyEventList, so that list is always changed in place and
     * never replaced; notifyDataSetChanged then shows the change.
     */
    public EventHelperAdapter mMyEventAdapter;

    @InjectView(R.id.layout_back)
    LinearLayout backLayout;
    @InjectView(R.id.text_back)
    TextView backText;
    @InjectView(R.id.text_finish)
    TextView finishText;

    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @InjectView(R.id.rv_list)
    RecyclerView mRvEvent;

    @InjectView(R.id.list_empty_text)
    TextView emptyText;
    @InjectView(R.id.linear_lay_hint)
    LinearLayout hintLayout;
    @InjectView(R.id.layout_loading)
    LinearLayout loadLayout;


    @InjectView(R.id.tvw_my_event_join)
    TextView mTvwEventJoin;
    @InjectView(R.id.vw_my_event_join_indicator)
    View mVwEventJoinIndicator;
    @InjectView(R.id.tvw_my_event_favorite)
    TextView mTvwEventFavorite;
    @InjectView(R.id.vw_my_event_favorite_indicator)
    View mVwEventFavoriteIndicator;

    /**
     * Scroll listener on the list that triggers onLoadMore; its previous total is reset to 0
     * before each load from the start.
     */
    private AutoLoadMore autoLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initRecyclerView runs last because it creates autoLoadMore and the adapter and then
        // sends the first request, which needs both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_event);
        initView();
        initSwipeRefresh();
        initRecyclerView();
    }

    /**
     * 初始化界面，绑定响应事件
     */
    private void initView() {
        finishText.setVisibility(View.GONE);
        backText.setText(getResources().getString(R.string.my_event));

        backLayout.setOnClickListener(this);

        // Joined tab: the indicators switch on every tap, but the list is cleared and reloaded
        // only when the type actually changes, so tapping the active tab does not reload.
        mTvwEventJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVwEventJoinIndicator.setVisibility(View.VISIBLE);
                mVwEventFavoriteIndicator.setVisibility(View.GONE);

                if (mEventType != 15) {
                    mEventType = 15;
                    listClear();
                    getEventList();
                }
            }
        });

        // Favourites tab: clears the list and calls getEventList. That method sends nothing for
        // type 16, so the list stays empty.
        mTvwEventFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVwEventJoinIndicator.setVisibility(View.GONE);
                mVwEventFavoriteIndicator.setVisibility(View.VISIBLE);

                if (mEventType != 16) {
                    mEventType = 16;
                    listClear();
                    getEventList();
                }
            }
        });
    }

    private void initSwipeRefresh() {
        swipeContainer.setOnRefreshListener(this);

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void initRecyclerView() {
        // The loading layout stays visible until netSuccess or netError hides it.
        loadLayout.setVisibility(View.VISIBLE);

        mMyEventList = new ArrayList<CustomerEventEnroll>();
        mMyEventIdList = new ArrayList<Long>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvEvent.setLayoutManager(linearLayoutManager);

        autoLoadMore = new AutoLoadMore(this);
        mRvEvent.setOnScrollListener(autoLoadMore);

        mMyEventAdapter = new EventHelperAdapter(this, mMyEventList);
        mMyEventAdapter.setOnItemClickListener(this);
        mRvEvent.setAdapter(mMyEventAdapter);

        // First load for the default type 15.
        getEventList();
    }

    private void getEventList() {
        // Sets the scroll listener's recorded total back to 0 to match a list being loaded from
        // the start.
        autoLoadMore.setPreviousTotal(0);

        Long userId = Utils.getCurrentUserId(this);

        // 收藏的活动不在此请求，只请求参加的活动
        if (mEventType != 16) {
            // The second argument is the paging cursor: null here asks for the first page, while
            // onLoadMore passes next.
            FindMyEventListByUserId findMyEventListByUserId = new FindMyEventListByUserId(this,
                    null, userId, mEventType, this, REQUEST_MY_EVENT, null);
            findMyEventListByUserId.commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void listClear() {
        // Both lists are cleared together so ids and entries stay aligned by index.
        mMyEventIdList.clear();
        mMyEventList.clear();

        mMyEventAdapter.notifyDataSetChanged();
    }

    /**
     * Appends only entries whose enroll id is not already stored, checking each incoming entry
     * against all ids in mMyEventIdList. For example, with stored ids [3, 5] and incoming ids [5,
     * 7], only 7 is appended and the ids become [3, 5, 7]. The adapter is not notified here;
     * netSuccess does that.
     */
    @Override
    public void setMyEventList(List<CustomerEventEnroll> list) {

        Log.e("list size", list.size() + " ---");
        //数据去重
        for (int i = 0; i < list.size(); i++) {
            boolean flag = false;
            for (int j = 0; j < mMyEventList.size(); j++) {
                if (list.get(i).getActivitieEnrollEntry().getId() == mMyEventIdList.get(j)) {
                    flag = true;
                }
            }
            // The entry and its id are added in the same step to keep the two lists the same
            // length.
            if (!flag) {
                mMyEventList.add(list.get(i));
                mMyEventIdList.add(list.get(i).getActivitieEnrollEntry().getId());
            }
        }
    }

    @Override
    public void setNearbyEventList(List<CustomerEventNearby> list) {
    }

    @Override
    public void setNext(String next) {
        this.next = next;
    }

    /**
     * 请求成功处理
     *
     * @param requestCode
     */
    @Override
    public void netSuccess(int requestCode) {
        // Runs after a successful request: hides the loader, stops the swipe spinner and shows the
        // empty hint only when nothing has been loaded.
        loadLayout.setVisibility(View.GONE);

        swipeContainer.setRefreshing(false);

        if (mMyEventList.size() > 0) {
            hintLayout.setVisibility(View.GONE);
        } else {
            emptyText.setText("还没有参加活动");
            hintLayout.setVisibility(View.VISIBLE);
        }

        // This redraw is where rows appended by setMyEventList become visible.
        mMyEventAdapter.notifyDataSetChanged();
    }

    /**
     * 请求失败处理
     *
     * @param requestCode
     * @param ex
     */
    @Override
    public void netError(int requestCode, DataError ex) {
        // On failure, items already loaded stay visible; the hint appears only when the list is
        // empty.
        loadLayout.setVisibility(View.GONE);

        swipeContainer.setRefreshing(false);

        if (mMyEventList.size() > 0) {
            hintLayout.setVisibility(View.GONE);
        } else {
            // Uses the error's reason when one is given, otherwise a generic failure string.
            emptyText.setText(ex == null ? getResources().getString(R.string.failed_to_request_data) : ex.getErrorReason());
            hintLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStateClick(int position) {
        // The state and apply buttons open the same detail page as tapping the row.
        onEventClick(position);
    }

    @Override
    public void onApplyClick(int position) {
        onEventClick(position);
    }

    @Override
    public void onEventClick(int postion) {
        // position must index mMyEventList, which is the list the adapter shows.
        CustomerEventEnroll customerEvent = mMyEventList.get(postion);

        Intent intent = new Intent(this, EnrollDetailActivity.class);
        // "user" and "leader" both carry the leader entry.
        intent.putExtra("user", (Parcelable) customerEvent.getLeaderEntry());
        intent.putExtra("enroll", customerEvent.getActivitieEnrollEntry());
        intent.putExtra("leader", (Parcelable) customerEvent.getLeaderEntry());
        intent.putExtra("event", customerEvent.getActivitieEntry());
        intent.putExtra("batch", customerEvent.getActivitieBatchEntry());
        intent.putExtra("flag", false);
        // Sent so the detail page can return it, letting onActivityResult update just this row.
        intent.putExtra("position", postion);
        // Request code matched in onActivityResult.
        startActivityForResult(intent, ACTION_ENROLL_DETAIL);
    }


    @Override
    public void onLoadMore() {
        Long userId = Utils.getCurrentUserId(this);
        //加载更多
        Log.e("onLoadMore", "next" + next);
        // A null or blank cursor means there are no more pages, so nothing is requested.
        if (next == null || next.trim().equals("")) {
            return;
        }

        // 收藏的活动不在此请求，只请求参加的活动
        if (mEventType != 16) {
            // Passes the stored cursor; the results are merged through setMyEventList, so ids
            // already shown are skipped.
            FindMyEventListByUserId findMyEventListByUserId = new FindMyEventListByUserId(this,
                    next, userId, mEventType, this, REQUEST_MY_EVENT, null);
            findMyEventListByUserId.commit();
        }
    }

    @Override
    public void onRefresh() {
        // The list is not cleared first, so reloaded entries merge through the duplicate check.
        getEventList();
        // For type 16 no request is sent, so netSuccess and netError never run; the spinner has to
        // be stopped here instead.
        if (mEventType == 16) {
            swipeContainer.setRefreshing(false);
        }
    }

    /**
     * 1、刷新从活动详情页返回时指定位置的活动
     * 2、刷新整体数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == ACTION_ENROLL_DETAIL) {
            // A flag missing from the result reads as -1, which matches neither refresh type, so
            // nothing changes.
            int flag = data.getIntExtra("flag", -1);
            if (flag == FLAG_REFRESH_ONE) {
                int keyPos = data.getIntExtra("position", -1);
                String cancleReason = data.getStringExtra("reason");
                //刷新单条数据
                mMyEventList.get(keyPos).getActivitieEnrollEntry().setCancleReason(cancleReason);
                mMyEventList.get(keyPos).getActivitieEnrollEntry().setState(1);
                mMyEventAdapter.notifyDataSetChanged();
            } else if (flag == FLAG_REFRESH_ALL) {
                // A full refresh goes through onRefresh, which reloads for the current type.
                onRefresh();
            }
        }


    }
}
