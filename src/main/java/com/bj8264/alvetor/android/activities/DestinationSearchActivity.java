/*
 * Lets the user search destinations by keyword and pick one, and keeps a saved list of recently
 * picked names. At start the list shows the saved records, then hot destinations are requested;
 * typing switches to keyword search, with further pages loaded through AutoLoadMore. Each network
 * request is given this activity as the receiver of the IDestinationList callbacks, which fill
 * mDestinationList, and netSuccess refreshes the adapter. Picking an item moves its name to the
 * front of the saved records and opens DestinationNearbyShowActivity, whose OK result is passed
 * back to this activity's caller.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.DestinationSearchResultAdapter;
import com.bj8264.alvetor.android.it.IDestinationList;
import com.bj8264.alvetor.android.widget.CustomEditText;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.CensusTermini;
import com.bj8264.alvetor.android.models.result.ResultDestinationList;
import com.bj8264.alvetor.android.net.FindHotTermini;
import com.bj8264.alvetor.android.net.SearchDestinationListByKeyWord;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DestinationSearchActivity extends BaseActivity implements  AutoLoadMore.OnLoadMoreListener,DestinationSearchResultAdapter.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener, IDestinationList {

	public static final int REQUEST_DESTINATION_SEARCH_LIST = 0;	//通过关键字搜索目的地列表
	
	public static final int REQUEST_DESTINATION_HOT_LIST = 1;		//获取热门目的地列表
	
	public static final int TAG_HOT_DESTINATION = 0;				//热门目的地
	
	public static final int TAG_SEARCH_DESTINATION = 1;				//搜索目的地
	
	public static final int TAG_SEARCH_DESTINATION_RECORD = 2;		//搜索目的地记录
	
	private static final int ACTION_DESTINATION_NEARBY_SHOW = 0;	//打开DestinationNearbyShowActivity的请求码
	
	/**
	 * Next-page token stored by setNext; onLoadMore asks for more only while it is non-blank.
	 */
	public String page;
	
	@InjectView(R.id.et_widget_search_text) CustomEditText mSearchText;
	
	@InjectView(R.id.tv_widget_search_cancel) TextView mSearchCancel;
	
	@InjectView(R.id.linear_lay_search_hint) LinearLayout mLinearLayHint;
	
	//搜索提示文字
	@InjectView(R.id.tvw_search_hint) TextView mTvwHint;
	
	@InjectView(R.id.progress_bar_search) ProgressBar mProgressBar;
	
	//目的地列表，加载热门目的地或目的地搜索结果 
	@InjectView(R.id.rv_destination_list) RecyclerView mRecyclerViewDestinationList;
	
	private Context mContext;
		
	/**
	 * Starts in record mode and switches to search mode on the first search; onLoadMore and
	 * onRefresh act only in search mode.
	 */
	private int mTag;														//标记是搜索热门目的地还是 搜索目的地列表
	
	/**
	 * Holds mixed element types: saved records and keyword results are Strings, and hot
	 * destinations are CensusTermini. getSearchRecordStr tells them apart.
	 */
	private List<Object> mDestinationList;									//目的地列表
	
	private DestinationSearchResultAdapter mDestinationAdapter;
	
	private AutoLoadMore autoLoadMore;
	
	/**
	 * Last non-empty search text, reused by paging and by refresh.
	 */
	private String keyword = "";
	
	ZwActionBar mActionBar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_destination_search);
		getActionBar().hide();
		
		// init must run before initView because the adapter is built on mDestinationList, and
		// initSearchRecords needs the adapter that initView creates.
		init();
		
		initView();
		
		setupListener();
		
		//获取搜索记录
		initSearchRecords();
		
		//获取热门目的地
		new FindHotTermini(this, this, REQUEST_DESTINATION_HOT_LIST).commit();
	}


	@Override
	protected void onResume() {
		super.onResume();
		initActionBar();
	}

	private void initActionBar() {
	  	mActionBar = getCustomerActionBar();
		mActionBar.setTitle(this.getString(R.string.destination_search) );
		mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
	
	}
	
	private void init() {
		mContext = this;
		mTag = TAG_SEARCH_DESTINATION_RECORD;
		mDestinationList = new ArrayList<Object>();
	}
	
	private void initView() {	
				
		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
		mRecyclerViewDestinationList.setLayoutManager(mLinearLayoutManager);
		autoLoadMore = new AutoLoadMore(this);
		mRecyclerViewDestinationList.setOnScrollListener(autoLoadMore);

		mDestinationAdapter = new DestinationSearchResultAdapter(this, mDestinationList);
		mDestinationAdapter.setOnItemClickListener(this);
		mRecyclerViewDestinationList.setAdapter(mDestinationAdapter);
		
	}
	
	/**
	 * An absent or empty record string leaves the list empty; otherwise the stored JSON is parsed
	 * and its names are shown in record mode.
	 */
	private void initSearchRecords() {
		mDestinationAdapter.setTag(TAG_SEARCH_DESTINATION_RECORD);
		String searchRecord = SPUtils.getDestinationSearchRecords(this);
		if(null == searchRecord || searchRecord.length() == 0)	return;
		ResultDestinationList resultDestinationList = new Gson().fromJson(searchRecord, ResultDestinationList.class);
		mDestinationList.addAll(resultDestinationList.getTerminiList());
		mDestinationAdapter.notifyDataSetChanged();
	}

	private void setupListener() {		
				
		mSearchText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mSearchText.setEditTextDrawable();

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only non-empty text starts a search; clearing the field leaves the current list
				// in place.
				if(s.length() > 0){
					keyword = s.toString();
					search(keyword);
				}

			}
		});
		
		mSearchCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();		
			}
		});
		
	}
	
	/**
	 * Always asks for the first page by passing a null page token; later pages come through
	 * onLoadMore.
	 */
	private void search(String searchText) {
		mTag = TAG_SEARCH_DESTINATION;
		mProgressBar.setVisibility(View.VISIBLE);
		if(null != searchText && searchText != "") {
			mTvwHint.setText(getString(R.string.find)+" "+searchText+" "+getString(R.string.related_destination));
		}
		new SearchDestinationListByKeyWord(mContext, this, searchText, null, REQUEST_DESTINATION_SEARCH_LIST).commit();

		
	}

	@Override
	public void onLoadMore() {
		if(mTag == TAG_SEARCH_DESTINATION) {
			// Needs a page token from an earlier response, so paging cannot start before a first
			// search result has set one.
			if(null != page && !page.trim().equals("")) {
				new SearchDestinationListByKeyWord(mContext, DestinationSearchActivity.this, keyword, page, REQUEST_DESTINATION_SEARCH_LIST).commit();
			}
		}
		
	}
	


	@Override
	public void onItemClick(View v, int position) {
		
		String searchRecord = SPUtils.getDestinationSearchRecords(this);
		ResultDestinationList resultDestinationList = null;
		if(searchRecord != null) {
			resultDestinationList = new Gson().fromJson(searchRecord, ResultDestinationList.class);
			List<String> searchRecordList = resultDestinationList.getTerminiList();
			int index = -1;
			// If a name occurs more than once, only its last occurrence is removed.
			for(int i=0; i<searchRecordList.size(); i++) {
				if(searchRecordList.get(i).equals(getSearchRecordStr(position))) {
					index = i;
				}
			}
			if(index >= 0) {
				searchRecordList.remove(index);
			}
			searchRecordList.add(0, getSearchRecordStr(position));
			resultDestinationList.setTerminiList(searchRecordList);
		}
		else {
			resultDestinationList = new ResultDestinationList();
			List<String> searchRecordList = new ArrayList<String>();
			searchRecordList.add(0, getSearchRecordStr(position));
			resultDestinationList.setTerminiList(searchRecordList);
		}
		SPUtils.saveDestinationSearchRecord(this, new Gson().toJson(resultDestinationList));
		Intent intent = new Intent(DestinationSearchActivity.this, DestinationNearbyShowActivity.class);
		intent.putExtra("destinationName", getSearchRecordStr(position));
		startActivityForResult(intent, ACTION_DESTINATION_NEARBY_SHOW);
		
		
	}
	
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		if(resultCode == RESULT_OK) {
			// Passes the chosen destination's OK result on to this activity's caller and closes,
			// so the whole pick chain ends together.
			if(requestCode == ACTION_DESTINATION_NEARBY_SHOW) {
				setResult(RESULT_OK, result);
				finish();
			}
		}
	}

	@Override
	public void onDelete(int position) {
		
		String searchRecord = SPUtils.getDestinationSearchRecords(this);
		ResultDestinationList resultDestinationList = null;
		if(searchRecord != null) {			
			resultDestinationList = new Gson().fromJson(searchRecord, ResultDestinationList.class);
			List<String> searchRecordList = resultDestinationList.getTerminiList();
			int index = -1;
			for(int i=0; i<searchRecordList.size(); i++) {
				if(searchRecordList.get(i).equals(getSearchRecordStr(position))) {
					index = i;
				}
			}
			if(index >= 0) {
				searchRecordList.remove(index);
			}
			resultDestinationList.setTerminiList(searchRecordList);
			SPUtils.saveDestinationSearchRecord(this, new Gson().toJson(resultDestinationList));
		}
		// This must come after the record lookup above, which reads this position; the visible
		// item is removed even when no record string was stored.
		mDestinationList.remove(position);
		mDestinationAdapter.notifyDataSetChanged();
		
	}
	
	/**
	 * Returns the display name at position: the termini of a CensusTermini, or String.valueOf for
	 * any other object; a position out of range throws from the list.
	 */
	private String getSearchRecordStr(int position) {
		String result = "";
		Object object = mDestinationList.get(position);
		switch (DestinationSearchActivity.this.getObjectClassType(object)) {
			case 0:
				result = ((CensusTermini)object).getTermini();
				break;
			case 2:
				result = String.valueOf(object);
				break;
			default:
				result = "";
		}
		return result;
		
	}
	
	/**
	 * Compares the exact runtime class name, so a subclass of CensusTermini does not match and
	 * falls into the group 2 with every other type.
	 */
	private int getObjectClassType(Object object) {
		int result = -1;
		String className = object.getClass().getName();
		if(className.equals("com.bj8264.alvetor.android.models.entity.CensusTermini")) {
			result = 0;
		}
		else if(className.equals("java.lang.String")) {
			result = 2;
		}
		else {
			result = 2;
		}
		return result;
		
	}
	
	@Override
	public void onRefresh() {
		// Record mode does nothing on refresh; search mode resets the scroll listener's item count
		// and reloads the first page for the current keyword.
		if(mTag == TAG_SEARCH_DESTINATION_RECORD) {
		}
		else if(mTag == TAG_SEARCH_DESTINATION) {
			autoLoadMore.setPreviousTotal(0);
			new SearchDestinationListByKeyWord(mContext, DestinationSearchActivity.this, keyword, null, REQUEST_DESTINATION_SEARCH_LIST).commit();
			
		}
		
	}


	@Override
	public void listClear() {
		// Also shows the failure hint, which stays visible until a later add delivers a non-empty
		// list.
		mDestinationList.clear();

		mLinearLayHint.setVisibility(View.VISIBLE);
		mTvwHint.setText(R.string.search_destination_fail);		
	}
	
	@Override
	public void listAddAllNormalDestination(List<String> list) {
		// Switches the adapter to search mode. Items are appended to what the list already holds,
		// and only listClear empties it.
		mDestinationAdapter.setTag(TAG_SEARCH_DESTINATION);
		mDestinationList.addAll(list);		
		if (list!=null&&list.size()>0){
		mLinearLayHint.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void listAddAllHotDestination(List<CensusTermini> list) {
		mDestinationList.addAll(list);
		// Hands the adapter the size of this batch; as with the other add, the rows appear only
		// once netSuccess notifies the adapter.
		mDestinationAdapter.setHotDestinationListSize(list.size());
		if (list!=null&&list.size()>0){
		mLinearLayHint.setVisibility(View.GONE);
		}
	}


	@Override
	public void setNext(String next) {
		this.page = next;
	}


	@Override
	public void netSuccess(int requestCode) {
		// The only place the adapter is notified of network data, so rows added by the list
		// callbacks become visible here.
		mDestinationAdapter.notifyDataSetChanged();
		mProgressBar.setVisibility(View.GONE);						
	}


	@Override
	public void netError(int requestCode, DataError error) {
		// On failure the progress bar is hidden but the adapter is not refreshed.
		mProgressBar.setVisibility(View.GONE);		
	}
}
