/*
 * Shows a fixed 2D AMap map centred on a single marker placed from the "lat" and "lng" arguments.
 * onCreateView creates the MapView; only when the map it holds differs from the cached mAMap does
 * it disable gestures and controls and then add the marker. The lifecycle callbacks forward
 * create, resume, pause, save-state and destroy to the MapView, which the map needs in order to
 * render and release its resources.
 */
package com.bj8264.alvetor.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bj8264.alvetor.android.R;
import com.umeng.analytics.MobclickAgent;

public class EventCollectPlaceShowFragment extends Fragment{

	private AMap mAMap;
	private MapView mMapView;
	private View view;
	private Double mLat, mLng;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		view = inflater.inflate(R.layout.fragment_locate_map, null);
		mMapView = (MapView)view.findViewById(R.id.map_locate);
		mMapView.onCreate(savedInstanceState);
		// Setup and the marker run whenever mAMap does not belong to this new MapView.
		if(mAMap == null || mAMap != mMapView.getMap()){
			mAMap = mMapView.getMap();
			setUpMap();
			initData();
		}
		return view;
    }

	private void initData(){
		Bundle bundle = getArguments();
		// Bundle.getDouble returns 0.0 for an absent key, so a missing coordinate places the
		// marker at 0.
		mLat = bundle.getDouble("lat");
		mLng = bundle.getDouble("lng");
		addMarkers();
	}

	private void setUpMap() {
		// addMarkers runs right after this and zooms to 18, so this zoom level is replaced before
		// the map is seen.
		mAMap.moveCamera(CameraUpdateFactory.zoomTo(2));
		mAMap.setMyLocationEnabled(false);
		UiSettings uiSettings = mAMap.getUiSettings();
		// With scrolling and zoom gestures and zoom controls all off, the user cannot move the map
		// away from the marker.
		uiSettings.setScrollGesturesEnabled(false);
		uiSettings.setZoomGesturesEnabled(false);
		uiSettings.setZoomControlsEnabled(false);
	}
	
	private void addMarkers() {
		mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
		MarkerOptions mp = new MarkerOptions();
		mp.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark));
		mp.position(new LatLng(mLat, mLng));
		// The anchor (0.5, 1) places the bottom centre of the icon on the coordinate, so the pin's
		// tip marks the place.
		mp.anchor(0.5f, 1f);
		mAMap.addMarker(mp);
		// The camera is centred after the zoom, so the final view is the marker at zoom 18.
		mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLat, mLng)));

	}
	   
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
    
 
}
