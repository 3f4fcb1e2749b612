/*
 * Shows a pull-to-refresh, auto-paging list of nearby users that can be filtered by sex. The list
 * is seeded from a local database copy, and fresh results are written back to it. onCreate builds
 * the action bar, then initData loads the cached rows into mList, wires the RecyclerView, adapter
 * and AutoLoadMore, and calls onRefresh for the first request. Each request is a
 * FindRecommentNearUserList given this activity as its ICustomerNearUserList, so results arrive
 * through listClear and listAddAll, and completion through netSuccess or netError, which update
 * the empty view and notify the adapter. A sex chosen in the popup menu is stored in mSex and
 * carried by every later request. After a list clear, the next batch is saved on a background
 * thread, with two flags guarding the shared vector.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.RecommendNearUserAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerNearUserList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerNearUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.orientation.request.FindRecommentNearUserList;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.LocationGPS;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * @Description 附近的人列表
 */
public class RecommendNearUserActivity extends BaseActivity implements ICustomerNearUserList,
        RecommendNearUserAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, AutoLoadMore.OnLoadMoreListener, BaseActivity.IRefreshEmptyViewListener {

    private static final String TAG = "RecommendNearUserActivity";

    /**
     * Request code given to every FindRecommentNearUserList here; netSuccess and netError receive
     * it but do not check it.
     */
    private static final int REQUEST_RECOMMEND_NEAR_USER = 1;

    private ZwActionBar mActionBar;

    private PopupWindow mPopupWindow;

    private View mPopupWindowView;

    private TextView mShowAll;
    private TextView mShowMale;
    private TextView mShowFemale;
    private View mPopMenuHead2;
    private View mPopMenuHead3;

    @InjectView(R.id.rv_list)
    RecyclerView recyclerView;

    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    private RecommendNearUserAdapter mAdapter;

    /**
     * Backing list shared with the adapter by reference, so the adapter only shows changes after
     * setEmptyView calls notifyDataSetChanged.
     */
    private List<CustomerNearUser> mList;

    //当前筛选的性别： null 全部 0 女 1 男
    private String mSex = null;

    private AutoLoadMore autoLoadMore;

    /**
     * Page counter for load-more; listClear sets it back to 1, so the first onLoadMore after a
     * clear asks for page 2.
     */
    private int page = 1;

    @InjectView(R.id.textview_option)
    TextView mTvOption;

    //加载位置信息
    private LocationGPS mLocationGPS;

    //处理数据库
    private Boolean mIsAddToDatabase = false; //false表示不可以加入数据库
    private Boolean mIsAddComplete = true; //true表示加入数据已经完成，可以清空队列

    /**
     * Holds the users queued for the next database write; the background thread reads it in
     * addToDatabase while the UI thread may still add to it.
     */
    public Vector<CustomerNearUser> mCustomerNearUserVector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_list);
        getActionBar().hide();
        initActionBar();
        // Runs before initData so the reflection change is in place before any menu is built.
        getOverflowMenu();

        initData();
    }

    private void initActionBar() {
        mPopupWindowView = LayoutInflater.from(this).inflate(R.layout.widget_popup_menu, null);
        //ActionBar
        mActionBar = getCustomerActionBar();
        mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        mActionBar.setTitle("附近的人"); //title
        mActionBar.addAction(new RightClickAction());
    }

    @Override
    public void OnRefreshEmptyView() {
        onRefresh();
    }

    /**
     * The popup and its item listeners are created once, on the first tap, and reused on later
     * taps.
     */
    private void onMoreClick() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mPopupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            initShowFilter(mPopupWindowView);
        }
        mPopupWindow.setAnimationStyle(R.style.popw_top_in_out_anim_style); //设置动画效果
        // A background is set on the popup; without one, touches outside a focusable PopupWindow
        // may not dismiss it on older platforms.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.showAsDropDown(mTvOption, 0, 0);
    }

    /**
     * Uses reflection to set ViewConfiguration's private static sHasPermanentMenuKey to false, so
     * the device is treated as having no hardware menu key. If the field is missing or
     * inaccessible, the exception is caught and only printed, and the screen carries on.
     */
    private void getOverflowMenu() {

        try {

            ViewConfiguration config = ViewConfiguration.get(this);

            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");

            if (menuKeyField != null) {

                menuKeyField.setAccessible(true);

                menuKeyField.setBoolean(config, false);

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Cached rows go into mList before the adapter is built, so they show while the first network
     * request is pending.
     */
    private void initData() {
        mList = new ArrayList<CustomerNearUser>();
        mCustomerNearUserVector = new Vector<CustomerNearUser>();
        //加载本地数据库
        initLocalData();

        this.swipeContainer.setOnRefreshListener(this);
        this.swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置adapter
        mAdapter = new RecommendNearUserAdapter(this, recyclerView, mList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        //加载更多事件
        autoLoadMore = new AutoLoadMore(this);
        // autoLoadMore must already exist here because onRefresh, called just below, resets it;
        // reversing these steps would throw a NullPointerException.
        recyclerView.setOnScrollListener(autoLoadMore);

        //网络加载等待
        showEmptyLoading();

        //第一次加载数据
        onRefresh();

        // Kept only so onPause can stop location updates.
        mLocationGPS = LocationGPS.getInstance(this);
    }

    /**
     * Filter items: show all sets mSex to null, male sets "1", female sets "0". Each one requests
     * the first page with the new filter. Like onRefresh, they also reset autoLoadMore.
     */
    private void initShowFilter(View mPopupWindowView) {
        mShowAll = (TextView) mPopupWindowView.findViewById(R.id.tvw_popup_menu_item1);
        mPopMenuHead2 = mPopupWindowView.findViewById(R.id.view_pop_menu_head_2);
        mShowMale = (TextView) mPopupWindowView.findViewById(R.id.tvw_popup_menu_item2);
        mPopMenuHead3 = mPopupWindowView.findViewById(R.id.view_pop_menu_head_3);
        mShowFemale = (TextView) mPopupWindowView.findViewById(R.id.tvw_popup_menu_item3);

        mShowAll.setText(R.string.show_all);
        mShowAll.setVisibility(View.VISIBLE);
        mShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mSex = null;
                // Resetting the previous total and loading state lets AutoLoadMore fire again on a
                // list that is about to be refilled from the first page.
                autoLoadMore.setPreviousTotal(0);
                autoLoadMore.resetLoading();
                // Shows the spinner by hand, because this refresh does not start from the swipe
                // gesture.
                swipeContainer.setRefreshing(true);
                //请求数据
                new FindRecommentNearUserList(RecommendNearUserActivity.this, RecommendNearUserActivity.this, REQUEST_RECOMMEND_NEAR_USER, mSex, null).commit();
            }
        });

        mPopMenuHead2.setVisibility(View.VISIBLE);
        mShowMale.setText(R.string.show_male);
        mShowMale.setVisibility(View.VISIBLE);
        mShowMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mSex = "1";
                autoLoadMore.setPreviousTotal(0);
                autoLoadMore.resetLoading();
                swipeContainer.setRefreshing(true);
                //请求数据
                new FindRecommentNearUserList(RecommendNearUserActivity.this, RecommendNearUserActivity.this, REQUEST_RECOMMEND_NEAR_USER, mSex, null).commit();
            }
        });

        mPopMenuHead3.setVisibility(View.VISIBLE);
        mShowFemale.setText(R.string.show_female);
        mShowFemale.setVisibility(View.VISIBLE);
        mShowFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mSex = "0";
                autoLoadMore.setPreviousTotal(0);
                autoLoadMore.resetLoading();
                swipeContainer.setRefreshing(true);
                //请求数据
                new FindRecommentNearUserList(RecommendNearUserActivity.this, RecommendNearUserActivity.this, REQUEST_RECOMMEND_NEAR_USER, mSex, null).commit();
            }
        });
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The page is increased before the request, so the value sent is the page being fetched.
        page++;
        new FindRecommentNearUserList(this, this, REQUEST_RECOMMEND_NEAR_USER, mSex, "&page=" + page).commit();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Same reset as the filter items; the request carries the current mSex, so a
        // pull-to-refresh keeps the chosen filter.
        autoLoadMore.setPreviousTotal(0);
        autoLoadMore.resetLoading();
        //向服务端请求数据
        new FindRecommentNearUserList(this, this, REQUEST_RECOMMEND_NEAR_USER, mSex, null).commit();
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position indexes mList directly; rows with no UserBasicDto ignore the click.
        UserBasic user = mList.get(position).getUserBasicDto();
        if (user == null) {
            return;
        }
        Intent intent = new Intent(this, PersonActivity.class);
        intent.putExtra("user_name", user.getName());
        intent.putExtra("user_id", user.getUserId());
        intent.putExtra("headicon", user.getPicUrl());
        startActivity(intent);
    }

    @Override
    public void netSuccess(int requestCode) {
        hideEmptyLoading();
        swipeContainer.setRefreshing(false);
        // Tag 0 marks a successful load, and netError passes 1; showBaseEmptyView receives the tag
        // only when the list is empty.
        setEmptyView(0);
    }

    @Override
    public void netError(int requestCode, DataError error) {
        hideEmptyLoading();
        swipeContainer.setRefreshing(false);
        setEmptyView(1);
    }

    /**
     * Cached or earlier rows suppress the empty view, so a failed refresh still leaves them
     * visible.
     */
    private void setEmptyView(int tag) {
        if (mList.size() > 0) {
            hideBaseEmptyView();
        } else {
            setEmptyViewTitle(getResources().getString(R.string.no_near_user));
            showBaseEmptyView(tag, this);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void listAddAll(List<CustomerNearUser> list) {
        boolean isContainAUser;
        // Each incoming user is checked against every row already in mList, including rows added
        // earlier in this batch. For example, if mList holds ids 5 and 7 and the batch is 7, 9, 9,
        // only one 9 is added.
        for (CustomerNearUser aNearUser : list) {
            isContainAUser = false;
            for (CustomerNearUser oldNearUser : mList) {
                // The null check sits inside the inner loop, so an entry without a UserBasicDto is
                // skipped only when mList already has rows; on an empty list it is added.
                if (aNearUser.getUserBasicDto() != null ) {
                    if ( oldNearUser.getUserBasicDto() != null && aNearUser.getUserBasicDto().getUserId() == oldNearUser.getUserBasicDto().getUserId() ) {
                        isContainAUser = true;
                    }
                }  else {
                    //表示没有用户
                    isContainAUser = true;
                }

            }
            if (!isContainAUser) {
                //添加到当前用户列表
                mList.add(aNearUser);
                //没有处理完成时，不插入数据库
                if (mIsAddComplete) {
                    // Users are queued only while no write is running, so the background thread
                    // never sees the vector grow mid-write.
                    mCustomerNearUserVector.add(aNearUser);
                }
            }
        }

        //写入到数据库
        if (mIsAddToDatabase) {
            // Cleared at once, so only the first batch after a listClear starts a write; load-more
            // batches are queued but wait until the next clear.
            mIsAddToDatabase = false;
            // If a write is still running, no second thread starts; the flag is already false, so
            // this batch is not written.
            if (mIsAddComplete) {
                mIsAddComplete = false;
                //在后台线程写入数据库
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs off the UI thread so the database write does not block scrolling.
                        try {
                            addToDatabase();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("FeedFragment", "往数据库添加数据失败：" + e.toString());
                            mIsAddComplete = true;
                        }

                    }
                }).start();
            }
        }
    }

    /**
     * Synchronized on the activity. If the write throws, the calling thread sets mIsAddComplete
     * back to true, so later batches can still be queued and written.
     */
    private synchronized void addToDatabase() {
        //写入到数据库
        DBHelper.getInstance(this).addPeopleNearbyToDB(mCustomerNearUserVector);
        mIsAddComplete = true;
    }

    private void initLocalData() {
        //加载本地数据库
        try {
            // Clears first so a repeated call does not double the cached rows; a failed read
            // leaves the list empty.
            mList.clear();
            List<CustomerNearUser> customerNearUserList = DBHelper.getInstance(this).getPeopleNearby();
            if (customerNearUserList != null) {
                mList.addAll(customerNearUserList);
            }
        } catch (Exception e) {
            Log.e("PeopleNearby", "加载本地数据库-附近的人失败" + e.toString());
        }
    }


    @Override
    public void listClear() {
        // Called before a fresh first page arrives; resetting page here keeps load-more numbering
        // in step with the new list.
        page = 1;
        mList.clear();
        if (mIsAddComplete) {
            mCustomerNearUserVector.clear(); //添加操作不在进行中，开始添加新的数据
        }
        mIsAddToDatabase = true; //下次添加数据时写入数据库
    }

    /**
     * Paging here uses the page counter, so the server cursor is not needed and is ignored.
     */
    @Override
    public void setNext(String next) {
    }

    private class RightClickAction extends ZwActionBar.AbstractAction {
        public RightClickAction() {
            super(R.drawable.icon_yue_ban_filter);
        }

        @Override
        public void performAction(View view) {
            onMoreClick();
        }
    }

    @Override
    protected void onPause() {
        // Ends the analytics session for this screen before the superclass pause runs.
        MobclickAgent.onPause(this);
        //关闭定位
        if (mLocationGPS != null) {
            mLocationGPS.stopLocation();
        }
        super.onPause();
    }
}
