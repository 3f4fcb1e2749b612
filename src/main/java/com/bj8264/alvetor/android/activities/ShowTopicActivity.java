/*
 * Lets the user pick a topic and hands it back to the caller as "topicName" and "topicId" extras
 * on a RESULT_OK result. Hot topics are fetched with FindHotTopicList into the topics list that
 * HotTopicAdapter displays. setHotTopicList fills that list, and netSuccess then notifies the
 * adapter and ends the refresh and the load toast. Tapping a topic returns it, and the search row
 * opens CreateTopicActivity and passes on what it returns. Back, from the header or the key,
 * returns the values that came in. The incoming intent is reused as the result, so extras not
 * overwritten are returned as they arrived.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.HotTopicAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerTopicList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerTopic;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Topic;
import com.bj8264.alvetor.android.network.topic.request.FindHotTopicList;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

public class ShowTopicActivity extends BaseActivity implements AutoLoadMore.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, HotTopicAdapter.OnItemClickListener, ICustomerTopicList, View.OnClickListener {

	/**
	 * Request code for CreateTopicActivity, matched in onActivityResult.
	 */
	private static final int ACTION_ADD_TOPIC = 3;
	@InjectView(R.id.linearlayout_search)
	LinearLayout mLlSearch;
	@InjectView(R.id.textview_search)
	TextView mTvSearch;
	@InjectView(R.id.layout_back)
	LinearLayout backLayout;
	@InjectView(R.id.text_back)
	TextView backText;
	@InjectView(R.id.text_finish)
	TextView finishText;

	private static final String TAG = "ShowTopicActivity";
	private static final int REQUEST_HOT_TOPIC = 1;
	/**
	 * The adapter holds this same list instance, so it is refilled in place and never reassigned.
	 */
	private ArrayList<CustomerTopic> topics;
	@InjectView(R.id.rv_list)
	RecyclerView recyclerView;
	@InjectView(R.id.swipe_container)
	SwipeRefreshLayout swipeContainer;
	private LoadToast loadToast;
	private HotTopicAdapter mAdapter;

	private Intent intent;
	private String topicName;
	private long topicId;
	private Handler mHandler = new Handler();
	private Drawable mDLeft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_topic);
		getActionBar().hide();
		initView();
		// initView must run first, because it reads the intent and topic values that the click and
		// result handlers later return. init ends by starting the first load.
		init();
	}

	private void initView() {
		intent = getIntent();
		topicName = intent.getStringExtra("topicName");
		// The default is the field's own value, still 0 here, so a missing extra gives 0.
		topicId = intent.getLongExtra("topicId", topicId);
		// 设置选择按钮
		finishText.setVisibility(View.GONE);
		backText.setText(getResources().getString(R.string.create_topic));
		backLayout.setOnClickListener(this);
		mLlSearch.setOnClickListener(this);
		// 设置创建按钮
		mDLeft = getResources().getDrawable(R.drawable.icon_add_label);
		// setCompoundDrawables draws with the drawable's bounds, so without this call the icon
		// would have no size.
		mDLeft.setBounds(0, 0, mDLeft.getMinimumWidth(), mDLeft.getMinimumHeight());
		mTvSearch.setCompoundDrawables(mDLeft, null, null, null);
		mTvSearch.setText(R.string.create_topic);
	}

	private void init() {
		// 设置swipeRefreshLayout的下拉事件
		swipeContainer.setOnRefreshListener(this);
		// 设置SwipeRefreshLayout的颜色
		swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// 设置RecyclerView的style
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);
		// 设置adapter
		topics = new ArrayList<CustomerTopic>();
		// The adapter is given the topics list that setHotTopicList later refills.
		mAdapter = new HotTopicAdapter(getApplicationContext(), topics, recyclerView, this, "ADD");
		recyclerView.setAdapter(mAdapter);
		// 设置滑动监听事件
		AutoLoadMore autoLoadMore = new AutoLoadMore(this);
		recyclerView.setOnScrollListener(autoLoadMore);
		// loadToast
		loadToast = new LoadToast(this);
		loadToast.setProgressColor(getResources().getColor(R.color.alvetor_name));
		loadToast.setTranslationY(100);
		loadToast.setText(getResources().getString(R.string.load_hot_topic));
		// Stays visible until netSuccess or netError ends it with success or error.
		loadToast.show();
		// 刷新
		onRefresh();
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onRefresh() {
		new FindHotTopicList(REQUEST_HOT_TOPIC, this, this).commit();
	}

	@Override
	public void onItemClick(View v, int position) {
		// position indexes topics directly, so it has to come from the list as the adapter
		// currently shows it.
		Topic topic = topics.get(position).getTopicEntry();
		intent.putExtra("topicName", topic.getName());
		intent.putExtra("topicId", topic.getId());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked: any reply carrying data is returned. A null data leaves this
		// screen open.
		if (requestCode == ACTION_ADD_TOPIC && data != null) {
			intent.putExtra("topicName", data.getStringExtra("topicName"));
			// A missing "topicId" becomes 0.
			intent.putExtra("topicId", data.getLongExtra("topicId", 0));
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void setHotTopicList(List<CustomerTopic> hotTopicList) {
		// Cleared first, so a null reply leaves the list empty instead of keeping old topics.
		topics.clear();
		if (hotTopicList != null)
			topics.addAll(hotTopicList);
	}

	@Override
	public void setSearchTopicList(List<CustomerTopic> topics) {
	}

	@Override
	public void netSuccess(int requestCode) {
		// The toast's success animation runs 300 ms later, while the refresh stop and the adapter
		// notify happen right away.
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
		// A failure ends the toast with the error animation.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadToast.error();
			}
		}, 300);
		swipeContainer.setRefreshing(false);
		// Shown on every failure, whatever the error holds.
		Utils.toastCommonNetError(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			Log.e(TAG, "topicName = " + topicName);
			Log.e(TAG, "topicId = " + topicId);
			// Returns the topic values this screen was started with, unchanged.
			intent.putExtra("topicName", topicName);
			intent.putExtra("topicId", topicId);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.linearlayout_search:
			// This local intent shadows the field, so the result intent stays untouched.
			Intent intent = new Intent(this, CreateTopicActivity.class);
			intent.putExtra("topicName", topicName);
			intent.putExtra("topicId", topicId);
			startActivityForResult(intent, ACTION_ADD_TOPIC);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A repeat count of 0 limits this to the first key-down of a held back key. Later repeats
		// go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			intent.putExtra("topicName", topicName);
			intent.putExtra("topicId", topicId);
			setResult(RESULT_OK, intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
