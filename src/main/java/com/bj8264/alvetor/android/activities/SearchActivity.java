/*
 * Provides a user search screen. Typing into the search box starts a keyword search whose results
 * fill mList, which the RecyclerView adapter displays. When the box is empty, the screen instead
 * shows past picks, stored as JSON through SPUtils. Tapping a row opens PersonActivity and moves
 * that user to the front of the stored records. Scrolling triggers onLoadMore through
 * AutoLoadMore, which asks for the page held in mPage. mSearchGen lets setNext, listClear and
 * listAddAll ignore callbacks from searches started before the last return to the records view.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.RecommendUserInfoAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerRecommendUserList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.models.result.ResultRecommendUserList;
import com.bj8264.alvetor.android.network.user.request.SearchCustomerUserListByKeyWord;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.widget.CustomEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements RecommendUserInfoAdapter.OnItemClickListener, AutoLoadMore.OnLoadMoreListener, CustomEditText.OnDeleteClickListener{

	@InjectView(R.id.customedittext_search)
	CustomEditText mCetSearch;//搜索框
	@InjectView(R.id.progressbar_search)
	ProgressBar mPbSearch;//搜索动画
	@InjectView(R.id.textview_search_cancel)
	TextView mTvSearchCancel;//取消按钮
	@InjectView(R.id.recyclerview_search_result_list)
	RecyclerView mRvResultList;//搜索结果列表
	@InjectView(R.id.linear_lay_search_hint)
	LinearLayout mLinearLayHint;//没有结果时的信息
	@InjectView(R.id.tvw_search_hint)
	TextView mTvwHint;//没有结果时的信息文本
	/**
	 * mDLeft alone is shown while a request runs; mDLeft plus mDRight is shown once a response or
	 * error arrives.
	 */
	private Drawable mDLeft, mDRight;//搜索框图标
	@InjectView(R.id.progress_bar_search)
	ProgressBar mProgressBar;//进度条
	private RecommendUserInfoAdapter searchResultAdapter;
	private String keyword;
	/**
	 * Next-page value from the latest search callback; when it is null or empty, onLoadMore does
	 * nothing.
	 */
	private String mPage;
	/**
	 * Only showSearchRecord increments this; each search captures the value so its list and page
	 * callbacks can detect that they are out of date.
	 */
	private int mSearchGen;
	/**
	 * Shared with the adapter and holding either search results or stored records, so each change
	 * to it is followed by notifyDataSetChanged.
	 */
	private List<CustomerRecommendUser> mList;
	private Context mContext;
	private AutoLoadMore mAutoLoadMore;
	private InputMethodManager manager;
	public final static int REQUEST_SEARCH_USER_LIST = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		getActionBar().hide();
		// Touch listeners are installed on the whole tree under the root; they use manager, which
		// initData assigns before any touch can arrive.
		hidSoftInput(findViewById(R.id.linearlayout_search_root));
		initData();
		// Listeners are added after initData, so setting the passed-in keyword into the box there
		// does not fire the TextWatcher and start a second search.
		setupListener();
	}

	@SuppressWarnings("ResourceType")
	private void initData(){
		mContext = this;
		mList = new ArrayList<CustomerRecommendUser>();
		//设置搜索框图标
		mDLeft = getResources().getDrawable(R.drawable.icon_search_dark);
		// Bounds must be set because setCompoundDrawables draws with each drawable's own bounds.
		mDLeft.setBounds(0, 0, mDLeft.getMinimumWidth(), mDLeft.getMinimumHeight());
		mDRight = getResources().getDrawable(R.drawable.icon_search_delete);
		mDRight.setBounds(0, 0, mDRight.getMinimumWidth(), mDRight.getMinimumHeight());
		mCetSearch.setHint(R.string.search_user_hint);
		initRecyclerView();
		keyword = getIntent().getStringExtra("keyWord");
		if(StringUtils.isStringEmpty(keyword)){//如果没有从外面传进关键字，则显示搜索记录
			initSearchRecords();
		}else{//否者将其显示于搜索框
			mCetSearch.setText(keyword);
			mCetSearch.setSelection(keyword.length());//设置光标位置
			// A null page starts a fresh search for the passed-in keyword.
			search(keyword, null);
		}
		mCetSearch.setOnDeleteCickListener(this);
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	private void initRecyclerView(){
		LinearLayoutManager staggeredGridLayoutManager = new LinearLayoutManager(this);
		mRvResultList.setLayoutManager(staggeredGridLayoutManager);
		searchResultAdapter = new RecommendUserInfoAdapter(this, mRvResultList, mList, 1, 1);
		searchResultAdapter.setOnItemClickListener(this);
		mRvResultList.setAdapter(searchResultAdapter);
		mAutoLoadMore = new AutoLoadMore(this);
		mRvResultList.setOnScrollListener(mAutoLoadMore);
	}
	
	/**
	 * 隐藏软键盘
	 */
	public void hidSoftInput(View view) {
        // The EditText is skipped so that touching the search box itself does not hide the
        // keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    SearchActivity.this.manager.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus()
                            .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Returning false leaves the touch to the view's normal handling, so clicks
                    // and scrolling still work.
                    return false;
                }
            });
        }
        // 如果是布局控件则遍历里面所有的子控件
        if (view instanceof ViewGroup) {
            // 循环设置
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childView = ((ViewGroup) view).getChildAt(i);
                hidSoftInput(childView);
            }
        }
    }

	/**
	 * Opens the tapped user's page and records the pick. The stored JSON is parsed, any entry with
	 * the same userId is removed, and the new entry is inserted at index 0 before saving. For
	 * example, records [A, B, C] with B tapped become [B, A, C]. With no stored records, a
	 * one-entry list is created.
	 */
	@Override
	public void onItemClick(View v, int position) {
		//跳转至个人主页，并将这个用户写入搜索记录
		UserBasic user = mList.get(position).getUserBasic();
		Intent intent = new Intent(this, PersonActivity.class);
		intent.putExtra("user_name", user.getName());
		intent.putExtra("user_id", user.getUserId());
		intent.putExtra("headicon", user.getPicUrl());
		//保存记录
		String searchRecord = SPUtils.getSearchRecords(this);
		ResultRecommendUserList rrul = null;
		Gson gson = new Gson();
		CustomerRecommendUser cru = new CustomerRecommendUser();
		cru.setRelationType(100);
		cru.setUserBasic(user);
		if(searchRecord != null){
			rrul = gson.fromJson(searchRecord, ResultRecommendUserList.class);
			for (int  i= 0; i < rrul.getCustomerUserList().size(); i++){
				if(rrul.getCustomerUserList().get(i).getUserBasic().getUserId() == cru.getUserBasic().getUserId()){
					rrul.getCustomerUserList().remove(i);
				}
			}
			rrul.getCustomerUserList().add(0, cru);
		}else{
			rrul = new ResultRecommendUserList();
			List<CustomerRecommendUser> list = new ArrayList<CustomerRecommendUser>();
			list.add(cru);
			rrul.setCustomerUserList(list);
		}
		// The record is saved before the new screen starts, so returning to the empty search box
		// already shows the updated order.
		SPUtils.saveSearchRecord(this, gson.toJson(rrul));
		startActivity(intent);
	}

	private void setupListener(){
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
				// Each edit that leaves text starts a first-page search; clearing the box returns
				// to the stored records instead.
				if(s.length() > 0){
					keyword = s.toString();
					search(keyword, null);
				}else{
					showSearchRecord();
				}			
			}
		});
		mTvSearchCancel.setOnClickListener(new View.OnClickListener() {//退出按钮的点击事件
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void search(String keyword, String page){
		// While the request is in flight the spinner is shown and the delete icon is removed from
		// the box.
		mPbSearch.setVisibility(View.VISIBLE);
		mCetSearch.setCompoundDrawables(mDLeft, null, null, null);
		if(keyword != null && keyword.length() > 0){
			mTvwHint.setText(getString(R.string.find) + " "  + keyword + " " + getString(R.string.related_user));
		}
		// Captures the generation at request time; the list and page callbacks compare it against
		// the current value.
		final int gen = mSearchGen;
		ICustomerRecommendUserList callBack = new ICustomerRecommendUserList() {
			@Override
			public void netSuccess(int requestCode) {
				mPbSearch.setVisibility(View.GONE);
				mCetSearch.setCompoundDrawables(mDLeft, null, mDRight, null);
				if(mList != null && mList.size() > 0){
					mLinearLayHint.setVisibility(View.GONE);
				}else{
					mLinearLayHint.setVisibility(View.VISIBLE);
					mTvwHint.setText(R.string.search_user_fail);
				}
				searchResultAdapter.notifyDataSetChanged();
			}

			@Override
			public void netError(int requestCode, DataError error) {
				mPbSearch.setVisibility(View.GONE);
				mCetSearch.setCompoundDrawables(mDLeft, null, mDRight, null);
				if(mList != null && mList.size() > 0){
					mLinearLayHint.setVisibility(View.GONE);
				}else{
					mLinearLayHint.setVisibility(View.VISIBLE);
					mTvwHint.setText(R.string.error_network);
				}
				searchResultAdapter.notifyDataSetChanged();
			}

			@Override
			public void setNext(String next) {
				// A stale search must not overwrite the page value used by onLoadMore.
				if(gen != mSearchGen) return;
				mPage = next;
			}

			@Override
			public void listClear() {
				if(gen != mSearchGen) return;
				mList.clear();
				//搜索为空
				mLinearLayHint.setVisibility(View.VISIBLE);
				mTvwHint.setText(R.string.search_user_fail);
			}

			@Override
			public void listAddAll(List<CustomerRecommendUser> list) {
				if(gen != mSearchGen) return;
				mList.addAll(list);
			}
		};
		// page is null for a fresh search and mPage for load-more; results arrive through the
		// callbacks above.
		SearchCustomerUserListByKeyWord request = new SearchCustomerUserListByKeyWord(mContext,  callBack, keyword, page, REQUEST_SEARCH_USER_LIST);
		request.commit();
	}

	@Override
	public void onLoadMore() {
		// Loads the next page of the current keyword only when the last response supplied a page
		// value.
		if(!StringUtils.isStringEmpty(mPage)){
			search(keyword, mPage);
		}		
	}

	@Override
	public void deleteClick() {
		showSearchRecord();
	}
	
	private void showSearchRecord(){
		// The generation is bumped first so pending callbacks from earlier searches can no longer
		// change mList or mPage. Clearing before reloading means repeated calls leave a single
		// copy of the records.
		mSearchGen++;
		mPage = null;
		mList.clear();
		searchResultAdapter.notifyDataSetChanged();
		initSearchRecords();
		mLinearLayHint.setVisibility(View.GONE);
	}

	private void initSearchRecords(){
		String searchRecord = SPUtils.getSearchRecords(this);
		// With no stored records the list stays empty.
		if(searchRecord != null && searchRecord.length() != 0){
			Gson gson = new Gson();
			ResultRecommendUserList rrul = gson.fromJson(searchRecord, ResultRecommendUserList.class);
			mList.addAll(rrul.getCustomerUserList());
			searchResultAdapter.notifyDataSetChanged();
		}
	}
}
