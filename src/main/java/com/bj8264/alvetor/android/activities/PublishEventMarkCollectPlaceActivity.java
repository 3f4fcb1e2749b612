/*
 * Lets the user pick an event's meeting place by searching points of interest with the AMap
 * service and choosing one from a paged list. The list first shows earlier picks kept through
 * SPUtils, each a string of title, latitude and longitude joined by %&%. Each search clears the
 * list, then fills it with results page by page as the user pulls up at its end. Picking a row
 * moves it to the front of the stored history and returns its title and coordinates to the caller.
 * The map view is only zoomed and kept in step with the activity lifecycle.
 */
package com.bj8264.alvetor.android.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.widget.CustomEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishEventMarkCollectPlaceActivity extends BaseActivity implements View.OnClickListener,
		PoiSearch.OnPoiSearchListener {
	
	private static final String TAG = "MarkCollectPlace";
	
	private AMap aMap;
	private LinearLayout back;
	private TextView text_back,text_finish;
	private ProgressDialog progDialog = null;
	private String keyword;
	
	private PoiResult poiResult;
	/**
	 * The zero-based page last requested for the current query; search resets it and only a
	 * pull-up raises it.
	 */
	private int currentPage = 0;
	/**
	 * Holds the latest search; onPoiSearched drops replies that belong to any other query.
	 */
	private PoiSearch.Query query;
	private PoiSearch poiSearch;
	private SimpleAdapter adapter;
	/**
	 * History entries shaped as title%&%lat%&%lng, newest first, read back from a JSON list with
	 * Gson.
	 */
	private List<String> mSearchRecordList;
	
	@InjectView(R.id.customedittext_collect_place_search)CustomEditText mCetSearch;
	@InjectView(R.id.textview_collect_place_search_cancel)TextView mTvSearchCancel;
	@InjectView(R.id.mapview_publish_event_mark_collect_place)MapView mapView;
	@InjectView(R.id.pull_to_refresh_listview)PullToRefreshListView mPullToRefreshListview;
	@InjectView(R.id.progressbar_search)ProgressBar mPbSearch;
	ListView mLvCollectPlace;
	/**
	 * Rows shown in the list, each a map with title, lat and lng; lat and lng are Strings in
	 * history rows and Doubles in search rows.
	 */
	private List<HashMap<String, Object>> mCollectPlaceList;
	private Drawable mDLeft,mDRight;
	
	// 活动详情对象
	private EventDetail mEventDetail;
	// true 时用已有的集合地点预填并搜索
	private Boolean mStatus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_event_mark_collect_place);
		getActionBar().hide();
		// The map view gets its create call before initView asks it for the map.
		mapView.onCreate(savedInstanceState);
		
		// initView must run first because the history loading in initData fills the lists and
		// adapter it creates. initListener runs last so that prefilling the search box does not
		// also fire the text watcher, which leaves the single search call in loadSPData.
		initView();
		initData();
		initListener();
	}
	
	private void initView(){
		View layout = findViewById(R.id.include_widget_common_top1);
		back = (LinearLayout) layout.findViewById(R.id.layout_back);
		text_finish = (TextView) layout.findViewById(R.id.text_finish);
		text_back = (TextView) layout.findViewById(R.id.text_back);
		text_back.setText(R.string.publish_event_mark_collect_place);
		text_finish.setText(R.string.cancel);
		text_finish.setVisibility(View.GONE);
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
			// 这里是改变会最初地图的时候的视角
			
		}
		
		mLvCollectPlace = mPullToRefreshListview.getRefreshableView();
		mLvCollectPlace.setDividerHeight(2);  //设置分割线高度
		// Only a pull-up at the end of the list is allowed, and it loads the next result page.
		mPullToRefreshListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		
		mSearchRecordList = new ArrayList<String>();
		mCollectPlaceList = new ArrayList<HashMap<String, Object>>();
		
		String[] Key = { "icon", "title" };
		int[] id = {R.id.iv_widget_location_icon, R.id.iv_widget_location_title };
		// The adapter wraps mCollectPlaceList itself, so changes to that list show after
		// notifyDataSetChanged.
		adapter = new SimpleAdapter(this, mCollectPlaceList, R.layout.item_location, Key, id);
		mLvCollectPlace.setAdapter(adapter);
		
	}
	
	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
	}
	
	private void initData(){
		mDLeft = getResources().getDrawable(R.drawable.icon_search);
		// Bounds are set here because setCompoundDrawables, used in search and onPoiSearched,
		// draws each drawable at the bounds it already has.
		mDLeft.setBounds(0, 0, mDLeft.getMinimumWidth(), mDLeft.getMinimumHeight());
		
		mDRight = getResources().getDrawable(R.drawable.icon_search_delete);
		mDRight.setBounds(0, 0, mDRight.getMinimumWidth(), mDRight.getMinimumHeight());
		loadSPData();
	}
	
	private void loadSPData(){
		mStatus = getIntent().getBooleanExtra("status", false);
		mEventDetail = (EventDetail) getIntent().getParcelableExtra("publishEventDetail");
		loadSearchRecord();
		
		if (!mStatus) {
			return;
		}
		
		// When status is true, the saved place goes into the box with the cursor at its end and is
		// searched at once, which replaces the history rows.
		keyword = mEventDetail.getCollectplace();
		mCetSearch.setText(keyword);
		mCetSearch.setSelection(keyword.length());
		search(keyword);
	}
	
	private void loadSearchRecord(){
		String collectPlaceRecord = SPUtils.getEventCollectPlaceSearchRecord(PublishEventMarkCollectPlaceActivity.this);
		// Example: a stored entry Park%&%39.9%&%116.4 becomes a row titled Park, with lat 39.9 and
		// lng 116.4 as Strings. If nothing is stored, the empty list from initView stays; if
		// parsing yields null, a new empty list is used.
		if (collectPlaceRecord != null) {
			mSearchRecordList = new Gson().fromJson(collectPlaceRecord, new TypeToken<List<String>>(){}.getType());
			if (mSearchRecordList != null) {
				for (String s : mSearchRecordList) {
					HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
					tempHashMap.put("title", s.split("%&%")[0]);
					tempHashMap.put("lat", s.split("%&%")[1]);
					tempHashMap.put("lng", s.split("%&%")[2]);
					mCollectPlaceList.add(tempHashMap);
				}
				adapter.notifyDataSetChanged();
			}else {
				mSearchRecordList = new ArrayList<String>();
			}
		}
	}
	
	private void initListener(){
		mTvSearchCancel.setOnClickListener(this);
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
				int length = s.length();
				
				// An emptied box starts no search and leaves the current rows as they are.
				if (length > 0) {
					keyword = s.toString();
					search(keyword);
				}
			}
		});
		
		mPullToRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: with 3 pages and currentPage 1, the check 2 > 1 passes and page 2 is
				// requested; its reply adds rows to the end of the list and ends the refresh in
				// onPoiSearched.
				if (query != null && poiSearch != null && poiResult != null) {
					if (poiResult.getPageCount() - 1 > currentPage) {
						currentPage++;
						query.setPageNum(currentPage);// 设置查后一页
						poiSearch.searchPOIAsyn();
						return;
					}
				}
				// With no page left to load, the pull-up indicator stops at once.
				mPullToRefreshListview.onRefreshComplete();
			}
		});
		
		mLvCollectPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
				int index = -1;
				// 减去下拉刷新列表的头部
				int position = rawPosition - 1;
				// Finds the last history entry whose title equals the picked row's title, so the
				// pick is moved to the front rather than stored twice; an earlier entry with the
				// same title stays.
				for (int i = 0; i < mSearchRecordList.size(); i++) {
					String s = mSearchRecordList.get(i).split("%&%")[0];
					if (s.equals(String.valueOf(mCollectPlaceList.get(position).get("title")))) {
						index = i;
					}
				}
				if (index > -1) {
					mSearchRecordList.remove(index);
				}
				mSearchRecordList.add(0, mCollectPlaceList.get(position).get("title") + "%&%"
						+ mCollectPlaceList.get(position).get("lat") + "%&%"
						+ mCollectPlaceList.get(position).get("lng"));
				SPUtils.putEventCollectPlaceSearchRecord(PublishEventMarkCollectPlaceActivity.this,
						mSearchRecordList);
				
				// 返回数据给发布活动界面，然后关闭该界面
				Intent intent = new Intent();
				// lat and lng are sent as Strings, whichever source the row came from.
				intent.putExtra("location", "" + mCollectPlaceList.get(position).get("title"));
				intent.putExtra("latitude", String.valueOf(mCollectPlaceList.get(position).get("lat")));
				intent.putExtra("longitude", String.valueOf(mCollectPlaceList.get(position).get("lng")));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.textview_collect_place_search_cancel:
				finish();
				break;
		}
	}

	/**
	 * 开始进行poi搜索
	 */
	private void search(String keyword) {
		// Clearing first drops the history rows and any pages from an earlier query. The progress
		// bar shows, and the delete icon is hidden until a reply arrives.
		mCollectPlaceList.clear();
		adapter.notifyDataSetChanged();
		mPbSearch.setVisibility(View.VISIBLE);
		mCetSearch.setCompoundDrawables(mDLeft, null, null, null);
		
		// A new query object replaces the old one, which lets onPoiSearched ignore late replies to
		// earlier searches.
		currentPage = 0;
		query = new PoiSearch.Query(keyword, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		query.setPageSize(10);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页

		poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}
	
	/**
	 * 显示进度条对话框
	 */
	private void showProgressDialog() {
		// One dialog is made on first use and then reused; its message shows the current keyword.
		if (progDialog == null)
			progDialog = new ProgressDialog(this);
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(false);
		progDialog.setMessage("正在搜索:\n" + keyword);
		progDialog.show();
	}

	/**
	 * 隐藏进度条对话框
	 */
	private void dissmissProgressDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}
	
	/**
	 * 将生命周期同步给地图控件
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 将生命周期同步给地图控件
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 将生命周期同步给地图控件
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 将生命周期同步给地图控件
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
	
	/**
	 * POI信息查询回调方法
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// This runs for every reply, including failed and stale ones, and stops the pull-up
		// indicator.
		mPbSearch.setVisibility(View.GONE);
		mPullToRefreshListview.onRefreshComplete();
		mCetSearch.setCompoundDrawables(mDLeft, null, mDRight, null);
		// Rows are added only for code 1000 with a result for the current query. Codes 27 and 32
		// show the network and key errors, and any other code is shown after a string resource.
		if (rCode == 1000) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					
					// This page's rows are added to the end, so pulled pages follow the earlier
					// ones in the list.
					List<PoiItem> pois = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					for (PoiItem item : pois) {
						HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
						tempHashMap.put("title", item.toString());
						tempHashMap.put("lat", item.getLatLonPoint().getLatitude());
						tempHashMap.put("lng", item.getLatLonPoint().getLongitude());
						mCollectPlaceList.add(tempHashMap);
					}
					adapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(PublishEventMarkCollectPlaceActivity.this, R.string.no_result, Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			Toast.makeText(PublishEventMarkCollectPlaceActivity.this, R.string.error_network, Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			Toast.makeText(PublishEventMarkCollectPlaceActivity.this, R.string.error_key, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(PublishEventMarkCollectPlaceActivity.this, getString(2131034390) + rCode, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * POI详情查询回调方法
	 */
	@Override
	public void onPoiItemSearched(PoiItem poiItem, int rCode) {

	}
}
