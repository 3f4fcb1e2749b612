package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;

/**
 * Second step of the location picker: lists the cities of the province that
 * SelectProvinceActivity chose ("cityList", names; "location", the province code) and returns the
 * chosen name as "city". SelectProvinceActivity adds the province name to the result.
 */
public class SelectCityActivity extends BaseActivity {

	private ListView listview;

	private ArrayList<String> cityList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		initActionbar();
		initData();
		initListView();
	}

	private void initActionbar() {
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		anActionBar.setTitle(getString(R.string.select_city));
	}

	private void initData() {
		cityList = getIntent().getStringArrayListExtra("cityList");
		if (cityList == null) {
			cityList = new ArrayList<String>();
		}
	}

	private void initListView() {
		listview = (ListView) findViewById(R.id.list_select_city_list);
		listview.setAdapter(new ArrayAdapter<String>(this, R.layout.item_province,
				R.id.text_item_province_name, cityList));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("city", cityList.get(position));
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
