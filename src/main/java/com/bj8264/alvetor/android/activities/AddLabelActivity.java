/*
 * Lets the user pick up to three labels, either from a list of hot labels fetched from the network
 * or by creating a new one on another screen. The labels chosen so far come in as one
 * "[tab]"-separated intent extra and are kept in mMyLabelList. addMyLabel redraws that list into
 * three fixed slots above the list. A pull, or the first load in initData, calls onRefresh, which
 * sends FindHotTabList with this activity as the callback; setHotTabList fills the list and
 * netSuccess or netError closes the loading toast. The finish action sends mMyLabelList back as
 * the result.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.TopLabelAdapter;
import com.bj8264.alvetor.android.interfaces.IHotTabs;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.HotTab;
import com.bj8264.alvetor.android.network.user.request.FindHotTabList;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.steamcrafted.loadtoast.LoadToast;

/**
 * 我的标签活动添加标签
 */

public class AddLabelActivity extends BaseActivity implements
        AutoLoadMore.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        TopLabelAdapter.OnItemClickListener, IHotTabs {

    @InjectView(R.id.swipe_container) SwipeRefreshLayout swipeContainer;
    @InjectView(R.id.rv_list) RecyclerView recyclerView;
    @InjectView(R.id.textview_search) TextView mTvSearch;

    /**
     * Holds the hot labels shown in the RecyclerView. The same list object is handed to
     * TopLabelAdapter in initData, and onItemClick indexes it by adapter position.
     */
    private ArrayList<HotTab> mTopLabelList;

    private Handler mHandler = new Handler();
    private TopLabelAdapter mAdapter;

    private LoadToast loadToast;

    @InjectView(R.id.tv_label_title_first)
    TextView mTvFirstTabName;
    @InjectView(R.id.linearLayout_no_label)
    LinearLayout mLinearLayoutNoTab;
    @InjectView(R.id.linearLayout_mine_label_first)
    RelativeLayout mLinearLayoutFirstTab;
    @InjectView(R.id.tv_label_title_second)
    TextView mTvSecondTabName;
    @InjectView(R.id.linearLayout_mine_label_second)
    RelativeLayout mLinearLayoutSecondTab;
    @InjectView(R.id.tv_label_title_third)
    TextView mTvThirdTabName;
    @InjectView(R.id.linearLayout_mine_label_third)
    RelativeLayout mLinearLayoutThirdTab;
    ZwActionBar mActionBar;

    /**
     * Holds the labels chosen so far, in order. onItemClick and onActivityResult add to it only
     * while it has fewer than three entries, and addMyLabel fills the slots from it in this order.
     */
    private ArrayList<String> mMyLabelList;
    private Drawable mDLeft;
    /**
     * Slot indexes compared against the running counter in addMyLabel: 0 is the first slot, 1 the
     * second and 2 the third.
     */
    private int FIRST_TAB = 0;
    private int SECOND_TAB = 1;
    private int THIRD_TAB = 2;

    /**
     * 创建新标签的请求码
     */
    private final static int REQUEST_CREATE_NEW_LABEL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the views are used. initData must build mMyLabelList
        // before addMyLabel reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tab);
        getActionBar().hide();
        initActionbar();
        initView();
        initData();
        addMyLabel();
    }

    private void initActionbar() {
        mActionBar = getCustomerActionBar();
        mActionBar.setTitle("添加标签");
        mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this,R.drawable.icon_title_back));
        mActionBar.addAction(new MoreClickAction());
    }

    private void initView() {
        mDLeft = getResources().getDrawable(
                R.drawable.icon_add_label);
        // setCompoundDrawables draws the drawable within its own bounds, so the bounds are set to
        // its minimum size first; otherwise the icon would not show.
        mDLeft.setBounds(0, 0, mDLeft.getMinimumWidth(),
                mDLeft.getMinimumHeight());
        mTvSearch.setCompoundDrawables(mDLeft, null, null,
                null);
        mTvSearch.setText(R.string.create_label);
    }

    private void initData() {
        mMyLabelList = new ArrayList<String>() ;
        // The extra is split on the literal text "[tab]". For example, "[tab]red[tab]blue" gives
        // "", "red" and "blue"; the empty first piece is skipped, so the list becomes red, blue. A
        // missing extra leaves the list empty.
        String mTabs = getIntent().getStringExtra("tabs");
        if(mTabs!=null){
            String[] mTabsArray = mTabs.split("\\[tab]");
            for (int i = 0; i<mTabsArray.length; i++){
                if(!mTabsArray[i].equals("")) {
                    mMyLabelList.add(mTabsArray[i]);
                }
            }
        }
        mTopLabelList = new ArrayList<HotTab>();

        // 设定下拉监听
        swipeContainer.setOnRefreshListener(this);

        // 在渐变色的范围内选择刷新进度条的颜色
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // RecyclerView 的LinearLayoutManager布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 初始化TopLabelAdapter
        mAdapter = new TopLabelAdapter(getApplicationContext(), mTopLabelList, mMyLabelList, recyclerView, "ADD");
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        // 为RecyclerView绑定滚动监听事件
        AutoLoadMore autoLoadMore = new AutoLoadMore(this);
        recyclerView.setOnScrollListener(autoLoadMore);

        //进度条Toast
        loadToast = new LoadToast(this);
        loadToast.setProgressColor(getResources().getColor(R.color.alvetor_name));
        loadToast.setTranslationY(100);
        loadToast.setText("加载热门标签");
        loadToast.show();

        // The first load goes through the same path as a pull-to-refresh, so the loading toast
        // shown above is closed by netSuccess or netError.
        onRefresh();
    }

    @Override
    public void setHotTabList(ArrayList<HotTab> hotTabList) {
        // The list is cleared and refilled in place rather than replaced. This keeps the same
        // object that the adapter and onItemClick already hold.
        this.mTopLabelList.clear();
        this.mTopLabelList.addAll(hotTabList);
    }

    @Override
    public void setSearchTabList(ArrayList<String> tabList) {

    }

    @Override
    public void netSuccess(int requestCode) {
        // The toast is marked as successful 300 ms later on the main thread. The refresh spinner
        // stops at once, and the adapter is told to redraw with the labels just filled in by
        // setHotTabList.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadToast.success();
            }
        }, 300);
        swipeContainer.setRefreshing(false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void netError(int requestCode, DataError error) {
        // On failure the spinner stops, the toast turns to its error state after 300 ms, and a
        // general network error message is shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadToast.error();
            }
        }, 300);
        swipeContainer.setRefreshing(false);
        Utils.toastCommonNetError(this);
    }

    /**
     * Sends the chosen labels back to the caller under the key "MyLabelList" with RESULT_OK, then
     * closes the screen.
     */
    public void saveListener() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("MyLabelList",mMyLabelList);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class MoreClickAction extends ZwActionBar.AbstractAction{

        public MoreClickAction() {
            super(getResources().getString(R.string.action_finish));
        }
        public void performAction(View view){
            saveListener();
        }
    }

    /**
     * 添加我的标签
     */
    private void addMyLabel() {
        // Redraws the three slots from mMyLabelList. Each slot hides the slots after it, so for
        // two labels: slot one shows the first label and hides slots two and three, then slot two
        // shows the second label and hides slot three. The result is two visible slots. An empty
        // list hides all three and shows the "no label" view. Labels past the third are not drawn.
        int currentTabIndex = 0 ;
        if(mMyLabelList.size()==0){
            mLinearLayoutFirstTab.setVisibility(View.GONE);
            mLinearLayoutSecondTab.setVisibility(View.GONE);
            mLinearLayoutThirdTab.setVisibility(View.GONE);
            mLinearLayoutNoTab.setVisibility(View.VISIBLE);
        }else{
            mLinearLayoutNoTab.setVisibility(View.GONE);
        }
        for (String label : mMyLabelList) {
            if(currentTabIndex == FIRST_TAB){
                mLinearLayoutFirstTab.setVisibility(View.VISIBLE);
                mLinearLayoutSecondTab.setVisibility(View.GONE);
                mLinearLayoutThirdTab.setVisibility(View.GONE);
                mTvFirstTabName.setText(label);
                mLinearLayoutFirstTab.setTag(R.id.position, currentTabIndex);
                mLinearLayoutFirstTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The slot's index is read back from its tag to find the label drawn
                        // there. That label is removed from the adapter's mMyTabList, and the list
                        // and slots are redrawn.
                        int currentPosition = (Integer) v.getTag(R.id.position);
                        mAdapter.mMyTabList.remove(mMyLabelList.get(currentPosition));
                        mAdapter.notifyDataSetChanged();
                        addMyLabel();
                    }
                });

            } else if(currentTabIndex == SECOND_TAB ){
                mLinearLayoutSecondTab.setVisibility(View.VISIBLE);
                mLinearLayoutThirdTab.setVisibility(View.GONE);
                mTvSecondTabName.setText(label);
                mLinearLayoutSecondTab.setTag(R.id.position, currentTabIndex);
                mLinearLayoutSecondTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int currentPosition = (Integer) v.getTag(R.id.position);
                        mAdapter.mMyTabList.remove(mMyLabelList.get(currentPosition));
                        mAdapter.notifyDataSetChanged();
                        addMyLabel();
                    }
                });

            } else if(currentTabIndex == THIRD_TAB ){
                mLinearLayoutThirdTab.setVisibility(View.VISIBLE);
                mTvThirdTabName.setText(label);
                mLinearLayoutThirdTab.setTag(R.id.position, currentTabIndex);
                mLinearLayoutThirdTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int currentPosition = (Integer) v.getTag(R.id.position);
                        mAdapter.mMyTabList.remove(mMyLabelList.get(currentPosition));
                        mAdapter.notifyDataSetChanged();
                        addMyLabel();
                    }
                });
            }
            currentTabIndex++;
        }
    }

    @OnClick(R.id.linearlayout_search)
    public void createLabelListener(){
        // Opens the create-label screen with the current picks under "myLabelList". The new label
        // comes back in onActivityResult under REQUEST_CREATE_NEW_LABEL.
        Intent intent = new Intent(this, CreateLabelActivity.class);
        intent.putStringArrayListExtra("myLabelList",mMyLabelList);
        startActivityForResult(intent,REQUEST_CREATE_NEW_LABEL);
    }

    @Override
    public void onRefresh() {
        new FindHotTabList(1,this,this).commit();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(View v, int position) {
        // Clicking a hot label toggles it by name. If it is already chosen, it is unmarked and
        // removed. Otherwise it is added only while fewer than three are chosen, and a fourth pick
        // only shows a toast. The slots are redrawn after each change.
        if(mMyLabelList.contains(mTopLabelList.get(position).getName())){
            mAdapter.update(v,false);
            mMyLabelList.remove(mTopLabelList.get(position).getName());
            addMyLabel();
        } else{
            if(mMyLabelList.size()<3){
                mAdapter.update(v,true);
                mMyLabelList.add(mTopLabelList.get(position).getName());
                addMyLabel();
            } else {
                Utils.toast(this,"最多选择三个标签");
            }
        }
    }

    @Override
    protected void onPause() {
        // Umeng analytics is told when this screen pauses and resumes, so that it can time the
        // page.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is handled. A cancelled create-label screen leaves the picks
        // unchanged.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case REQUEST_CREATE_NEW_LABEL:
                    String label = data.getStringExtra("label");
                    // Appended only if not already chosen, with the three-label check used in
                    // onItemClick. addMyLabel displays at most the first three.
                    if(!mMyLabelList.contains(label) && mMyLabelList.size()<3){
                        mMyLabelList.add(label);
                    }
                    addMyLabel();
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
