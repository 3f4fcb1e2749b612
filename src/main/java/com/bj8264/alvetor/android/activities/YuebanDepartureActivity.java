/*
 * Shows a list of provinces, lets the user pick a departure, and returns the pick to the calling
 * activity. onCreate binds the views, starts a GetProvinceInfoListRequest that reports back
 * through the ProvinceListCallback methods, and puts an adapter over the departures list.
 * clearList and addDepartures fill that list. onLoadFinished then attaches the click, scroll and
 * index-bar listeners, and these briefly show a name's first character through showIndexHint.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.callbacks.ProvinceListCallback;
import com.bj8264.alvetor.android.models.customer.CustomerProvinceInfoListByNationInfoId;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.net.request.province.GetProvinceInfoListRequest;
import com.bj8264.alvetor.android.widget.QuickIndexBar;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;
import java.util.List;

public class YuebanDepartureActivity extends BaseActivity implements ProvinceListCallback {

	/**
	 * ButterKnife.inject in onCreate fills these fields from their view ids, so each id must exist
	 * in the inflated layout or injection fails.
	 */
	@InjectView(R.id.listview_departure_list) ListView mLvDepartureList;
	@InjectView(R.id.quick_index_bar) QuickIndexBar quickIndexBar;
	@InjectView(R.id.tv_index_layout) TextView mIndexLayout;
	
	private com.bj8264.alvetor.android.adapter.DepartureListAdapter adapter;
	List<Object> departures;
	private String statusCode;
	int selectedIndex = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yue_ban_departure_search);
		// Must run after setContentView so that the ids can be found, and before setupAdapter,
		// which uses mLvDepartureList.
		ButterKnife.inject(this);
		this.initData();
		this.setupActionBar();
		this.setupAdapter();
	}
	
	private void setupActionBar() {
		ZwActionBar actionBar = this.getCustomerActionBar();
		actionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		actionBar.setTitle("\u9009\u62e9\u51fa\u53d1\u5730");
	}
	
	private void initData(){
		departures = new ArrayList<Object>();
		loadDepartures();
	}
	  
	private void setupAdapter() {
		// addDepartures later appends to departures and calls notifyDataSetChanged on this adapter
		// to refresh the rows.
		adapter = new com.bj8264.alvetor.android.adapter.DepartureListAdapter(this,departures);
		mLvDepartureList.setAdapter(adapter);
	}
	
	// Listeners are attached only once the province list has been loaded
	private void setupListeners() {
		mLvDepartureList.setOnItemClickListener(new DepartureItemClickListener());
		mLvDepartureList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// firstVisibleItem is used directly as an index into departures, so the hint shows
				// the first letter of the topmost visible name.
				if(departures!= null && departures.size() > 0 && firstVisibleItem >= 0 ){
					String letter = ((CustomerProvinceInfoListByNationInfoId.ProvinceInfoListBean) departures.get(firstVisibleItem)).getName().substring(0, 1);
					showIndexHint(letter);
				}
			}
		});
		quickIndexBar.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {
			@Override
			public void onLetterUpdate(String letter) {
				if(departures != null && departures.size() > 0){
					// Scans the whole list for the first name that starts with the letter. With no
					// match, the list does not move and no hint is shown.
					for (int i = 0; i < departures.size(); i++) {
						String name = ((CustomerProvinceInfoListByNationInfoId.ProvinceInfoListBean) departures.get(i)).getName();
						if (name.substring(0, 1).equals(letter)) {
							 mLvDepartureList.setSelection(i);
					         showIndexHint(letter);
					         break;
					    }
					}
				}
			}
		});
	}
	
	// Shows the index letter briefly, hiding it again after two seconds
	private void showIndexHint(String letter){
		mIndexLayout.setVisibility(View.VISIBLE);
		mIndexLayout.setText(letter);
		// Removing the pending hide runnables restarts the two-second timer. For example, hints at
		// 0 s and at 1.5 s keep the letter visible until 3.5 s.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mIndexLayout.setVisibility(View.GONE);
			}
		}, 2000);
	}
	
	// Returns the chosen departure to the calling activity
	private class DepartureItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (departures != null && departures.size() > 0) {
				CustomerProvinceInfoListByNationInfoId.ProvinceInfoListBean nature = (CustomerProvinceInfoListByNationInfoId.ProvinceInfoListBean) departures.get(position);
				Intent intent = new Intent();
				// The caller receives the alias, the clicked position, and the index of the first
				// entry equal to it. That index equals position unless an earlier entry is equal.
				intent.putExtra("CONTAC_DEPARTURE", nature.getAlias());
				intent.putExtra("CONTAC_INDEX_SORTED", position);
				intent.putExtra("CONTAC_INDEX", departures.indexOf(nature));
				setResult(RESULT_OK, intent);
				YuebanDepartureActivity.this.finish(); 
			}
		}
	}

	/**
	 * Created when the activity is constructed, so it already exists before any listener calls
	 * showIndexHint.
	 */
	private Handler handler = new Handler();
	
	private void loadDepartures(){
		GetProvinceInfoListRequest task = new GetProvinceInfoListRequest(this,"1",this,1);
		task.execute();
	}

	@Override
	public void clearList() {
		departures.clear();
	}
	
	@Override
	public void addDepartures(List<CustomerProvinceInfoListByNationInfoId.ProvinceInfoListBean> departdures) {
		// Appends to any rows already present. Only clearList empties the list.
		departures.addAll(departdures);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResult(String text, int what) {
		if(text != null){
			statusCode = "2";
		}
	}

	@Override
	public void onFailure(int what, DataError error) {
	}

	@Override
	public void onLoadFinished(int what) {
		// Listeners are attached only for the request tagged 1 in loadDepartures. Any other value
		// is ignored.
		if(what == 1){
			setupListeners();
		}
	}

}
