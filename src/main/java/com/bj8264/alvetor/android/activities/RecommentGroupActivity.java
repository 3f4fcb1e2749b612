/*
 * Shows a paged, pull-to-refresh list of recommended chat groups and opens a group's details on
 * tap. FindRecommentGroupList fetches each page and calls back through ICustomerGroupList:
 * listClear for a first page, listAddAll with the new groups, setNext with the cursor, then
 * netSuccess or netError. These callbacks share mList with the adapter, and the stored next cursor
 * decides whether pulling up can load more. The first page is requested from initData, and again
 * by a pull-down or a tap on the empty-list hint.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.RecommendGroupAdapter;
import com.bj8264.alvetor.android.it.ICustomerGroupList;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerChatGroup;
import com.bj8264.alvetor.android.net.FindRecommentGroupList;
import com.bj8264.alvetor.android.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

public class RecommentGroupActivity extends BaseActivity implements ICustomerGroupList{
    @InjectView(R.id.hot_group)
    PullToRefreshListView pListview;
    public ListView listview;
    @InjectView(R.id.tvw_hint)
    TextView mTvwHint;

    private RecommendGroupAdapter mAdapter;
    /**
     * Backing data for mAdapter, filled and cleared only by the network callbacks, so netSuccess
     * must call notifyDataSetChanged after those changes.
     */
    private List<CustomerChatGroup> mList;
    /**
     * Paging cursor from the last response; null or empty means there is no further page.
     */
    private String next;

    private LinearLayout back;
    private ImageView more;

    private LoadToast loadToast;
    private Handler mHandler = new Handler();

    private static final int REQUEST_RECOMMENT_GROUP = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_group);
        getActionBar().hide();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        // Order matters: initView sets listview, which initData and initListener both use.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // BOTH allows pull-down (reload) and pull-up (next page) until netSuccess narrows it.
        pListview.setMode(PullToRefreshBase.Mode.BOTH);
        listview=pListview.getRefreshableView();
        listview.setDividerHeight(1);
        // The hint stays hidden until listClear makes it the list's empty view.
        mTvwHint.setVisibility(View.GONE);
        mTvwHint.setText(R.string.current_item_empty);

        View view=findViewById(R.id.include_widget_common_top);
        back = (LinearLayout) view.findViewById(R.id.layout_back);
        more = (ImageView) view.findViewById(R.id.image_more);
        TextView title =(TextView)view.findViewById(R.id.back_text);
        title.setText("热门群组");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        more.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvw_hint)
    public void tvwHintListener() {
       // A null page requests the first page, so a tap on the empty hint reloads from scratch.
       new FindRecommentGroupList(getApplicationContext(), this, REQUEST_RECOMMENT_GROUP, null).commit();
    }

    private void initData() {
        mList = new ArrayList<CustomerChatGroup>();
        // The adapter is given mList itself, so later changes show after notifyDataSetChanged.
        mAdapter = new RecommendGroupAdapter(getApplicationContext(), mList);
        listview.setAdapter(mAdapter.asListAdapter());

        loadToast = new LoadToast(this);
        loadToast.setProgressColor(getResources().getColor(R.color.alvetor_name));
        loadToast.setTranslationY(100);
        loadToast.setText("加载热门群组...");
        loadToast.show();

        //网络请求
        new FindRecommentGroupList(getApplicationContext(), this, REQUEST_RECOMMENT_GROUP, null).commit();
    }

    private void initListener() {
        pListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
               // Null page: the request clears mList before adding, restarting from the first
               // page.
               new FindRecommentGroupList(getApplicationContext(), RecommentGroupActivity.this, REQUEST_RECOMMENT_GROUP, null).commit();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Passes the saved cursor so the response is appended to mList rather than
                // replacing it.
                new FindRecommentGroupList(getApplicationContext(), RecommentGroupActivity.this, REQUEST_RECOMMENT_GROUP,
                        next).commit();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecommentGroupActivity.this, HXGroupInfo.class);
                // Position is offset by one from mList: tapping list position 1 opens
                // mList.get(0).
                intent.putExtra("groupId", "" + mList.get(position-1).getGroupId());
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() ==  android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void netSuccess(int requestCode) {
        // The toast's success state is shown after a 300 ms delay on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadToast.success();
            }
        }, 300);
        mAdapter.notifyDataSetChanged();
        pListview.onRefreshComplete();
        // With no cursor, pull-up is turned off so no further page is requested; any non-empty
        // cursor restores both directions.
        if (next == null || next.length() == 0) {
            pListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            pListview.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadToast.error();
            }
        },300);
        // Ends the refresh animation in either direction; mList is left unchanged on error.
        pListview.onRefreshComplete();
        Utils.toastCommonNetError(getApplicationContext());
    }

    @Override
    public void listAddAll(List<CustomerChatGroup> list) {
        mList.addAll(list);
    }

    @Override
    public void listClear() {
        mList.clear();
        // Once set, the hint shows whenever the adapter has no rows, giving the user a way to
        // retry.
        listview.setEmptyView(mTvwHint);
    }

    @Override
    public void setNext(String next) {
        this.next = next;
    }
}
