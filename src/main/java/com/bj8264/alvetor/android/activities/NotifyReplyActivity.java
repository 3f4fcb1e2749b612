/*
 * Shows a pull-to-refresh list of CustomerReply rows. Rows cached in the local database appear
 * first. FindReplyListByUserId then fetches pages and reports through the ICustomerReplyList
 * callbacks (listClear, listAddAll, setNext) and then netSuccess or netError. The cursor stored by
 * setNext drives pull-up paging and decides whether pull-up stays enabled. The first batch after
 * each clear is copied to the database on a worker thread, guarded by flags shared with listClear.
 * Tapping a row opens the feed or question detail screen, chosen by the feed type.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.NotifyReplyAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerReplyList;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.reply.request.FindReplyListByUserId;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class NotifyReplyActivity extends BaseActivity implements ICustomerReplyList, BaseActivity.IRefreshEmptyViewListener{
	private static final String TAG = "NotifyReplyFragment";
	/**
	 * Passed with every FindReplyListByUserId call; netSuccess and netError do not look at the
	 * code they receive.
	 */
	private static final int REQUEST_REPLY = 1;

	/**
	 * Backing list shared with the adapter and read by the click handlers through the shifted row
	 * index.
	 */
	private List<CustomerReply> list;
	private NotifyReplyAdapter adapter;
	public ListView listview;
	/**
	 * Paging cursor last set by setNext; null or empty means there is no further page.
	 */
	private String next;
	
	@InjectView(R.id.pull_to_refresh_listview)
	PullToRefreshListView pListview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply_list);
		
		this.getActionBar().hide();
		initActionBar();
		// initView must come first, because initData and initListener both use the listview it
		// obtains.
		initView();
		initData();
		initListener();
		
		showEmptyLoading();
		// The loading indicator stays until netSuccess or netError hides it; the null cursor asks
		// for the first page.
		new FindReplyListByUserId(this, REQUEST_REPLY, this, null).commit();
	}
	
	private void initActionBar() {
    	this.getActionBar().hide();
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		anActionBar.setTitle(getString(R.string.textview_feed_reply_me));
    }
	
	private void initView() {
		listview = pListview.getRefreshableView();
	}

	private void initData() {
		// Both pull directions stay enabled until a response shows whether a next page exists.
		pListview.setMode(PullToRefreshBase.Mode.BOTH);
		
		list = new ArrayList<CustomerReply>();
		replyVector = new Vector<CustomerReply>();
		listview.setHeaderDividersEnabled(false);
		listview.setFooterDividersEnabled(false);
		// Cached rows go into list before the adapter is built, so they show while the first
		// request runs.
		initLocalData();
		adapter = new NotifyReplyAdapter(list, this);
		listview.setAdapter(adapter);
	}

	private void initListener() {
		pListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				MobclickAgent.onEvent(getApplicationContext(), "notifylist_like_refresh");
				// Pull-down requests the first page again with a null cursor.
				new FindReplyListByUserId(getApplicationContext(), REQUEST_REPLY, NotifyReplyActivity.this, null).commit();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				MobclickAgent.onEvent(getApplicationContext(), "notifylist_reply_more");
				// Pull-up passes the stored cursor to fetch the following page.
				new FindReplyListByUserId(getApplicationContext(), REQUEST_REPLY, NotifyReplyActivity.this, next).commit();
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MobclickAgent.onEvent(getApplicationContext(), "notify_reply_item_click");
				Log.e(TAG, "onItemClick Listener");
				// position is shifted down by one to index into list, treating the first row of
				// the refreshable view as outside the adapter; tapping the first data row gives
				// index 0.
				int i = position - 1;
				// Feed type 0 opens the feed detail with the flag false, type 1 with the flag
				// true, and type 2 opens the question detail; other types do nothing.
				if (list.get(i).getFeed().getType() == 0) {	// 活动
					enterFeedDetailActivity(i, false);
				} else if (list.get(i).getFeed().getType() == 1){ 
					enterFeedDetailActivity(i, true);	// 约伴
				} else if (list.get(i).getFeed().getType() == 2){ 
					enterQuestionDetailActivity(i);	// 问题
				} 
			}
		});
	}

	private void enterFeedDetailActivity(int position, Boolean isYueban) {
		Intent intent = new Intent(getApplicationContext(),
				FeedDetailActivity.class);
		// The feed id comes from the reply's sourceId, and the whole CustomerReply is passed along
		// with it.
		intent.putExtra("feedId", list.get(position).getReply().getSourceId());
		intent.putExtra("customerReply", list.get(position));
		intent.putExtra("isYueban", isYueban);
		startActivity(intent);
	}
	
	private void enterQuestionDetailActivity(int position) {
		CustomerReply reply = list.get(position);
		Intent intent = new Intent(this, QuestionDetailActivity.class);
		// position here is the already shifted index into list, not the adapter position.
		intent.putExtra("position", position);
		intent.putExtra("questionId", reply.getFeed().getFeedId());
		// The casts pick the Serializable overload of putExtra for the feed and the user.
		intent.putExtra("feed", (Serializable)reply.getFeed());
		intent.putExtra("userBasic", (Serializable)reply.getUserBasic());//问题发布者
		startActivity(intent);
	}	
	
	private void initLocalData() {
		try {
			List<CustomerReply> aList = DBHelper.getInstance(this).getCustomerReplyList();
			// A null result leaves list as it was; exceptions are logged, and the screen goes on
			// with whatever rows were added.
			if (aList != null) {
				list.addAll(aList);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("INIT ERROR", "加载本地数据库数据失败");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Home finishes the activity, but the item is still passed on to the superclass.
	    if (item.getItemId() == android.R.id.home) {
	    	finish();
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void netSuccess(int requestCode) {
		hideEmptyLoading();

		Log.e(TAG, "list.size = " + list.size());
		adapter.notifyDataSetChanged();
		pListview.onRefreshComplete();
		// Without a cursor only pull-down stays active, so the user cannot request past the last
		// page.
		if (next == null || next.length() == 0) {
			pListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			pListview.setMode(PullToRefreshBase.Mode.BOTH);
		}
		
		// Resets the unread count stored under key "3" to zero after each successful load.
		SPUtils.putUnreadCount(getApplicationContext(), String.valueOf(3), 0);
		setEmptyView(0);
	}
	
	@Override
	public void netError(int requestCode, DataError aError) {
		hideEmptyLoading();
		pListview.onRefreshComplete();
		setEmptyView(1);
	}

	/**
	 * tag is 0 after success and 1 after error and is handed to showBaseEmptyView. The empty view
	 * appears only when list has no rows, so an empty or failed page load keeps rows already
	 * shown.
	 */
	private void setEmptyView(int tag) {
		if (list.size() == 0) {
			setEmptyViewTitle(getResources().getString(R.string.msg_center_like_me_feed_list_empty_title));
			showBaseEmptyView(tag, this);
		} else { // 使得当因为有更过请求发现没有更多回复数据时，刷新不影响原有的数据
			hideBaseEmptyView();
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void listAddAll(List<CustomerReply> l) {
		for (CustomerReply aCusReply : l) {
			boolean isContainAReply = false;
			for (CustomerReply oldReply : list) {
				if (aCusReply.getReply().getId() == oldReply.getReply().getId()) {
					isContainAReply = true;
				}
			}
			if (isContainAReply == false) {
				list.add(aCusReply);
			}
		}
		
		// Writes only when listClear has armed saving and no earlier write is still running. After
		// a clear the first batch is stored; later pull-up batches are skipped, because mIsAddToDB
		// stays false until the next listClear.
		if (mIsAddToDB != null && mIsAddToDB == true && mIsAddComplete != null && mIsAddComplete == true) {
			mIsAddToDB = false;
			mIsAddComplete = false;
			// The vector receives all of l, duplicates included, not only the rows just added to
			// list.
			replyVector.addAll(l);
			try {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							DBHelper.getInstance(NotifyReplyActivity.this).addMsgCenterReplyToDB(replyVector);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Set even when the write fails, so listClear can arm saving again;
						// volatile makes the write visible to the UI thread.
						mIsAddComplete = true;
					}
				}).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private Vector<CustomerReply> replyVector; 
	private Boolean mIsAddToDB = true;
	private volatile Boolean mIsAddComplete = true;
	@Override
	public void listClear() {
		list.clear();
		// While a write is still running, the vector is left as it is and saving stays off, so the
		// next batch is not stored.
		if (mIsAddComplete != null && mIsAddComplete == true) {
			replyVector.clear();
			mIsAddToDB = true;
		}
	}

	@Override
	public void setNext(String n) {
		next = n;
	}
	
    @Override
    public void onResume() {
        super.onResume();
        // Turns off the analytics library's automatic activity timing, so the
        // onPageStart/onPageEnd pair keyed by the simple class name times this screen.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

	@Override
	public void OnRefreshEmptyView() {
		// A retry from the empty view reloads the first page with a null cursor.
		new FindReplyListByUserId(this, REQUEST_REPLY, this, null).commit();
	}
}
