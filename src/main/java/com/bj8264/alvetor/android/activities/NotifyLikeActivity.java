/*
 * Shows a pull-to-refresh list of CustomerPraise rows. Rows cached in the local database appear
 * first. FindNotifyLikeList then fetches pages and reports through the ICustomerPraiseList
 * callbacks (listClear, listAddAll, setNext) and then netSuccess or netError. A null cursor asks
 * for the first page, and the cursor stored by setNext asks for the next one on pull-up. The first
 * batch after each clear is also written to the database on a worker thread, guarded by two flags
 * shared with listClear.
 */
package com.bj8264.alvetor.android.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.NotifyLikeAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerPraiseList;
import com.bj8264.alvetor.android.models.customer.CustomerPraise;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Praise;
import com.bj8264.alvetor.android.network.praise.request.FindNotifyLikeList;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class NotifyLikeActivity extends BaseActivity implements ICustomerPraiseList, BaseActivity.IRefreshEmptyViewListener{
	/**
	 * Passed with every FindNotifyLikeList call; netSuccess and netError do not look at the code
	 * they receive.
	 */
	private static final int REQUEST_LIKE = 1;
	private static final String TAG = "NotifyLikeFragment";
	
	/**
	 * Backing list shared with the adapter; rows are changed in place, so the adapter shows them
	 * after notifyDataSetChanged.
	 */
	private List<CustomerPraise> list;
	private NotifyLikeAdapter adapter;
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
		
		getActionBar().hide();
		initActionBar();
		// initView must run before initData, which sets the adapter and click listener on the
		// listview that initView obtains.
		initView();
		initData();
		initListener();
		
		// The loading indicator stays until netSuccess or netError hides it.
		showEmptyLoading();
		new FindNotifyLikeList(getApplicationContext(), this, REQUEST_LIKE, null).commit();
	}
	
	private void initActionBar() {
    	getActionBar().hide();
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		anActionBar.setTitle(getString(R.string.textview_feed_like_me));
    }	
	
	@SuppressLint("InflateParams")
	private void initView() {
		// Both pull directions stay enabled until a response shows whether a next page exists.
		pListview.setMode(PullToRefreshBase.Mode.BOTH);
		listview = pListview.getRefreshableView();
	}

	private void initData() {
		list = new ArrayList<CustomerPraise>();
		praiseVector = new Vector<CustomerPraise>();
		// Cached rows go into list before the adapter is built, so they show while the first
		// request runs.
		initLocalData();
		adapter = new NotifyLikeAdapter(list , getApplicationContext());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MobclickAgent.onEvent(getApplicationContext(), "notify_like_item_click");
				Intent intent = null;
				// position is shifted down by one to index into list, treating the first row of
				// the refreshable view as outside the adapter; tapping the first data row gives
				// position 1 and index 0.
				int i = position - 1;
				// Any failure reading the row, its feed or its reply is printed, and the tap then
				// does nothing.
				try {
					Praise praise = list.get(i).getPraise();
					if (praise != null) {
						// Type 0 opens the feed detail and type 2 opens the question detail; any
						// other type or a null praise leaves intent null, so nothing opens.
						if (praise.getType() == 0) {
							intent = new Intent(getApplicationContext(),
												FeedDetailActivity.class);
							intent.putExtra("feedId", list.get(i).getFeed().getFeedId());
						} else if (praise.getType() == 2) {
							intent = new Intent(getApplicationContext(),
												QuestionDetailActivity.class);
							intent.putExtra("questionId", list.get(i).getReply().getSourceId());
						} 
					}
					if (intent != null) {
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void initListener() {
		pListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				MobclickAgent.onEvent(getApplicationContext(), "notifylist_like_refresh");
				// Pull-down requests the first page again with a null cursor.
				new FindNotifyLikeList(getApplicationContext(), NotifyLikeActivity.this, REQUEST_LIKE, null).commit();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				MobclickAgent.onEvent(getApplicationContext(), "notifylist_like_more");
				// Pull-up passes the stored cursor to fetch the following page.
				new FindNotifyLikeList(getApplicationContext(), NotifyLikeActivity.this, REQUEST_LIKE, next).commit();
			}
		});
	}

	private void initLocalData() {
		try {
			List<CustomerPraise> aList = DBHelper.getInstance(this).getCustomerPraiseList();
			// A null result leaves list as it was; exceptions are logged, and the screen goes on
			// with whatever rows were added.
			if (aList != null) {
				list.addAll(aList);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("NotifyLikeActivity", "初始化加载本地数据库数据失败");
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
		pListview.onRefreshComplete();
		
		// Without a cursor only pull-down stays active, so the user cannot request past the last
		// page.
		if (next == null || next.length() == 0) {
			pListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			pListview.setMode(PullToRefreshBase.Mode.BOTH);
		}
		setEmptyView(0);
		
		// Resets the unread count stored under key "2" to zero after each successful load.
		SPUtils.putUnreadCount(getApplicationContext(), String.valueOf(2), 0);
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
	 * shown. The adapter is notified in both branches.
	 */
	private void setEmptyView(int tag) {
		if (list.size() == 0) {
			setEmptyViewTitle(getResources().getString(R.string.msg_center_like_me_feed_list_empty_title));
			showBaseEmptyView(tag, this);
		} else { // 使得当因为有更过请求发现没有更多点赞数据时，刷新不影响原有的数据
			hideBaseEmptyView();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void listAddAll(List<CustomerPraise> l) {
		for (CustomerPraise aPraise : l) {
			boolean isContainAPraise = false;
			for (CustomerPraise oldPraise : list) {
				if (aPraise.getPraise().getId() == oldPraise.getPraise().getId()) {
					isContainAPraise = true;
				}
			}
			if (isContainAPraise == false) {
				list.add(aPraise);
			}
		}
		
		// Writes only when listClear has armed saving and no earlier write is still running. After
		// a clear the first batch is saved; later pull-up batches are skipped, because mIsAddToDB
		// stays false until the next listClear.
		if (mIsAddToDB != null && mIsAddToDB == true && mIsAddComplete != null && mIsAddComplete == true) {
			mIsAddToDB = false;
			mIsAddComplete = false;
			// The vector receives all of l, duplicates included, not only the rows just added to
			// list.
			praiseVector.addAll(l);
			try {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							DBHelper.getInstance(NotifyLikeActivity.this).addMsgCenterPraiseToDB(praiseVector);
						} catch (Exception e) {
							e.printStackTrace();
							Log.e("NotifyActivity", "往消息中心数据库添加点赞数据失败");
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
	
	private Vector<CustomerPraise> praiseVector;
	private Boolean mIsAddToDB = true;
	private volatile Boolean mIsAddComplete = true;
	@Override
	public void listClear() {
		list.clear();
		// While a write is still running, the vector is left as it is and saving stays off, so the
		// next batch is not stored.
		if (mIsAddComplete != null && mIsAddComplete == true) {
			praiseVector.clear();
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
		new FindNotifyLikeList(getApplicationContext(), NotifyLikeActivity.this, REQUEST_LIKE, null).commit();
	}
}
