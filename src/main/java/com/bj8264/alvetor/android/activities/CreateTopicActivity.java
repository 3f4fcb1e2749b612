/*
 * Lets the user search existing topics by name or create a new one, then returns the chosen
 * topic's name and id to the calling activity. Each text edit is filtered, capped at twelve
 * characters and sent as a similar-name search whose results fill hotTopics behind
 * HotTopicAdapter, and a sequence number makes replies to older searches do nothing. Tapping a
 * result returns it at once. Tapping the create row posts an AddTopic request, and its callbacks
 * setTopicId and netSuccess store the new id and return it.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.HotTopicAdapter;
import com.bj8264.alvetor.android.interfaces.IAddTopic;
import com.bj8264.alvetor.android.interfaces.ICustomerTopicList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerTopic;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Topic;
import com.bj8264.alvetor.android.network.topic.request.AddTopic;
import com.bj8264.alvetor.android.network.topic.request.SearchSimilarTopicByNameStr;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

public class CreateTopicActivity extends BaseActivity implements IAddTopic,HotTopicAdapter.OnItemClickListener,AutoLoadMore.OnLoadMoreListener,View.OnClickListener{
	private static final String TAG = "CreateTopicActivity";
	@InjectView(R.id.customedittext_search)CustomEditText mSearchText;
	@InjectView(R.id.progressbar_search)ProgressBar mPbSearch;
	@InjectView(R.id.textview_search_cancel)TextView mSearchCancel;
	@InjectView(R.id.rv_top_topic_list)RecyclerView mRvTopTopic;
	@InjectView(R.id.tv_new_topic_title)TextView mNewTopicTitle;
	@InjectView(R.id.rl_create_topic)RelativeLayout mRlCreateTopic;
	@InjectView(R.id.text_my_topic)TextView mTopic;
	private static final int ACTION_ADD_TOPIC = 0x003;
	/**
	 * Longest topic name accepted: afterTextChanged truncates input past it, and the search path
	 * caps topicName at the same 12, written there as a literal.
	 */
	private static final int TOPIC_NAME_MAX = 12;
	private HotTopicAdapter mAdapter;
	private ArrayList<CustomerTopic> hotTopics;
	private Drawable mDLeft, mDRight;
	private Context mContext;
	/**
	 * The launching intent, reused as the result intent, so the topicName extra it arrived with is
	 * overwritten by the chosen name.
	 */
	private Intent intent;
	private Topic topic;
	/**
	 * Name that the create row submits. It starts as the caller's topicName extra, then follows
	 * the filtered, trimmed search text, and is nulled by tapping mTopic.
	 */
	private String topicName;
	/**
	 * Incremented for every edit, and each search callback compares its captured value with this
	 * one. If "ab" gets seq 1 and "abc" seq 2, a late reply for seq 1 changes nothing.
	 */
	private int mSearchSeq;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_topic);
		getActionBar().hide();
		initViews();
		setupListener();
	}

	private void initViews() {
		intent = getIntent();
		mContext = this;
		mTopic.setOnClickListener(this);
		topicName = intent.getStringExtra("topicName");
		mTopic.setText(topicName);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);// 自动弹出软键盘
		mDLeft = getResources().getDrawable(R.drawable.icon_add_label);
		mDLeft.setBounds(0, 0, mDLeft.getMinimumWidth(),mDLeft.getMinimumHeight());
		mDRight = getResources().getDrawable(R.drawable.icon_search_delete);
		mDRight.setBounds(0, 0, mDRight.getMinimumWidth(), mDRight.getMinimumHeight());
		mSearchText.setCompoundDrawables(mDLeft, null, mDRight, null);// EditText的属性设置
		mSearchText.setHint(R.string.create_topic);
		hotTopics = new ArrayList<CustomerTopic>();
		LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
		mRvTopTopic.setLayoutManager(linearlayoutmanager);
		mAdapter = new HotTopicAdapter(getApplicationContext(), hotTopics,mRvTopTopic,this,"CREATE");
		mAdapter.setOnItemClickListener(this);
		mRvTopTopic.setAdapter(mAdapter);
		mRvTopTopic.setOnScrollListener(new AutoLoadMore(this));// 自动加载数据
		mSearchCancel.setOnClickListener(this);
		mRlCreateTopic.setOnClickListener(this);
		// The create row stays hidden until the first text edit.
		mRlCreateTopic.setVisibility(View.GONE);
	}
	
	private void setupListener() {
		mSearchText.addTextChangedListener(textWatcher);
	}

	TextWatcher textWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Calling setText inside this callback re-enters it with the filtered text. On that
			// pass str equals strNew, so the recursion stops after one round and the cursor is
			// moved to the end.
			mSearchText.setEditTextDrawable();
			String str = mSearchText.getText().toString();
			String strNew = StringUtils.strFilter(str);
			if (!str.equals(strNew)) {
				mSearchText.setText(strNew);
				mSearchText.setSelection(strNew.length());
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			mRlCreateTopic.setVisibility(View.VISIBLE);
			editStart = mSearchText.getSelectionStart();
			editEnd = mSearchText.getSelectionEnd();
			// The watcher detaches itself while it deletes text and moves the cursor, because
			// s.delete would otherwise call afterTextChanged again from inside itself.
			mSearchText.removeTextChangedListener(textWatcher);
			boolean hasLengthOverflow = false; 
			Log.e(TAG,"s.toString().length() = "+s.toString().length());
			Log.e(TAG,"editStart = "+editStart);
			Log.e(TAG,"editEnd = "+editEnd);
			// Example: pasting a 15-character name deletes indices 12 to 15, a cursor at 15 is
			// clamped to 12 below, and a toast then reports the limit.
			if (s.toString().length() > TOPIC_NAME_MAX) { // 当超过限定长度
				s.delete(TOPIC_NAME_MAX, s.length());
				hasLengthOverflow = true;
			}
			if (editStart > TOPIC_NAME_MAX) {
				mSearchText.setSelection(TOPIC_NAME_MAX);
			} else {
				mSearchText.setSelection(editStart);
			}
			mSearchText.addTextChangedListener(textWatcher);
			if (hasLengthOverflow) {
			     Utils.toast(CreateTopicActivity.this,getString(R.string.over_num)+TOPIC_NAME_MAX);
			}
			// Each edit claims a new sequence number, even when the text is empty, so replies to
			// any search still in flight are ignored.
			final int seq = ++mSearchSeq;
			if (s.length() > 0) {
				mAdapter.notifyDataSetChanged();
				// topicName is filtered after trimming, so it can differ from the text sent to the
				// search below, which is only trimmed.
				if(StringUtils.strFilter(s.toString().trim()).length() > 12){
					topicName = StringUtils.strFilter(s.toString().trim()).substring(0, 12);
				}else{
					topicName = StringUtils.strFilter(s.toString().trim());
				}
				// While the request runs, the create row and the clear icon are hidden and the
				// progress bar is shown; netSuccess or netError restores the icon and hides the
				// bar.
				mRlCreateTopic.setVisibility(View.GONE);
				mPbSearch.setVisibility(View.VISIBLE);
				mSearchText.setCompoundDrawables(mDLeft, null, null, null);
				new SearchSimilarTopicByNameStr(mContext, s.toString().trim(), new ICustomerTopicList() {
					
					@Override
					public void setHotTopicList(List<CustomerTopic> hotTopicList) {
						
					}
					
					@Override
					public void setSearchTopicList(List<CustomerTopic> topics) {
						// Stale replies are dropped before hotTopics is touched.
						if(seq != mSearchSeq){
							return;
						}
						hotTopics.clear();
						// A null list still shows the create row with the current name, so a new
						// topic can be made when nothing similar comes back.
						if(topics!=null){
							Log.e("topics",""+topics.size());
							mRlCreateTopic.setVisibility(View.VISIBLE);
							mNewTopicTitle.setText(getResources().getString(R.string.create_topic)+" '"+topicName+"'");
							hotTopics.addAll(topics);
						}else{
							Log.e("topics",getResources().getString(R.string.create_topic));
							mRlCreateTopic.setVisibility(View.VISIBLE);
							mNewTopicTitle.setText(getResources().getString(R.string.create_topic)+" '"+topicName+"'");
						}
					}
					
					@Override
					public void netSuccess(int requestCode) {
						if(seq != mSearchSeq){
							return;
						}
						// The adapter is notified here rather than where hotTopics is refilled.
						mPbSearch.setVisibility(View.GONE);
						mSearchText.setCompoundDrawables(mDLeft, null, mDRight, null);
						mAdapter.notifyDataSetChanged();
					}
					
					@Override
					public void netError(int requestCode, DataError error) {
						if(seq != mSearchSeq){
							return;
						}
						mPbSearch.setVisibility(View.GONE);
						mSearchText.setCompoundDrawables(mDLeft, null, mDRight, null);
					}
				}, 1).commit();
			} else {
				// Empty text clears the list and hides both the create row and the progress bar.
				topicName = StringUtils.strFilter(s.toString().trim());
				mRlCreateTopic.setVisibility(View.GONE);
				mPbSearch.setVisibility(View.GONE);
				mNewTopicTitle.setText(getResources().getString(R.string.create_topic)+" '"+s.toString()+"'");
				hotTopics.clear();
				mAdapter.notifyDataSetChanged();
			}
		}

	};
	/**
	 * Sends the current topicName as a new topic with state 0. This activity is the AddTopic
	 * callback, so setTopicId, netSuccess and netError below handle its reply.
	 */
	private void createTopic() {
		topic = new Topic();
		topic.setName(topicName);
		topic.setState(0);
		new AddTopic(CreateTopicActivity.this, CreateTopicActivity.this, 1, topic).commit();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the name passed in by the caller clears both its text and topicName.
		case R.id.text_my_topic://backspace
			topicName = null;
			mTopic.setText(topicName);
			break;
		case R.id.textview_search_cancel:
			this.finish();
			break;
		case R.id.rl_create_topic://创建话题按钮
			// With no name the screen closes without setting a result; otherwise the name goes
			// through the length and character checks before being sent.
			if(topicName!=null&&topicName.length()>0){
				if(topicName.length()>12){
					Toast.makeText(this, getResources().getString(R.string.topic_length_limit), Toast.LENGTH_SHORT).show();
				}else if(topicName.matches("[^a-zA-Z0-9\u4e00-\u9fa5]")){
					Toast.makeText(this, getResources().getString(R.string.particular_char),Toast.LENGTH_SHORT).show();
				}else{
					createTopic();
				}
			}else{
				this.finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(View v, int position) {
		// position indexes hotTopics, the same list the adapter displays, and the picked topic's
		// name and id go back with RESULT_OK.
		Topic topic = hotTopics.get(position).getTopicEntry();
		intent.putExtra("topicName", topic.getName());
		intent.putExtra("topicId", topic.getId());
		this.setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void setTopicId(Long topicId) {
		// Stores the server-assigned id on the topic built by createTopic, which netSuccess then
		// returns.
		topic.setId(topicId);
	}

	@Override
	public void netSuccess(int requestCode) {
		// Returns the created topic, taking the name from topicName and the id from the topic
		// object.
		intent.putExtra("topicName", topicName);
		intent.putExtra("topicId", topic.getId());
		this.setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// A failed create only shows a generic network error and leaves the screen open for
		// another try.
		Utils.toastCommonNetError(this);
	}

}
