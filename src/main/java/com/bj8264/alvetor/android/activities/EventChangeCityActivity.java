/*
 * Lets the user pick an event city from two grids, hot cities and all cities, with the current
 * city shown above them. initData reads both lists from saved preferences through SPUtils and the
 * current name through DBHelper. initView must run after it, since each adapter gets those lists
 * and the current name. A tap in either grid returns the chosen city's name to the caller with
 * RESULT_OK and closes the screen.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventChangeCityAdapter;
import com.bj8264.alvetor.android.models.entity.EventChangeCity;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.widget.OtherGridView;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.List;

public class EventChangeCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.othergridview_activity_event_change_city_hot)
    OtherGridView mGvHot;
    @InjectView(R.id.othergridview_activity_event_change_city_all)
    OtherGridView mGvAll;
    @InjectView(R.id.textview_activity_event_change_city_current)
    TextView mTvCurrent;

    private EventChangeCityAdapter mHotAdapter,mAllAdapter;
    private List<EventChangeCity> mHotList,mAllList;
    private String mCityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_change_city);

        initActionbarView();
        initData();
        initView();
        initListener();
    }

    private void initActionbarView(){
        getActionBar().hide();
        ZwActionBar mActionBar = getCustomerActionBar();
        mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        mActionBar.setTitle(getString(R.string.textview_change_city));
    }

    private void initData(){
        mHotList = SPUtils.getEventChangeCityHotList(this);
        mAllList = SPUtils.getEventChangeCityAllList(this);
        mCityName = DBHelper.getInstance(this).getEventCityName(this);
    }

    private void initView(){
        mHotAdapter = new EventChangeCityAdapter(this,mHotList, mCityName);
        mGvHot.setAdapter(mHotAdapter);

        mAllAdapter = new EventChangeCityAdapter(this,mAllList, mCityName);
        mGvAll.setAdapter(mAllAdapter);

        mTvCurrent.setText(mCityName);
    }

    private void initListener(){
        mGvHot.setOnItemClickListener(this);
        mGvAll.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        EventChangeCity city;
        // The grid's id tells which list the position indexes, and any grid other than the hot one
        // reads the all-cities list. Each position maps straight into the list its adapter was
        // built from.
        if (parent.getId() == R.id.othergridview_activity_event_change_city_hot){
            city = mHotList.get(position);
        }else{
            city = mAllList.get(position);
        }

        // Only the name is returned, and the caller reads it under the "name" extra.
        Intent intent = new Intent();
        intent.putExtra("name", city.getName());
        setResult(RESULT_OK, intent);
        finish();
    }
}
