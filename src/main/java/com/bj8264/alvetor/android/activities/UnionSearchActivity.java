/*
 * Drives the combined search screen: as the user types, the text is filtered and sent as one
 * keyword request, and the reply fills a destination list, a user list and a feed summary inside
 * one scroll view. Input arrives through the text watcher set in initListener and goes out through
 * search. It comes back via setUnionSearchResult, which stores the result, and then netSuccess or
 * netError, which act only for the newest request code. showTipView and hideTipView swap the tips
 * panel and the results container, and the "more" rows open other screens with the current
 * keyword.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.RecommendUserInfoAdapter;
import com.bj8264.alvetor.android.adapter.YuebanDestinationSearchAdapter;
import com.bj8264.alvetor.android.interfaces.ISetUnionSearchResult;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultUnionSearch;
import com.bj8264.alvetor.android.network.common.request.UnionSearchByKeyWord;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 集成搜索功能Activity
 */
public class UnionSearchActivity extends BaseActivity implements View.OnClickListener, ISetUnionSearchResult, CustomEditText.OnDeleteClickListener {
    private static final String   TAG                  = "DestinationSearch";
    /**
     * Base request code; each search sends the next code after it, and netSuccess and netError
     * only act when the callback carries the code of the latest search.
     */
    private static final int      REQUEST_UNION_SEARCH = 0;
    /**
     * Example: typing "a" then "b" sends codes 1 and 2; a reply tagged 1 that arrives after that
     * fails the check in netSuccess and netError and is dropped.
     */
    private int                   mSearchRequestCode   = REQUEST_UNION_SEARCH;
    /**
     * Last filtered keyword that was actually searched; the three "more" rows hand it to the next
     * screen. It stays null until the first search and is not cleared when the input is emptied.
     */
    private String                mKeyWord;
    @InjectView(R.id.customedittext_search)
    CustomEditText                mCetSearch;
    @InjectView(R.id.progressbar_search)
    ProgressBar                   mPbSearch;
    @InjectView(R.id.textview_search_cancel)
    TextView                      mTvSearchCancel;
    @InjectView(R.id.scrollview_search_result_container)
    ScrollView                    mSvSearchResultContainer;
    @InjectView(R.id.recyclerview_destination_search_list)
    RecyclerView                  mRvDestinationSearchList;
    @InjectView(R.id.textview_no_destination)
    TextView                      mTvNoDestination;
    @InjectView(R.id.linearlayout_more_destination)
    LinearLayout                  mLlMoreDestination;
    @InjectView(R.id.recyclerview_user_search_list)
    RecyclerView                  mRvUserSearchList;
    @InjectView(R.id.textview_no_user)
    TextView                      mTvNoUser;
    @InjectView(R.id.linearlayout_more_user)
    LinearLayout                  mLlMoreUser;
    @InjectView(R.id.textview_no_feed)
    TextView                      mTvNoFeed;
    @InjectView(R.id.linearlayout_more_feed)
    LinearLayout                  mLlMoreFeed;
    @InjectView(R.id.linearlayout_union_search_tips)
    LinearLayout                  mLlSearchTips;
    private List<Object>          mDestinationList;
    private YuebanDestinationSearchAdapter        mDestinationAdapter;
    /**
     * Search icon kept at the left of the input; mDRight, the delete icon, is removed by search
     * and put back when that search's reply or error arrives.
     */
    private Drawable              mDLeft;
    private Drawable              mDRight;
    private InputMethodManager    manager;
    /**
     * Written by setUnionSearchResult with no request code check, and read by the three result
     * setters once netSuccess accepts a reply; null is treated by those setters as no results.
     */
    private ResultUnionSearch     mResultUnionSearch;
    private RecommendUserInfoAdapter              mUserAdapter;
    private List<CustomerRecommendUser>           mUserList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_search);
        getActionBar().hide();
        // initData must run before initView: it creates the two lists that initView hands to the
        // adapters, and the input method manager that the touch listeners from hidSoftInput use.
        initData();
        initView();
        hidSoftInput(findViewById(R.id.linearlayout_union_search_root));
        initListener();
    }

    private void initData() {
        mDLeft = getResources().getDrawable(R.drawable.icon_search_dark);
        // setCompoundDrawables draws a drawable inside its own bounds, so each icon gets bounds
        // equal to its minimum size here; without bounds it would be drawn at zero size.
        mDLeft.setBounds(0, 0, mDLeft.getMinimumWidth(), mDLeft.getMinimumHeight());
        mDRight = getResources().getDrawable(R.drawable.icon_search_delete);
        mDRight.setBounds(0, 0, mDRight.getMinimumWidth(), mDRight.getMinimumHeight());
        mCetSearch.setHint(R.string.integrated_search_hint);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // These are the list objects given to the adapters; the result setters clear and refill
        // them in place, so they must not be reassigned.
        mDestinationList = new ArrayList<Object>();
        mUserList = new ArrayList<CustomerRecommendUser>();
    }

    private void initView() {
        mCetSearch.setOnDeleteCickListener(this);
        initDestinationRecyclerView();
        initUserRecyclerView();
    }

    /**
     * 目的地列表RecyclerView相关初始化
     */
    private void initDestinationRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvDestinationSearchList.setLayoutManager(linearLayoutManager);

        mDestinationAdapter = new YuebanDestinationSearchAdapter(this, mDestinationList, 0);
        mDestinationAdapter.setResultType(2);//用于区分首页搜索结果列表背景的类型
        mRvDestinationSearchList.setAdapter(mDestinationAdapter);

    }

    /**
     * 用户列表RecyclerView相关初始化
     */
    private void initUserRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvUserSearchList.setLayoutManager(linearLayoutManager);
        mUserAdapter = new RecommendUserInfoAdapter(this, mRvUserSearchList, mUserList, 1, 1);
        mRvUserSearchList.setAdapter(mUserAdapter);
    }

    /**
     * 初始化控件监听
     */
    private void initListener() {
        mCetSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCetSearch.setEditTextDrawable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the text one UTF-16 unit at a time, keeping ASCII letters, digits,
                // underscore, newline and characters from U+4E00 to U+9FA5; the text in the field
                // itself is left as typed. Example: "ab c!" becomes "abc", which is searched,
                // while input of only spaces or punctuation filters to empty and shows the tips
                // panel. A character outside the basic plane is two units, each failing the match,
                // so it is dropped.
                if (s.length() > 0) {
                    String afterFilterStr = "";
                    for (int i = 0; i < s.toString().length(); i++) {
                        String ch = s.toString().substring(i, i + 1);
                        if(ch.matches("^[_\\n\\w\\u4e00-\\u9fa5]*$")){
                            afterFilterStr += ch;
                        }
                    }

                    Log.e(TAG, "过滤后的结果为：" + afterFilterStr);
                    // Every edit that leaves a non-empty filtered string starts a new request at
                    // once, with no delay; only the reply to the last one passes the request code
                    // check.
                    if (afterFilterStr.length() > 0) {
                        mKeyWord = afterFilterStr;
                        search(mKeyWord);
                    } else {
                        showTipView();
                    }
                } else {
                    showTipView();
                }
            }
        });
        // Cancel and the three "more" rows all go to onClick, which tells them apart by view id.
        mTvSearchCancel.setOnClickListener(this);
        mLlMoreDestination.setOnClickListener(this);
        mLlMoreUser.setOnClickListener(this);
        mLlMoreFeed.setOnClickListener(this);
    }

    /**
     * 显示搜索提示面板
     */
    private void showTipView() {
        // The results container and the tips panel are always toggled together, so exactly one of
        // them is visible. Replies to searches still pending are ignored from here on.
        mSearchRequestCode++;
        mPbSearch.setVisibility(View.GONE);
        mSvSearchResultContainer.setVisibility(View.GONE);
        mLlSearchTips.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏搜索提示面板
     */
    private void hideTipView() {
        // Leaves the progress bar and request code alone; netSuccess hides the progress bar itself
        // before calling this.
        mSvSearchResultContainer.setVisibility(View.VISIBLE);
        mLlSearchTips.setVisibility(View.GONE);
    }

    /**
     * 关闭搜索界面输入法
     */
    public void hidSoftInput(View view) {
        // 设置监听。点击屏幕收起软键盘。
        if (!(view instanceof EditText)) {
            // The listener returns false, so the touch is not consumed and the view still handles
            // it as usual. EditText is skipped so tapping the field does not hide its own
            // keyboard.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    manager.hideSoftInputFromWindow(UnionSearchActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return false;
                }
            });
        }

        // 循环递归调用。
        if (view instanceof ViewGroup) {
            // Recurses into every child, so views at any depth get the listener; views added to
            // the tree after this call in onCreate get none.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childView = ((ViewGroup) view).getChildAt(i);
                hidSoftInput(childView);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The destination and user rows pass the keyword under "keyWord", while the feed row
        // passes a search type plus the keyword under "title". Cancel hides the keyboard for the
        // focused window before finishing.
        switch (v.getId()) {
            // 点击“取消”
        case R.id.textview_search_cancel:
            manager.hideSoftInputFromWindow(UnionSearchActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            finish();
            break;
            // 点击更多目的地
        case R.id.linearlayout_more_destination:
            Intent yuebanDestinationSearchIntent = new Intent(this, YuebanDestinationSearchActivity.class);
            yuebanDestinationSearchIntent.putExtra("keyWord", mKeyWord);
            startActivity(yuebanDestinationSearchIntent);
            break;
            // 点击更多用户
        case R.id.linearlayout_more_user:
            Intent userSearchIntent = new Intent(this, SearchActivity.class);
            userSearchIntent.putExtra("keyWord", mKeyWord);
            startActivity(userSearchIntent);
            break;
            // 点击更多动态
        case R.id.linearlayout_more_feed:
            Intent feedSearchIntent = new Intent(this, FeedListActivity.class);
            feedSearchIntent.putExtra("type", ConstValues.TYPE_SEARCH_RESULT_FEED);
            feedSearchIntent.putExtra("title", mKeyWord);
            startActivity(feedSearchIntent);
            break;

        default:
            break;
        }
    }
    /**
     * 开始搜索
     * @param keyWord  搜索关键字
     */
    private void search(String keyWord) {
        // The code is raised before the request is built, so the request carries the new value
        // that the callbacks compare against.
        mPbSearch.setVisibility(View.VISIBLE);
        mCetSearch.setCompoundDrawables(mDLeft, null, null, null);
        mSearchRequestCode++;
        new UnionSearchByKeyWord(this, keyWord, this, mSearchRequestCode).commit();
    }

    @Override
    public void setUnionSearchResult(ResultUnionSearch resultUnionSearch) {
        mResultUnionSearch = resultUnionSearch;
    }

    @Override
    public void netSuccess(int requestCode) {
        // A reply for an older code is dropped whole: progress bar, icons and lists stay as the
        // newer search or the tips panel left them.
        if (requestCode == mSearchRequestCode) {
            mPbSearch.setVisibility(View.GONE);
            mCetSearch.setCompoundDrawables(mDLeft, null, mDRight, null);
            /** 显示通用搜索结果 */
            hideTipView();
            // Each setter reads mResultUnionSearch on its own, so a null result shows all three
            // "none" messages.
            setDestinationResultView();
            setUserResultView();
            setFeedResultView();
        }
    }

    /**
     * 显示目的地搜索结果列表
     */
    private void setDestinationResultView() {
        // Cleared before filling so the list holds only this reply's destinations; an empty or
        // missing list shows the "no destination" text and hides its "more" row.
        mDestinationList.clear();

        if(mResultUnionSearch != null && mResultUnionSearch.getCustomerHierarchicalTerminiList() != null){
            mDestinationList.addAll(mResultUnionSearch.getCustomerHierarchicalTerminiList());
        }
        if (mDestinationList.size() > 0) {
            mLlMoreDestination.setVisibility(View.VISIBLE);
            mTvNoDestination.setVisibility(View.GONE);
        }else{
            mLlMoreDestination.setVisibility(View.GONE);
            mTvNoDestination.setVisibility(View.VISIBLE);
        }
        mDestinationAdapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the height is measured from the new contents.
        setRecyclerViewHeight(mRvDestinationSearchList);
    }

    /**
     * 显示用户搜索结果列表
     */
    private void setUserResultView() {
        mUserList.clear();
        if(mResultUnionSearch != null && mResultUnionSearch.getCustomerUserList() != null){
            mUserList.addAll(mResultUnionSearch.getCustomerUserList());
        }
        if (mUserList.size() > 0) {
            mLlMoreUser.setVisibility(View.VISIBLE);
            mTvNoUser.setVisibility(View.GONE);
        }else{
            mLlMoreUser.setVisibility(View.GONE);
            mTvNoUser.setVisibility(View.VISIBLE);
        }
        mUserAdapter.notifyDataSetChanged();
        setRecyclerViewHeight(mRvUserSearchList);
    }

    /**
     * 显示动态搜索结果列表
     */
    private void setFeedResultView() {
        // Feeds are not listed on this screen; only whether the reply has at least one feed
        // decides between the "more" row and the "no feed" text.
        if (mResultUnionSearch != null && mResultUnionSearch.getCustomerFeedList() != null && mResultUnionSearch.getCustomerFeedList().size() > 0) {
            mLlMoreFeed.setVisibility(View.VISIBLE);
            mTvNoFeed.setVisibility(View.GONE);
        }else{
            mLlMoreFeed.setVisibility(View.GONE);
            mTvNoFeed.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void netError(int requestCode, DataError error) {
        if (requestCode == mSearchRequestCode) {
            // Only the destination adapter is refreshed, and the results container and tips panel
            // keep their visibility; the delete icon is put back as on success.
            mDestinationAdapter.notifyDataSetChanged();
            mPbSearch.setVisibility(View.GONE);
            mCetSearch.setCompoundDrawables(mDLeft, null, mDRight, null);
            Utils.toastCommonNetError(this);
        }
    }
    /**
     * 动态设置RecyclerView控件的高度
     */
    public void setRecyclerViewHeight(RecyclerView recyclerView){
        // Sizes the RecyclerView to the sum of all its rows' heights so every row shows inside the
        // ScrollView. Each row gets a new view holder of view type 0, is bound to its position,
        // and is measured with the list's current width as an upper bound and a zero height spec,
        // so it takes its natural height. Example: rows measuring 120, 96 and 120 pixels give a
        // height of 336.
        int totalHeight = 0;
        RecyclerView.Adapter adapter =  recyclerView.getAdapter();
        // With no adapter the height is left unchanged; with an adapter but no items it becomes 0.
        if(adapter != null){
            //多行显示
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(recyclerView, 0);
                adapter.onBindViewHolder(holder, i);
                View listItem = holder.itemView;//计算子项view 的宽高
                if (listItem != null) {
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.AT_MOST);

                    listItem.measure(widthMeasureSpec, 0);
                    totalHeight += listItem.getMeasuredHeight();//统计所有子项的总高度
                }
            }
            
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = totalHeight;
            
            //params.height最后得到整个RecyclerView完整显示需要的高度
            recyclerView.setLayoutParams(params);
        }
    }

    @Override
    public void deleteClick() {
        // Clearing the input with the delete icon returns to the tips panel and, through
        // showTipView, drops any pending reply.
        showTipView();
    }
}
