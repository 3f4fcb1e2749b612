/*
 * Lets the user pick up to three users from the current user's fan list and returns them to the
 * calling screen. onCreate selects type 1 (fans) and builds the views. initData then takes the
 * users already selected in the launching intent into the static mReferUserList, passes them to
 * the adapter, and loads fans from the local database. If the database has none, it falls back to
 * a network request whose callbacks fill the list and cache it back to the database. The adapter
 * reports checks through plusReferPeople and minusReferPeople, which keep mReferUserList and the
 * avatar row in step. Typing in the filter box narrows the shown list, and the side bar jumps to a
 * letter's first entry.
 */
package com.bj8264.alvetor.android.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.WriteReferUserListAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerUserList;
import com.bj8264.alvetor.android.interfaces.IRefreshReferPeople;
import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.userRelation.request.FindUserListByUserId;
import com.bj8264.alvetor.android.utils.CharacterParser;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.PinyinComparator;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.widget.CustomEditText;
import com.bj8264.alvetor.android.widget.SideBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

@SuppressLint("DefaultLocale")
public class WriteReferPeopleActivity extends BaseActivity implements ICustomerUserList,View.OnClickListener, IRefreshReferPeople {

	private LinearLayout back;

	@InjectView(R.id.listview_person_to_group)
	PullToRefreshListView pullListView;
	
	@InjectView(R.id.sidebar)
	SideBar sideBar;
	@InjectView(R.id.dialog)
	TextView dialog;

	@InjectView(R.id.filter_edit)
	CustomEditText mClearEditText;
	
	@InjectView(R.id.linear_refer_people)
	LinearLayout mLinearReferPeople;

	private WriteReferUserListAdapter adapter;

	private TextView text_finish;
	private TextView text_back;
	/**
	 * Full fan list, kept sorted with pinyinComparator by userListAddAll. filterData builds its
	 * subsets from it, and netSuccess writes it to the database.
	 */
	private List<CustomerUser> list;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private ListView listview;
	/**
	 * Paging cursor from the last user-list response. Utils.setPullToRefreshMode uses it to decide
	 * whether pull-up loading stays available.
	 */
	private String next;
	private Long targetUserId;
	private int type;

	private LoadToast loadToast;
	/* 异步处理实例 */
	private Handler mHandler = new Handler();

	/**
	 * Static, so this activity and the adapter it is handed to work on one shared selection list.
	 * initData replaces it with the list from the launching intent.
	 */
	public static List<UserBasic> mReferUserList;
	
