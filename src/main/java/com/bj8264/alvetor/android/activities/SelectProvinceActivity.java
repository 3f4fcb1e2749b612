/*
 * Shows a list of provinces and returns the chosen province and city to the caller. Locations come
 * from the SPUtils cache when present, or else from a FindLocationList request that fills lList
 * through the ILocation callbacks and then calls netSuccess. initCity splits lList into pList,
 * which the adapter shows, and cList, which is filtered per province when a row is tapped. A tap
 * opens SelectCityActivity, and an OK result from it is passed on with the province name added.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.ProvinceAdapter;
import com.bj8264.alvetor.android.interfaces.ILocation;
import com.bj8264.alvetor.android.models.entity.City;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Location;
import com.bj8264.alvetor.android.models.entity.Province;
import com.bj8264.alvetor.android.network.other.request.FindLocationList;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceActivity extends BaseActivity implements View.OnClickListener,ILocation,BaseActivity.IRefreshEmptyViewListener {

	/**
	 * One request code serves both the first fetch and the refresh from the empty view.
	 */
	private static final int REQEUST_FIND_LOCATION = 0x00;

	private ProvinceAdapter adapter;
	
	private ListView listview;
	
	private List<Location> lList;
	
	private List<Province> pList;
	
	private ArrayList<City> cList;
	
	private String province;
	
	private String provinceCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_province);
		initActionbar();
		// initView must run first, because initData appends to the lists and notifies the adapter
		// that initView creates.
		initView();
		initData();
	}

	private void initActionbar() {
		/*
		 * 隐藏系统标题栏
		 */
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().hide();
		/*
		 * 初始化自定义标题
		 */
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this,
				com.bj8264.alvetor.android.R.drawable.icon_title_back));
		anActionBar.setTitle(getString(com.bj8264.alvetor.android.R.string.select_province));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void initData() {
		// The cache is used only when the location flag is set and the cached list is non-empty;
		// otherwise a loading view is shown and the list is fetched.
		if(SPUtils.isLocationExist(this)&&SPUtils.readProvinces(this)!=null&&SPUtils.readProvinces(this).size()>0) {
			lList.addAll(SPUtils.readProvinces(this));
			initCity();
			adapter.notifyDataSetChanged();
		}else {
			showEmptyLoading();
			new FindLocationList(REQEUST_FIND_LOCATION, this, this).commit();
		}
	}

	private void initView() {
		initLocationList();
		initProvinceList();
		initCityList();
		// The adapter holds the pList instance built just above, so rows added later show up after
		// notifyDataSetChanged; replacing pList would detach it.
		initAdapter();
		initListView();	
	}

	private void initListView() {
		listview = (ListView) findViewById(R.id.list_select_province_list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes pList, the same list the adapter draws.
				province = pList.get(position).getName();
				provinceCode = pList.get(position).getLocationCode();
				Intent intent = new Intent(SelectProvinceActivity.this, SelectCityActivity.class);
				intent.putExtra("location", provinceCode);
				ArrayList<String> citys = new ArrayList<String>();
				// Only names are sent, so with a provinceCode of "11", just the cities whose
				// parent code equals "11" reach the city screen.
				for(City c:cList) {
					if(c.getParentCode().equals(provinceCode)) {
						citys.add(c.getName());
					}
				}
				intent.putExtra("cityList", citys);
				startActivityForResult(intent,0);
			}});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK) {
			// province was set on the tap that launched SelectCityActivity, so the result carries
			// that province name.
			data.putExtra("province", province);
			setResult(RESULT_OK,data);
			finish();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void initLocationList() {
		lList = new ArrayList<Location>();	
	}
	
	private void initAdapter() {
		adapter = new ProvinceAdapter(this, pList);
	}
	
	private void initProvinceList() {
		pList = new ArrayList<Province>();
	}
	
	private void initCityList() {
		cList = new ArrayList<City>();
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void netSuccess(int requestCode) {
		hideEmptyLoading();
		// initCity appends to pList and cList without clearing them first.
		initCity();
		adapter.notifyDataSetChanged();
		// Stores the fetched locations so initData can skip the network next time.
		SPUtils.setProvinces(this, lList);
		setEmptyVIew(0);
	}
	
	private void initCity() {
		pList.addAll(Utils.location2Province(lList));
		cList.addAll(Utils.location2City(lList));
	}

	@Override
	public void netError(int requestCode, DataError error) {
		hideEmptyLoading();
		// The generic network toast appears only when no DataError object is given.
		if(error == null) {
			Utils.toastCommonNetError(this);
		}
		setEmptyVIew(1);
	}
	
	private void setEmptyVIew(int tag) {
		// Tag 0 comes from success and 1 from error; the empty view and its title appear only
		// while pList has no rows.
		if(pList.size()>0) {
			hideBaseEmptyView();
		}else {
			showBaseEmptyView(tag,this);
			setEmptyViewTitle("省份列表为空");
		}
	}

	@Override
	public void listClear() {
		// listClear empties lList, so listAddAll rebuilds it rather than adding to old entries.
		lList.clear();
	}

	@Override
	public void listAddAll(List<Location> list) {
		lList.addAll(list);
	}

	@Override
	public void OnRefreshEmptyView() {
		// A refresh reissues the same request, so its results return through the same callbacks.
		new FindLocationList(REQEUST_FIND_LOCATION, this, this).commit();
	}
}
