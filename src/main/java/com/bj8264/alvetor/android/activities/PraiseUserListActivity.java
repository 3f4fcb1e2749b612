/*
 * Lists users passed as serialized UserBasic objects in the "PraiseUserList" extra, then loads
 * their full records in pages of 20 ids through FindCustomerUserListByUserIdList. getData takes
 * the slice of ids for mPage, sends it and advances mPage. Results come back through
 * userListAddAll into mUserList, which the adapter displays. netSuccess then turns pull-up paging
 * on or off against mMaxPage, and netError steps mPage back. setEmptyView switches between the
 * list and an empty view whose title depends on mFlag.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.PraiseUserListAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerUserList;
import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.user.request.FindCustomerUserListByUserIdList;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PraiseUserListActivity extends BaseActivity 
	implements ICustomerUserList, BaseActivity.IRefreshEmptyViewListener{
	public static final String TAG = "UserListActivity";
	private ListView listview;
	private PullToRefreshListView pullListView;
	private PraiseUserListAdapter adapter;
	private ArrayList<UserBasic> mPraiseUserList = new ArrayList<UserBasic>();
	private ArrayList<CustomerUser> mUserList = new ArrayList<CustomerUser>();
	/**
	 * String form of each user id, in intent order. getData pages through this list.
	 */
	private List<String> mListUserId;
	/**
	 * 1-based number of the next page getData will request. After each call it is one past the
	 * last page sent.
	 */
	private int mPage;
	private int mPageSize = 20;
	/**
	 * Page count of the ids: 45 ids give ceil(45 / 20) = 3.
	 */
	private int mMaxPage;
	/**
	 * Selects the action bar title and the empty-view text. FEED_PRAISED_USER_LIST is the default,
	 * and any other value takes the second branch.
	 */
	private int mFlag;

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
		mListUserId = new ArrayList<String>();
		// When the extra is missing this is null, the loop is skipped and mListUserId stays empty,
		// which ends in the empty view.
		mPraiseUserList = (ArrayList<UserBasic>) getIntent().getSerializableExtra("PraiseUserList");
		mFlag = getIntent().getIntExtra("flag", ConstValues.FEED_PRAISED_USER_LIST);
		if(mPraiseUserList!=null){
			for (UserBasic userBasic : mPraiseUserList) {
				// The wrapper is built only to read the user id back out.
				CustomerUser customerUser = new CustomerUser();
				customerUser.setUserBasic(userBasic);
				mListUserId.add(Long.toString(customerUser.getUserBasic().getUserId()));
			}
		}
	}

	private void initActionBar(){
		ZwActionBar anActionBar = getCustomerActionBar() ;
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back)) ;
		if(mFlag == ConstValues.FEED_PRAISED_USER_LIST){
			anActionBar.setTitle(getString(R.string.user_zan)); 
		}else {
			anActionBar.setTitle(getString(R.string.user_apply)); 
		}
	}
	
	private void initView() {
		pullListView = (PullToRefreshListView)findViewById(R.id.listview_person_list);
		listview = pullListView.getRefreshableView();
	}

	private void initData() {
		adapter = new PraiseUserListAdapter(this, mUserList, listview, false);
		
		listview.setAdapter(adapter);
		listview.setDividerHeight(1);
		
		// Pull-up paging is offered only when the ids span more than one page; 20 or fewer load in
		// one request.
		if(mListUserId.size() > mPageSize) {
			pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		} else {
			pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		mMaxPage = (int)Math.ceil((double)mListUserId.size() / mPageSize);
		mPage = 1;
		showEmptyLoading() ;
		getData();
		if(mListUserId.size() <= 0) {
			setEmptyView(0);
		}
	}

	private void initListener() {
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions reported by the pull-to-refresh list are one ahead of adapter indices,
				// hence position - 1.
				UserBasic user = ((CustomerUser) adapter.getItem(position -1)).getUserBasic();
				Intent intent = new Intent(PraiseUserListActivity.this,
						PersonActivity.class);
				intent.putExtra("user_name", user.getName());
				intent.putExtra("user_id", user.getUserId());
				intent.putExtra("headicon", user.getPicUrl());
				PraiseUserListActivity.this.startActivity(intent);
			}
		});

		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPage = 1;
				getData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getData();
			}
		});
	}

	private void getData() {
		if(mListUserId != null && mListUserId.size() > 0) {
			List<String> userIdsPartList = new ArrayList<String>();
			// Start index of the slice: page 3 with page size 20 starts at 40.
			int i = ((mPage - 1) * mPageSize);
			// Copies at most mPageSize ids and stops early at the end of the list. With 45 ids,
			// page 3 takes indices 40 to 44.
			for(int j = 0; i < mListUserId.size(); ) {
				if(j < mPageSize) {
					userIdsPartList.add(mListUserId.get(i));
					i++;
					j++;
				}else {
					break;
				}
			}
			// Results arrive through userListAddAll, followed by netSuccess or netError.
			new FindCustomerUserListByUserIdList(this, Utils.getCurrentUserId(this), this, 1, userIdsPartList).commit();
			// Advanced right after sending, so netSuccess compares the next page with mMaxPage,
			// and netError can step back to retry.
			mPage++;
		}else {
			setEmptyView(0);
		}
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
	public void userListAddAll(List<CustomerUser> mResultList) {
		// Appends each delivered page. userListClear below leaves mUserList untouched, so pages
		// accumulate.
		mUserList.addAll(mResultList);
	}

	/**
	 * This callback and userListSetNext do nothing here, because paging is driven by mPage over
	 * the local id list.
	 */
	@Override
	public void userListClear() {

	}

	@Override
	public void userListSetNext(String mNext){

	}

	@Override
	public void OnRefreshEmptyView() {
		// Retry from the empty view starts again at the first slice of ids.
		mPage = 1;
		getData();
	}

	@Override
	public void netSuccess(int requestCode) {
		adapter.notifyDataSetChanged();
		pullListView.onRefreshComplete();
		// Once mPage passes mMaxPage, every slice has been fetched. With 3 pages, sending page 3
		// leaves mPage at 4, so pull-up is turned off.
		if(mPage > mMaxPage) {
			pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}else {
			pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		}
		setEmptyView(0);
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// The page that failed is asked for again on the next pull-up.
		mPage--;
		pullListView.onRefreshComplete();
		// Tag 1 is passed after a failure, where the other callers pass 0.
		setEmptyView(1);
	}
	
	private void setEmptyView(int tag) {
		hideEmptyLoading();
		// The list is shown whenever any user has loaded; otherwise the empty view gets the title
		// that matches mFlag.
		if(mUserList.size() > 0) {
			hideBaseEmptyView();
		}else {
			if(mFlag == ConstValues.FEED_PRAISED_USER_LIST){
				setEmptyViewTitle(getResources().getString(R.string.no_praise_user));
			}else{
				setEmptyViewTitle(getResources().getString(R.string.no_follower_user));
			}
			showBaseEmptyView(tag, this);
		}
		adapter.notifyDataSetChanged();
	}

}