	public static final String TAG = "WriteReferUser";
	private static final int REQUEST_USER_LIST = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_refer_people);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().hide();

		// 默认获取粉丝列表
		type = 1;

		targetUserId = Utils.getCurrentUserId(this);
		initView();

		initData();
		
		// Draws avatars for the users the caller had already selected, so it must run after
		// initData has set mReferUserList.
		refreshReferUserList();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initView() {

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		sideBar.setTextView(dialog);

		View view = findViewById(R.id.include_widget_common_top1);
		back = (LinearLayout) view.findViewById(R.id.layout_back);
		text_finish = (TextView) view.findViewById(R.id.text_finish);
		text_back = (TextView) view.findViewById(R.id.text_back);

		text_back.setText(R.string.select_refer_people);
		text_finish.setText(R.string.text_finish);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 完成按钮
		text_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With more than three users selected, a toast is shown and the screen stays open.
				// With three or fewer, the selection is returned as the referUserList extra with
				// RESULT_OK.
				if (mReferUserList.size() > 3) {
					Utils.toast(WriteReferPeopleActivity.this, getResources().getString(R.string.choose_three_user));
				} else {
					Intent intent = new Intent();
					intent.putParcelableArrayListExtra("referUserList", (ArrayList) mReferUserList);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					listview.setSelection(position);
				}
			}
		});

		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Toast.makeText(getApplication(), ((CustomerUser) adapter.getItem(position)).getUserBasic().getName(), Toast.LENGTH_SHORT).show();
			}
		});

		// editext事件
		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mClearEditText.setEditTextDrawable();
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		// listview is the inner ListView of the pull-to-refresh wrapper. initData uses it right
		// away, so initView must run first.
		listview = pullListView.getRefreshableView();

	}

	private void initData() {
		list = new ArrayList<CustomerUser>();
		mReferUserList = new ArrayList<UserBasic>();
		// The empty list made on the line above is discarded; the selection that is kept is the
		// one from the caller's intent.
		mReferUserList = getIntent().getParcelableArrayListExtra("referUserList");

		adapter = new WriteReferUserListAdapter (this, list, listview, this, mReferUserList);
		listview.setAdapter(adapter);
		listview.setDividerHeight(1);
		// Only pulling from the end is enabled, which gives load-more but no pull-down refresh.
		pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		getFansFromDB();

	}
	
	
	/**
	 * 从数据库获取粉丝列表
	 */
	private void getFansFromDB() {
		List<CustomerUser> resultList = DBHelper.getInstance(this).getFansList();
		// A non-empty cached list is sorted in and shown with no network call. Otherwise a loading
		// toast is shown and a FindUserListByUserId request is committed, with this activity as
		// callback and REQUEST_USER_LIST as its request code.
		if (resultList != null && resultList.size() > 0) {
			userListAddAll(resultList);
			adapter.notifyDataSetChanged();
		} else {
			loadToast = new LoadToast(this);
			loadToast.setProgressColor(getResources().getColor(R.color.alvetor_name));
			loadToast.setTranslationY(200);
			loadToast.setText(getString(R.string.get_fans_list));
			loadToast.show();

			// 获取粉丝列表
			new FindUserListByUserId(this, null, targetUserId, type, this,REQUEST_USER_LIST, String.valueOf(99999)).commit();
		}
	}

	@Override
	public void userListSetNext(String next) {
		this.next = next;
	}

	@Override
	public void netSuccess(int requestCode) {

		// The toast switches to its success state after a 300 ms delay posted on the activity's
		// handler.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadToast.success();
			}
		}, 300);

		pullListView.onRefreshComplete();

		// 通知adapter刷新
		adapter.notifyDataSetChanged();
		// 设置PullToRefreshListView上拉加载更多
		Utils.setPullToRefreshMode(pullListView, next);
		
		// The fetched list is written to the database on a separate thread to keep the UI thread
		// free. The next visit then finds it in getFansFromDB and skips the request.
		new Thread(new Runnable() {
			@Override
			public void run() {
				DBHelper.getInstance(WriteReferPeopleActivity.this).addFansToDB(list);
			}
		}).start();
	}

	@Override
	public void netError(int requestCode, DataError error) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadToast.error();
			}
		}, 300);

		pullListView.onRefreshComplete();
		Utils.toastCommonNetError(this);
	}

	@Override
	public void userListAddAll(List<CustomerUser> list) {
		// Each batch is appended and then the whole list is re-sorted, so the order holds across
		// pages.
		this.list.addAll(list);
		Collections.sort(this.list, pinyinComparator);
	}

	@Override
	public void userListClear() {
		list.clear();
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
	
	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<CustomerUser> filterDateList = new ArrayList<CustomerUser>();

		// An empty filter shows the full list. Otherwise a user matches if the filter occurs
		// anywhere in the name, ignoring case, or if characterParser's spelling of the name starts
		// with it. For example, the filter "li" matches any name containing "Li". The matches are
		// sorted before being handed to the adapter.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = list;
		} else {
			filterDateList.clear();
			for (CustomerUser aCusUser : list) {
				String name = aCusUser.getUserBasic().getName();
				if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || characterParser.getSelling(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
					filterDateList.add(aCusUser);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	@Override
	public void onClick(View v) {

	}
	
	private void refreshReferUserList() {
		// The avatar row is rebuilt from scratch on every change. It gets one inflated avatar view
		// per selected user, each showing the placeholder image until its picture loads.
		mLinearReferPeople.removeAllViews();
		for (int i = 0; i < mReferUserList.size(); i++) {
			View Dividerview = LayoutInflater.from(this).inflate(R.layout.widget_feed_detail_like_user, null);
			final CircleImageView civ = (CircleImageView) Dividerview.findViewById(R.id.circleimage_widget_feed_detail_like_user);
			civ.setDefaultImageResId(R.drawable.image_user_headicon_temp);
			civ.setImageUrl(mReferUserList.get(i).getPicUrl(), VolleyNet.getInstance(this).getImageLoader());
			mLinearReferPeople.addView(Dividerview);
		}
	}

	@Override
	public void plusReferPeople(UserBasic userBasic) {
		mReferUserList.add(userBasic);
		refreshReferUserList();
	}

	@Override
	public void minusReferPeople(UserBasic userBasic) {
		for (int i = 0; i < mReferUserList.size(); i++) {
			// Entries whose getUserId equals the given user's are removed by index, and then the
			// avatar row is redrawn.
			if (mReferUserList.get(i).getUserId() == userBasic.getUserId() ) {
				mReferUserList.remove(i);
			}
		}
		refreshReferUserList();
	}

}
