/*
 * Shows a paged list of recommended chat groups in a RecyclerView with swipe-to-refresh. initData
 * sends the first FindRecommendGroupList request with a null cursor, and the request answers
 * through listClear, listAddAll, setNext and then netSuccess or netError. A swipe down sends a
 * null cursor again, while AutoLoadMore's onLoadMore sends the stored next cursor. A LoadToast
 * shown at start is marked as success or error 300 ms after a response, and tapping a group opens
 * HXGroupInfo with its id.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.RecommendGroupAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerGroupList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerChatGroup;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.other.request.FindRecommendGroupList;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

public class RecommendGroupActivity extends BaseActivity implements ICustomerGroupList, RecommendGroupAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, AutoLoadMore.OnLoadMoreListener {
    /**
     * The same request code is sent with every request, and the callbacks do not check it.
     */
    private static final int REQUEST_RECOMMEND_GROUP = 1;

    private List<CustomerChatGroup> mList;
    private RecommendGroupAdapter mAdapter;
    private String next;

    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    @InjectView(R.id.rv_list)
    RecyclerView recyclerView;
    
    /**
     * Created with the activity, so the delayed toast updates run on the main thread.
     */
    private Handler mHandler = new Handler();
    
    private ImageView more;
    private LinearLayout back;
    private LoadToast loadToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_list);
        getActionBar().hide();
        initView();
        initData();
    }
    
    private void initView() {
        View titleBar = findViewById(R.id.include_widget_common_top);
        back = (LinearLayout) titleBar.findViewById(R.id.layout_back);
        more = (ImageView) titleBar.findViewById(R.id.image_more);
        TextView text = (TextView) titleBar.findViewById(R.id.back_text);
        text.setText("热门群组");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // The shared title bar's "more" button has no use on this screen.
        more.setVisibility(View.GONE);
    }

    private void initData() {
        mList = new ArrayList<CustomerChatGroup>();
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                                           android.R.color.holo_green_light,
                                           android.R.color.holo_orange_light,
                                           android.R.color.holo_red_light);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given mList itself, so items added by listAddAll appear after
        // notifyDataSetChanged.
        mAdapter = new RecommendGroupAdapter(getApplicationContext(), mList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // Calls onLoadMore on this activity when scrolling nears the end of the list.
        AutoLoadMore computeScroll = new AutoLoadMore(this);
        recyclerView.setOnScrollListener(computeScroll);
        
        loadToast = new LoadToast(this);
        loadToast.setProgressColor(this.getResources().getColor(R.color.alvetor_name));
        loadToast.setTranslationY(100);
        loadToast.setText("加载热门群组...");
        loadToast.show();
        
        new FindRecommendGroupList(getApplicationContext(), this, REQUEST_RECOMMEND_GROUP, null).commit();
    }

    @Override
    public void netSuccess(int requestCode) {
        // The toast is updated 300 ms later on every response, including refreshes and page loads,
        // although it is shown only once in initData.
        mHandler.postDelayed(new Runnable() {     
            @Override            
            public void run() { 
                loadToast.success();
            } 
            
        }, 300);    
        swipeContainer.setRefreshing(false);
        // The adapter is notified only here; netError stops the spinner and shows a toast without
        // redrawing.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void netError(int requestCode, DataError error) {
        mHandler.postDelayed(new Runnable() {     
            @Override            
            public void run() { 
                loadToast.error();
            } 
            
        }, 300);    
        swipeContainer.setRefreshing(false);
        Utils.toastCommonNetError(getApplicationContext());
    }

    @Override
    public void listAddAll(List<CustomerChatGroup> list) {
        // Appends as received, with no duplicate check.
        mList.addAll(list);
    }

    @Override
    public void listClear() {
       mList.clear();
 
    }

    @Override
    public void setNext(String next) {
        this.next = next;
    }

    @Override
    public void onLoadMore() {
        // next is null until the first response has set it, so an early load-more asks for the
        // first page.
        new FindRecommendGroupList(getApplicationContext(), this, REQUEST_RECOMMEND_GROUP, next).commit();
    }

    @Override
    public void onRefresh() {
        new FindRecommendGroupList(getApplicationContext(), this, REQUEST_RECOMMEND_GROUP, null).commit();
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(this, HXGroupInfo.class);
        // The id is turned into a string by concatenation, so 42 is sent as "42".
        intent.putExtra("groupId", "" + mList.get(position).getGroupId());
        startActivity(intent);
    }
}
