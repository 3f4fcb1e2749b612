/*
 * Shows a pull-to-refresh, auto-paging list of recommended users, paged by a server-supplied
 * cursor. onCreate reads the "type" extra to choose the title and whether a finish action appears,
 * then initRecyclerView wires the adapter and AutoLoadMore and starts the first request. Each
 * FindRecommendUserList request uses code 4 and reports back through listClear, listAddAll and
 * setNext, and then netSuccess or netError, which refresh the empty view and the adapter. The
 * finish action and the back key both open a dialog that may send the user's contacts, then move
 * on to AlvetorActivity and close this screen.
 */
package com.bj8264.alvetor.android.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.RecommendUserInfoAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.interfaces.ICustomerRecommendUserList;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.recommend.request.FindRecommendUserList;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 推荐关注列表
 */
public class RecommendUserActivity extends BaseActivity implements ICustomerRecommendUserList, IFinish,
        RecommendUserInfoAdapter.OnItemClickListener, AutoLoadMore.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseActivity.IRefreshEmptyViewListener {

    public static String TAG = "RecommendUserActivity";

    @InjectView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSrlRecommendUser;
    @InjectView(R.id.recyclerview)
    RecyclerView mRvRecommendUser;

    private RecommendUserInfoAdapter mAdapter;

    private List<CustomerRecommendUser> list;

    private AutoLoadMore mAutoLoadMore;

    /**
     * Cursor for the next page, stored by setNext; null or empty means no further pages are
     * requested.
     */
    private String next;

    /**
     * Defaults to 2 when the extra is absent. Type 1 shows the caller's title and no finish
     * action; any other value shows the fixed title and the finish action.
     */
    private int mType;

    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        setContentView(R.layout.activity_swiperefreshlayout_and_recyclerview);
        initActionBar();
        initData();
        initRecyclerView();
    }

    private void initActionBar() {
        getActionBar().hide();
        ZwActionBar zwActionBar = getCustomerActionBar();
        zwActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        //设置类型
        mType = getIntent().getIntExtra("type", 2);
        if (mType == 1) {
            mTitle = getIntent().getStringExtra("title");
            if (!StringUtils.isStringEmpty(mTitle)) {
                zwActionBar.setTitle(mTitle);
            }
        } else {
            zwActionBar.setTitle(R.string.recommend_user);
            zwActionBar.addAction(new RightClickAction());
        }
    }

    @Override
    public void OnRefreshEmptyView() {
        onRefresh();
    }

    private class RightClickAction extends ZwActionBar.AbstractAction {
        public RightClickAction() {
            // Built as a text action from a string resource, unlike the icon action in the
            // nearby-users screen.
            super(getResources().getString(R.string.action_finish));
        }

        @Override
        public void performAction(View view) {
            into();
        }
    }

    private void initData() {
        list = new ArrayList<>();
    }

    private void initRecyclerView() {
        mSrlRecommendUser.setOnRefreshListener(this);
        mSrlRecommendUser.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvRecommendUser.setLayoutManager(linearLayoutManager);

        // The list is passed by reference, so listAddAll and listClear change what the adapter
        // shows once it is notified.
        mAdapter = new RecommendUserInfoAdapter(this, mRvRecommendUser, list, mType, 2);
        mAdapter.setOnItemClickListener(this);
        mRvRecommendUser.setAdapter(mAdapter);
        //加载更多事件
        mAutoLoadMore = new AutoLoadMore(this);
        mRvRecommendUser.setOnScrollListener(mAutoLoadMore);

        // Shows the loading state before the first request, and netSuccess or netError hides it
        // again.
        showEmptyLoading();
        onRefresh();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Stops load-more once the server gives no cursor, so scrolling to the end of the last
        // page sends nothing.
        if (!StringUtils.isStringEmpty(next)) {
            //向服务端请求数据
            //发送请求
            new FindRecommendUserList(this, this, next, 4).commit();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Passing null as the cursor requests the first page; the reply then replaces the list
        // through listClear and listAddAll.
        mAutoLoadMore.setPreviousTotal(0);
        //向服务端请求数据
        new FindRecommendUserList(this, this, null, 4).commit();
    }

    /**
     * 导入通讯录好友
     */
    private void into() {
        // Both buttons start AlvetorActivity and close this screen. Confirm first tries to send the
        // user's contacts.
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setMessage(R.string.up_contact);
        builder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A failure while sending contacts is caught and only printed, so the user
                        // still moves on to AlvetorActivity.
                        try {
                            Utils.SendUserContacts(RecommendUserActivity.this, RecommendUserActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(RecommendUserActivity.this, AlvetorActivity.class);
                        RecommendUserActivity.this.startActivity(intent);
                        dialog.dismiss();
                        RecommendUserActivity.this.finish();
                    }
                }
        );
        builder.setNegativeButton(R.string.not_permit,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(RecommendUserActivity.this, AlvetorActivity.class);
                        RecommendUserActivity.this.startActivity(intent);
                        dialog.dismiss();
                        RecommendUserActivity.this.finish();
                    }
                }
        );
        builder.create().show();
    }

    /**
     * Required by IFinish; it does nothing here.
     */
    @Override
    public void iFinish() {
    }

    @Override
    public void netSuccess(int requestCode) {
        hideEmptyLoading();
        mSrlRecommendUser.setRefreshing(false);
        // Only replies with code 4, the code both requests here use, update the empty view and
        // notify the adapter.
        if (requestCode == 4) {
            setEmptyView(0);
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {
        hideEmptyLoading();
        mSrlRecommendUser.setRefreshing(false);
        if (requestCode == 4) {
            setEmptyView(1);
        }
    }

    /**
     * EmptyView
     */
    private void setEmptyView(int tag) {
        // Tag 0 follows a success and 1 an error; the empty view shows only when no rows are
        // loaded.
        if (list.size() > 0) {
            hideBaseEmptyView();
        } else {
            setEmptyViewTitle(getResources().getString(R.string.recommend_user_empty));
            showBaseEmptyView(tag, this);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void listAddAll(List<CustomerRecommendUser> list) {
        // Appends with no duplicate check, unlike the nearby-users screen; the adapter is notified
        // later in setEmptyView.
        this.list.addAll(list);
    }

    @Override
    public void listClear() {
        this.list.clear();
    }

    @Override
    public void setNext(String next) {
        // Overwritten on every reply, so an empty or null value from the last page ends paging.
        this.next = next;
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the same dialog as the finish action and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            into();
            return true;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position indexes the backing list, which the adapter shows in the same order.
        UserBasic user = list.get(position).getUserBasic();
        Intent intent = new Intent(this, PersonActivity.class);
        intent.putExtra("user_name", user.getName());
        intent.putExtra("user_id", user.getUserId());
        intent.putExtra("headicon", user.getPicUrl());
        startActivity(intent);
    }

}
