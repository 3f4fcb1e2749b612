package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the place a post is written from: "don't show the place" first, then the current city,
 * then the places found for the typed keyword. The result carries "flag" (1 when a place was
 * picked, 0 to show none), "location", "latitude" and "longitude".
 */
public class SelectLocation extends BaseActivity implements PoiSearch.OnPoiSearchListener {

	private EditText mSearchEdit;
	private ListView mListView;
	private ArrayAdapter<String> mAdapter;
	private List<String> mNames = new ArrayList<String>();
	/** The place of each row after the first; its coordinates are in mLats and mLngs. */
	private List<Double> mLats = new ArrayList<Double>();
	private List<Double> mLngs = new ArrayList<Double>();
	private PoiSearch.Query mQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_location);
		ZwActionBar actionBar = getCustomerActionBar();
		actionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		actionBar.setTitle(getString(R.string.select_location));

		mSearchEdit = (EditText) findViewById(R.id.edittext_select_location_search);
		mListView = (ListView) findViewById(R.id.listview_select_location);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mNames);
		mListView.setAdapter(mAdapter);
		showPlaces(new ArrayList<PoiItem>());

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				sendResult(position);
			}
		});
		mSearchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				search(s.toString().trim());
			}
		});
	}

	private void search(String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			mQuery = null;
			showPlaces(new ArrayList<PoiItem>());
			return;
		}
		mQuery = new PoiSearch.Query(keyword, "", "");
		mQuery.setPageSize(20);
		mQuery.setPageNum(0);
		PoiSearch poiSearch = new PoiSearch(this, mQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	/**
	 * Row 0 shows no place; row 1 is the current city when it is known; the found places follow.
	 */
	private void showPlaces(List<PoiItem> pois) {
		mNames.clear();
		mLats.clear();
		mLngs.clear();
		mNames.add(getString(R.string.location_is_empty));
		String city = SPUtils.getLocation(this);
		if (!TextUtils.isEmpty(city)) {
			mNames.add(city);
			mLats.add(parse(Utils.getCurrentLat(this)));
			mLngs.add(parse(Utils.getCurrentLng(this)));
		}
		for (PoiItem poi : pois) {
			mNames.add(poi.getTitle());
			mLats.add(poi.getLatLonPoint().getLatitude());
			mLngs.add(poi.getLatLonPoint().getLongitude());
		}
		mAdapter.notifyDataSetChanged();
	}

	private static double parse(String value) {
		try {
			return Double.valueOf(value);
		} catch (Exception e) {
			return 0;
		}
	}

	private void sendResult(int position) {
		Intent intent = new Intent();
		if (position == 0) {
			intent.putExtra("flag", 0);
		} else {
			intent.putExtra("flag", 1);
			intent.putExtra("location", mNames.get(position));
			intent.putExtra("latitude", mLats.get(position - 1));
			intent.putExtra("longitude", mLngs.get(position - 1));
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Only the answer to the latest keyword is shown.
		if (rCode == 1000 && result != null && mQuery != null && mQuery.equals(result.getQuery())) {
			showPlaces(result.getPois());
		}
	}

	@Override
	public void onPoiItemSearched(PoiItem item, int rCode) {
	}
}
