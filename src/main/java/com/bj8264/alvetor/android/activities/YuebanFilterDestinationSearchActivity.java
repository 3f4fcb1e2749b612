/*
 * Destination picker that shows the user's stored selection records while the search box is empty,
 * and runs a paged keyword search when text is typed. One list, mList, is shared with the adapter,
 * and every path fills or clears it and then asks the adapter to redraw. Search results arrive
 * through the ITerminiListByKeyWord callbacks, and mKeyWord acts as the switch between record mode
 * and result mode. Picking an entry moves it to the front of the records, which Gson stores as
 * JSON through SPUtils. The chosen name goes back to the caller as a "yue_city" extra.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.YuebanDestinationSearchAdapter;
import com.bj8264.alvetor.android.adapter.YuebanFilterDestinationSearchAdapter;
import com.bj8264.alvetor.android.interfaces.IHotHierarchicalTermini;
import com.bj8264.alvetor.android.interfaces.ITerminiListByKeyWord;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerHierarchicalTermini;
import com.bj8264.alvetor.android.models.customer.CustomerHotHierarchicalTermini;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultHierarchicalTerminiList;
import com.bj8264.alvetor.android.network.hierarchicalTermini.request.FindTerminiListByKeyWord;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.widget.CustomEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YuebanFilterDestinationSearchActivity extends BaseActivity implements ITerminiListByKeyWord, View.OnClickListener, YuebanDestinationSearchAdapter.OnItemClickListener, AutoLoadMore.OnLoadMoreListener, IHotHierarchicalTermini, com.bj8264.alvetor.android.adapter.YuebanFilterDestinationSearchAdapter.OnItemClickListener, CustomEditText.OnDeleteClickListener {

	@InjectView(R.id.customedittext_search)
	com.bj8264.alvetor.android.widget.CustomEditText mCetSearch;
	@InjectView(R.id.progressbar_search)
	ProgressBar mPbSearch;
	@InjectView(R.id.textview_search_cancel)
	TextView mTvSearchCancel;
	@InjectView(R.id.recyclerview_destination_search_list)
	RecyclerView mRvSearchList;

	private YuebanFilterDestinationSearchAdapter mAdapter;
	/**
	 * The adapter is built on this same instance, so clearing or adding here changes what it shows
	 * once it is notified.
	 */
	private List<Object> mList;
	private AutoLoadMore mAutoLoadMore;
	/**
	 * Null while the stored records are shown; the search callbacks check it and drop results that
	 * arrive after the box was emptied.
	 */
	private String mKeyWord;
	// 目的地列表的下一页页码
	private String mPage;
	private Drawable mDLeft, mDRight;

	private static final String TAG = "DestinationSearchActivity";

	/**
	 * Passed with each keyword request and checked in netSuccess/netError, so only those responses
	 * hide the progress bar and restore the icons.
	 */
	private static final int REQUEST_DESTINATION_SEARCH = 0;
	private static final int REQUEST_HOT_DESTINATION_SEARCH = 1;

	private ResultHierarchicalTerminiList mResultHierarchicalTerminiVOList;
	/**
	 * Number of leading entries in mList that are stored records rather than search results; the
	 * adapter gets it to tell the two apart.
	 */
	private int mSearchRecordCount;
	private InputMethodManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yue_ban_destination_search);
		getActionBar().hide();

		// The order matters: initData creates mList before loadSearchRecord fills it, and
		// initRecyclerView must come after so the adapter gets the loaded record count.
		initData();
		loadSearchRecord();

		hidSoftInput(findViewById(R.id.linearlayout_yueban_destination_search_root));
		initRecyclerView();
		initListener();
	}

	private void initData() {
		// 得到drawable对象，即所要插入的图片
		mDLeft = getResources().getDrawable(R.drawable.icon_search);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		mDLeft.setBounds(0, 0, mDLeft.getMinimumWidth(), mDLeft.getMinimumHeight());

		// 得到drawable对象，即所要插入的图片
		mDRight = getResources().getDrawable(R.drawable.icon_search_delete);
		mDRight.setBounds(0, 0, mDRight.getMinimumWidth(), mDRight.getMinimumHeight());

		mList = new ArrayList<Object>();
		mResultHierarchicalTerminiVOList = new ResultHierarchicalTerminiList();
		mSearchRecordCount = 0;
		// 设置提示文字
		mCetSearch.setHint(R.string.departure_place_search);

		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	private void loadSearchRecord() {
		// 取出搜索记录
		String json = SPUtils.getYuebanSelectedDestinationSearchRecord(this);
		// With nothing stored, mList stays empty and the record count becomes 0.
		if (json != null) {
			mResultHierarchicalTerminiVOList = new Gson().fromJson(json, ResultHierarchicalTerminiList.class);
			if (mResultHierarchicalTerminiVOList.getCustomerHierarchicalTerminiList() != null) {
				mList.addAll(mResultHierarchicalTerminiVOList.getCustomerHierarchicalTerminiList());
			}
		}
		// Callers clear mList first, so its size here is exactly the number of records loaded.
		mSearchRecordCount = mList.size();
	}

	public void hidSoftInput(View view) {
		// Set up touch listener for non-text box views to hide keyboard.

		if (!(view instanceof EditText)) {

			// Touching any view that is not an EditText hides the keyboard; returning false lets
			// the touch still reach the view's normal handling.
			view.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					return false;
				}
			});
		}

		// If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {

			// Recurses through the whole tree, so views nested at any depth get the listener too.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

				View innerView = ((ViewGroup) view).getChildAt(i);

				hidSoftInput(innerView);
			}
		}
	}

	private void initRecyclerView() {

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		mRvSearchList.setLayoutManager(linearLayoutManager);

		mAdapter = new YuebanFilterDestinationSearchAdapter(this, mList, mSearchRecordCount);
		mAdapter.setOnItemClickListener(this);

		mRvSearchList.setAdapter(mAdapter);

		// The scroll listener is given this activity as its load-more listener, which is how
		// onLoadMore is reached.
		mAutoLoadMore = new AutoLoadMore(this);
		mRvSearchList.setOnScrollListener(mAutoLoadMore);
	}

	private void initListener() {
		// 搜索框内容改变监听，命令启动搜索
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
				// Every edit that leaves text starts a new first-page search (null page); emptying
				// the box goes back to the records.
				if (s.length() > 0) {
					mKeyWord = s.toString();
					search(mKeyWord, null);
				} else {
					showSearchRecord();
				}
			}
		});

		mTvSearchCancel.setOnClickListener(this);
		// A click on the box's delete icon is routed to deleteClick.
		mCetSearch.setOnDeleteCickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_search_cancel:
			finish();
			break;
		}
	}

	private void search(String keyWord, String page) {
		mPbSearch.setVisibility(View.VISIBLE);
		// Only the left icon is shown while a request is in flight; the right delete icon comes
		// back in netSuccess or netError.
		mCetSearch.setCompoundDrawables(mDLeft, null, null, null);
		new FindTerminiListByKeyWord(this, keyWord, page, 1, this, REQUEST_DESTINATION_SEARCH).commit();
	}

	@Override
	public void listClear() {
		if (mKeyWord == null) {
			return;
		}
		// Ignored in record mode so a late response cannot wipe the records on screen.
		mList.clear();
	}

	@Override
	public void listAddAll(List<CustomerHierarchicalTermini> list) {
		if (mKeyWord == null) {
			return;
		}
		List<CustomerHierarchicalTermini> tempList = new ArrayList<CustomerHierarchicalTermini>();
		for (int i = 0; i < list.size(); i++) {
			// Entries with terminiType 5 are dropped; for example, results with types 3, 5 and 2
			// add two items.
			if (list.get(i).getTerminiType().intValue() != 5) {
				tempList.add(list.get(i));
			}
		}
		mList.addAll(tempList);
		// Switches the adapter to result display; showSearchRecord switches it back with 1.
		mAdapter.setResultType(2);
	}

	@Override
	public void setNext(String next) {
		if (mKeyWord == null) {
			return;
		}
		// Next-page token for onLoadMore; a null or empty value stops further pages.
		mPage = next;
	}

	@Override
	public void listAddAllHotDestination(List<CustomerHotHierarchicalTermini> list) {
		// Unlike the keyword callbacks, this one has no mKeyWord guard and redraws at once.
		mList.addAll(list);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void netSuccess(int requestCode) {
		if (requestCode == REQUEST_DESTINATION_SEARCH) {
			mPbSearch.setVisibility(View.GONE);
			mCetSearch.setCompoundDrawables(mDLeft, null, mDRight, null);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void netError(int requestCode, DataError error) {
		if (requestCode == REQUEST_DESTINATION_SEARCH) {
			mPbSearch.setVisibility(View.GONE);
			mCetSearch.setCompoundDrawables(mDLeft, null, mDRight, null);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoadMore() {
		// The next page reuses the current keyword and the same request code, so the same
		// callbacks and netSuccess handle it.
		if (mPage != null && !mPage.equals(""))
			new FindTerminiListByKeyWord(this, mKeyWord, mPage, 1, this, REQUEST_DESTINATION_SEARCH).commit();
	}

	@Override
	public void onItemClick(View v, int position) {
		String finalSelectedItem = "";

		// 保存到搜索记录中
		// 记录最近搜索
		int index = -1;
		// 取出搜索记录
		String json = SPUtils.getYuebanSelectedDestinationSearchRecord(this);
		ResultHierarchicalTerminiList resultHierarchicalTerminiVOList;
		if (json != null) {
			resultHierarchicalTerminiVOList = new Gson().fromJson(json, ResultHierarchicalTerminiList.class);
		} else {
			resultHierarchicalTerminiVOList = new ResultHierarchicalTerminiList();
		}
		// The records are reread from storage rather than taken from mList, so the saved list is
		// what gets reordered.
		List<CustomerHierarchicalTermini> list = resultHierarchicalTerminiVOList.getCustomerHierarchicalTerminiList();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// When more than one record matches, only the last match's index is kept and
				// removed.
				if (YuebanDestinationSearchActivity.isExist(list.get(i), (CustomerHierarchicalTermini) mList.get(position))) {
					index = i;
				}
			}
		} else {
			list = new ArrayList<CustomerHierarchicalTermini>();
		}
		if (index != -1) {
			list.remove(index);
		}

		// The clicked entry moves to the front: records [A, B, C] with B clicked become [B, A, C],
		// and a new pick C' becomes [C', A, B, C].
		list.add(0, (CustomerHierarchicalTermini) mList.get(position));
		resultHierarchicalTerminiVOList.setCustomerHierarchicalTerminiList(list);
		// 把搜索记录写入SharePreferences
		SPUtils.putYuebanSelectedDestinationSearchRecord(this, new Gson().toJson(resultHierarchicalTerminiVOList));

		CustomerHierarchicalTermini customerHierarchicalTermini = (CustomerHierarchicalTermini) mList.get(position);
		// The returned name comes from the info object that matches terminiType 1 to 4; type 5 or
		// any other value leaves the empty string.
		if (customerHierarchicalTermini.getTerminiType().intValue() != 5) {

			if (customerHierarchicalTermini.getTerminiType().intValue() == 1) {
				finalSelectedItem = customerHierarchicalTermini.getNationInfo().getName();
			} else if (customerHierarchicalTermini.getTerminiType().intValue() == 2) {
				finalSelectedItem = customerHierarchicalTermini.getProvinceInfo().getName();
			} else if (customerHierarchicalTermini.getTerminiType().intValue() == 3) {
				finalSelectedItem = customerHierarchicalTermini.getCityInfo().getName();
			} else if (customerHierarchicalTermini.getTerminiType().intValue() == 4) {
				finalSelectedItem = customerHierarchicalTermini.getAreaInfo().getName();
			}
		}

		// 返回finalSelectedItem
		Intent intent = new Intent();
		// The result goes back under "yue_city" with RESULT_OK, and finish ends the activity
		// whether or not a name was found.
		intent.putExtra("yue_city", finalSelectedItem);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onRecordDeleteClick(int position) {
		// 将此记录删除
		int index = -1;
		// 取出搜索记录
		String json = SPUtils.getYuebanSelectedDestinationSearchRecord(this);
		// The position indexes mList, whose first mSearchRecordCount entries are the records; the
		// matching stored record is removed and the list is written back.
		ResultHierarchicalTerminiList resultHierarchicalTerminiVOList = new Gson().fromJson(json, ResultHierarchicalTerminiList.class);
		List<CustomerHierarchicalTermini> list = resultHierarchicalTerminiVOList.getCustomerHierarchicalTerminiList();
		for (int i = 0; i < list.size(); i++) {
			if (YuebanDestinationSearchActivity.isExist(list.get(i), (CustomerHierarchicalTermini) mList.get(position))) {
				index = i;
			}
		}
		if (index != -1) {
			list.remove(index);
		}

		resultHierarchicalTerminiVOList.setCustomerHierarchicalTerminiList(list);
		// 把搜索记录写入SharePreferences
		SPUtils.putYuebanSelectedDestinationSearchRecord(this, new Gson().toJson(resultHierarchicalTerminiVOList));

		// 删除item
		mList.remove(position);
		// 目的地搜索记录数量减1
		mSearchRecordCount--;
		mAdapter.setSearchRecordCount(mSearchRecordCount);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void deleteClick() {
		showSearchRecord();
	}

	private void showSearchRecord() {
		// Clearing the keyword and page makes late search callbacks no-ops and stops load-more;
		// the records are then reloaded from storage so they reflect the latest writes.
		mKeyWord = null;
		mPage = null;
		mList.clear();
		mAdapter.setResultType(1);
		loadSearchRecord();
		mAdapter.setSearchRecordCount(mSearchRecordCount);
		mAdapter.notifyDataSetChanged();
	}
}
