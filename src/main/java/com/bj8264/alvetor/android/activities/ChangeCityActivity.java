/*
 * Lets the user pick a city and returns it to the caller as an activity result. The city lists are
 * parsed with Gson from a bundled asset file. If that parse yields null, a FindEventCityList
 * request is sent and its reply arrives in setCityList. Hot cities fill a grid, and the remaining
 * cities fill a list below three header rows. Choosing an entry from either puts the city's fid,
 * name, ename, picUrl, lat and lng in the result with RESULT_OK and finishes. initData must run
 * before initHeaderView because the adapters wrap the list objects that initData assigns.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.CityListAdapter;
import com.bj8264.alvetor.android.adapter.HotCityGridAdapter;
import com.bj8264.alvetor.android.interfaces.IEventCity;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventCity;
import com.bj8264.alvetor.android.models.result.ResultEventCityList;
import com.bj8264.alvetor.android.network.Event.request.FindEventCityList;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.NoScrollGridView;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChangeCityActivity extends BaseActivity implements IEventCity {

    /**
     * City name passed in by the caller under "current_city"; null hides the current-city row.
     */
    private String currentCity;

    private TextView mCurrentCity;
    private ListView mListView;
    private NoScrollGridView mGridView;

    private HotCityGridAdapter mHotCityAdapter;
    private CityListAdapter mAllCityAdapter;

    /**
     * These start empty so the adapters still get lists if the asset cannot be read or parsed.
     */
    private List<EventCity> mHotCityList = new ArrayList<>();
    private List<EventCity> mAllCityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_city);

        initData();
        initActionBar();
        initHeaderView();
        initListener();
    }

    private void initData() {
        currentCity = getIntent().getStringExtra("current_city");
        // Any failure while reading or parsing is only printed: both lists stay empty and no
        // network request is sent.
        try {
//            通过文件流读取数据

            Gson gson = new Gson();
            String data = Utils.readAssetsFileString(this, "text/city.txt");
            JSONObject json = new JSONObject(data);
            // The asset is a JSON object whose cityList member is read as a string and then parsed
            // by Gson.
            String city = json.getString("cityList");
            ResultEventCityList result =
                    gson.fromJson(city, new TypeToken<ResultEventCityList>(){}.getType());
            if (result != null) {
                // These replace the initial empty lists; setCityList later clears and refills
                // these same objects.
                mHotCityList = result.getCityListHot();
                mAllCityList = result.getCityListOther();
            } else {
                // Falls back to the network only when Gson returns null; the reply is delivered to
                // setCityList.
                new FindEventCityList(this, this, 0).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initActionBar() {
        // The platform action bar is hidden; the custom ZwActionBar carries the back action and
        // the title instead.
        this.getActionBar().hide();
        ZwActionBar anActionBar = getCustomerActionBar();
        anActionBar.setLeftStartAction(new BackAction());
        anActionBar.setTitle(getString(R.string.textview_change_city));
    }

    private void initHeaderView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mListView = (ListView) findViewById(R.id.all_city_list);

//        当前城市
        View currentCityHeader = inflater.inflate(R.layout.view_city_current_header, mListView, false);
        mCurrentCity = (TextView) currentCityHeader.findViewById(R.id.city_current);
        mListView.addHeaderView(currentCityHeader, null, false);
        if (currentCity != null) {
            mCurrentCity.setVisibility(View.VISIBLE);
            mCurrentCity.setText("" + currentCity);
        } else {
            mCurrentCity.setVisibility(View.GONE);
        }

//        热门城市
        View hotcityHeader = inflater.inflate(R.layout.view_city_hot_header, mListView, false);
        mGridView = (NoScrollGridView) hotcityHeader.findViewById(R.id.hot_city_list);
        mListView.addHeaderView(hotcityHeader, null, false);
//        所有城市
        View cityListHeader = inflater.inflate(R.layout.view_city_list_header, mListView, false);
        mListView.addHeaderView(cityListHeader, null, false);

        // Both adapters keep references to the list objects from initData, so those lists must be
        // changed in place and not reassigned.
        mHotCityAdapter = new HotCityGridAdapter(this, mHotCityList);
        mGridView.setAdapter(mHotCityAdapter);
        mAllCityAdapter = new CityListAdapter(this, mAllCityList);
        mListView.setAdapter(mAllCityAdapter);
    }

    private void initListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The grid has no headers, so its positions map straight to mHotCityList.
                EventCity city = (EventCity) mHotCityAdapter.getItem(position);
                data.putExtra("fid", city.getFid());
                data.putExtra("name", city.getName());
                data.putExtra("ename", city.getEname());
                data.putExtra("picUrl", city.getPicUrl());
                data.putExtra("lat", city.getLat());
                data.putExtra("lng", city.getLng());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count the headers too, so a tap at position 5 becomes adapter
                // index 2.
                Intent data = new Intent();
                // skip the three header views
                EventCity city = (EventCity) mAllCityAdapter.getItem(position - 3);

                // Same six extras as the grid handler, so the caller reads both kinds of choice
                // the same way.
                data.putExtra("fid", city.getFid());
                data.putExtra("name", city.getName());
                data.putExtra("ename", city.getEname());
                data.putExtra("picUrl", city.getPicUrl());
                data.putExtra("lat", city.getLat());
                data.putExtra("lng", city.getLng());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void setCityList(ResultEventCityList city) {
        // Cleared and refilled in place because the adapters hold these exact list objects.
        mHotCityList.clear();
        mHotCityList.addAll(city.getCityListHot());
        mHotCityAdapter.notifyDataSetChanged();
        mAllCityList.clear();
        mAllCityList.addAll(city.getCityListOther());
        mAllCityAdapter.notifyDataSetChanged();
    }

    @Override
    public void netSuccess(int requestCode) {
    }

    @Override
    public void netError(int requestCode, DataError dataError) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * Puts a fixed default city into the result with RESULT_OK, but only while the mCurrentCity
     * field is null; otherwise the result is left unchanged.
     */
    private void back() {
        if (mCurrentCity == null) {
            Intent intent = new Intent();
            intent.putExtra("fid", "101");
            intent.putExtra("name", "北京");
            intent.putExtra("ename", "Beijing");
            intent.putExtra("picUrl", "http://static.cityimages.example/wei/images/city/101.jpg!wap");
            intent.putExtra("lat", "39.904667");
            intent.putExtra("lng", "116.408198");
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * Back button on the custom action bar: back() sets any default result before finish(), so it
     * is in place when the activity closes.
     */
    private class BackAction extends ZwActionBar.AbstractAction {
        public BackAction() {
            super(R.drawable.icon_title_back);
        }

        @Override
        public void performAction(View view) {
            back();
            finish();
        }
    }
}
