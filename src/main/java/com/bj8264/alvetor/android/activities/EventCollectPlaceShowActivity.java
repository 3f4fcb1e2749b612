package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

/**
 * The meeting place of an event on the in-app map, opened when the device has no map app to
 * navigate with. Extras: "lat", "lng", "collectplace" and "distance" (text or number; 0 or empty
 * shows none).
 */
public class EventCollectPlaceShowActivity extends BaseActivity {

    private MapView mMapView;
    private AMap mAMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_collect_place_show);
        ZwActionBar actionBar = getCustomerActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.event_collect_place_title));
            actionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        }
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lng = getIntent().getDoubleExtra("lng", 0);
        String place = getIntent().getStringExtra("collectplace");
        Object distance = getIntent().getExtras() == null ? null : getIntent().getExtras().get("distance");

        ((TextView) findViewById(R.id.textview_event_collect_place_show_place)).setText(place);
        TextView tvDistance = (TextView) findViewById(R.id.textview_event_collect_place_show_distance);
        String distanceText = distance == null ? null : String.valueOf(distance);
        if (StringUtils.isStringEmpty(distanceText) || distanceText.equals("0")) {
            tvDistance.setText("");
        } else {
            tvDistance.setText(getString(R.string.event_collect_place_distance, distanceText));
        }

        mMapView = (MapView) findViewById(R.id.mapview_event_collect_place_show);
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        LatLng latLng = new LatLng(lat, lng);
        MarkerOptions mp = new MarkerOptions();
        mp.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark));
        mp.position(latLng);
        mp.title(place);
        mp.anchor(0.5f, 1f);
        mAMap.addMarker(mp);
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
