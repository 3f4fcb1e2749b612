/*
 * Lists users of targetUserId page by page in one of two modes picked by type: 0 uses the
 * "followed" title and empty text, and any other value uses the "follower" ones; type is also sent
 * with every request. Every load goes through FindUserListByUserId with this activity as callback,
 * where a null cursor asks for the first page and the stored next cursor asks for the following
 * one. The request reports back through userListClear, userListAddAll and userListSetNext, which
 * change list and next. It then calls netSuccess or netError, which end the pull gesture and
 * choose between the list and the empty view.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.UserListAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerUserList;
import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.userRelation.request.FindUserListByUserId;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends BaseActivity implements ICustomerUserList, BaseActivity.IRefreshEmptyViewListener {
    public static final String TAG = "UserListActivity";
    /**
     * Every request uses this one code, and netSuccess and netError do not check it, so replies
     * are handled in whatever order they arrive.
     */
    private static final int REQUEST_USER_LIST = 1;

    private List<CustomerUser>   list;
    private ListView             listview;
    private UserListAdapter      adapter;
    private PullToRefreshListView pullListView;
    /**
     * Paging cursor from the latest reply, null until userListSetNext is first called. Pull-up
     * sends it to fetch the following page, and netSuccess passes it to
     * Utils.setPullToRefreshMode.
     */
    private String               next;

    private int                  type;
    private Long                 targetUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_list);
        getActionBar().hide();
        getIntentData();
        initActionBar();
        initView();
        initData();
        initListener();
    }

    private void getIntentData() {
        type = getIntent().getIntExtra("type", 0);
        // A missing extra gives 0, boxed into the Long field.
        targetUserId = getIntent().getLongExtra("targetUserId", 0);
    }

    private void initActionBar() {
        ZwActionBar anActionBar = this.getCustomerActionBar();
        anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));

        if (type == 0) {
            anActionBar.setTitle(getString(R.string.profile_followed));
        } else {
            anActionBar.setTitle(getString(R.string.profile_follower));
        }
    }

    private void initView() {
        pullListView = (PullToRefreshListView) findViewById(R.id.listview_person_list);
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "ONITEM CLICK");
                Toast.makeText(getApplication(),
                        ((CustomerUser) adapter.getItem(position)).getUserBasic().getName(), Toast.LENGTH_SHORT)
                        .show();
            }
        });
        listview = pullListView.getRefreshableView();
    }

    private void initData() {
        list = new ArrayList<CustomerUser>();
        // list is the collection the userList callbacks edit; setEmptyView then calls
        // notifyDataSetChanged on this adapter.
        adapter = new UserListAdapter(this, list, listview, false);
        listview.setAdapter(adapter);
        listview.setDivider(null);
        // 只有上拉加载更多功能
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //开始向网络请求用户信息并且加载出LoadingView
        showEmptyLoading();
        // 请求服务器，获取数据
        new FindUserListByUserId(this, null , targetUserId, type, this, REQUEST_USER_LIST, null).commit();
    }

    private void initListener() {
        // 设置PullToRefresh监听器，实现向下拉、向上推的监听
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from the first page by sending a null cursor, while pull-up
                // continues from next.
                new FindUserListByUserId(UserListActivity.this, null, targetUserId, type, UserListActivity.this,REQUEST_USER_LIST, null).commit();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new FindUserListByUserId(UserListActivity.this, next, targetUserId, type, UserListActivity.this,REQUEST_USER_LIST, null).commit();
            }
        });

        // Set after the listener in initView, so this one replaces it. The position is reduced by
        // one before the adapter lookup, so tapped row n reads adapter item n-1.
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserBasic user = ((CustomerUser) adapter.getItem(position - 1)).getUserBasic();

                Intent intent = new Intent(UserListActivity.this, PersonActivity.class);
                intent.putExtra("user_name", user.getName());
                intent.putExtra("user_id", user.getUserId());
                intent.putExtra("headicon", user.getPicUrl());
                startActivity(intent);
            }
        });
    }


    @Override
    public void userListSetNext(String next) {
        this.next = next;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Home finishes the activity but still falls through to super.
        case android.R.id.home:
            finish();
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void netSuccess(int requestCode) {
        // Ends the pull animation, lets Utils adjust the pull mode from the new next cursor, and
        // rebuilds the view with tag 0.
        pullListView.onRefreshComplete();
        Utils.setPullToRefreshMode(pullListView, next);
        setEmptyView(0);
    }

    @Override
    public void netError(int requestCode, DataError error) {
        pullListView.onRefreshComplete();
        // Same as success but with tag 1, which showBaseEmptyView receives when the list is empty.
        setEmptyView(1);
    }

    /**
     * 根据数据列表是否为空，设置空视图
     */
    private void setEmptyView(int tag) {
        // The loading view is hidden either way, and a non-empty list takes priority over the tag,
        // so an error after earlier pages still shows those pages.
        hideEmptyLoading();
        if (list.size() > 0) {
            hideBaseEmptyView();
        } else {
            if (type == 0) {
                setEmptyViewTitle(getResources().getString(R.string.no_follow_user));
            } else {
                setEmptyViewTitle(getResources().getString(R.string.no_follower_user));
            }
            showBaseEmptyView(tag,this);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void userListAddAll(List<CustomerUser> list) {
        // 跳过已在列表中的用户
        for (CustomerUser aCusUser : list) {
            // Here list is the incoming batch and this.list the shown list. A user is added only
            // if no shown user has the same user id, and accepted users join this.list at once, so
            // repeats within one batch are dropped too. Example: shown ids 1 and 2, batch 2, 3, 3
            // gives 1, 2, 3. The whole list is scanned for every incoming user.
            boolean isContainAUser = false;
            for (CustomerUser oldUser : this.list) {
                if (aCusUser.getUserBasic().getUserId() == oldUser.getUserBasic().getUserId()) {
                    isContainAUser = true;
                }
            }

            if (!isContainAUser) {
                this.list.add(aCusUser);
            }
        }
    }

    @Override
    public void userListClear() {
        list.clear();
    }

    @Override
    protected void onPause() {
        // Umeng analytics session tracking: pause is reported before super.onPause, and resume
        // after super.onResume.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();

    }
    /**
     * 空页面点击加载回调方法
     */
    @Override
    public void OnRefreshEmptyView() {
        //重新加载用户信息
        new FindUserListByUserId(this, null, targetUserId, type, this, REQUEST_USER_LIST, null).commit();
    }

}
