/*
 * Shows a map view whose markers come from the fragment arguments, and forwards the fragment
 * lifecycle to that view. newInstance packs a type and a marker list into the arguments.
 * onCreateView then binds a fresh map, zooms out with setUpMap, and has initData read the list
 * back and pass it to addMarkers. addMarkers draws each marker and fits the camera around them.
 * Callers can read the camera with getZoom and getLatLng and set it again with refreshMarkers.
 * Page start and end are reported to Umeng analytics in onResume and onPause.
 */
package com.bj8264.alvetor.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerMarker;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PlacesShowFragment extends Fragment implements AMap.CancelableCallback,AMap.OnCameraChangeListener {
    private static final String TAG = "PlacesShowFragment";

	private MapView mMapView;
	private AMap mAMap;
	private ArrayList<CustomerMarker> mCustomerMarkerList;
	/**
	 * Zoom seen by the previous onCameraChange call, or -1 before the first call.
	 */
	private float mBeforeChangeZoom = -1;

	private View view;


	public PlacesShowFragment() {

	}

	/**
	 * Puts both values in the arguments Bundle so they survive re-creation; initData reads the
	 * list back under the same "customerMarkerList" key.
	 */
	public static PlacesShowFragment newInstance(int type, ArrayList<CustomerMarker> customerMarkerList) {
		PlacesShowFragment placesShowFragment = new PlacesShowFragment();
		Bundle b = new Bundle();
		b.putInt("type", type);
		b.putParcelableArrayList("customerMarkerList", customerMarkerList);
		placesShowFragment.setArguments(b);
		return placesShowFragment;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		setHasOptionsMenu(true);

		view = inflater.inflate(R.layout.fragment_locate_map, null);
		mMapView = (MapView) view.findViewById(R.id.map_locate);
		// Passes the saved state on to the map view, which must get its own lifecycle calls;
		// onResume, onPause, onSaveInstanceState and onDestroy below forward the rest.
		mMapView.onCreate(savedInstanceState);

		// Setup and markers run whenever mAMap does not belong to the current MapView, which means
		// on every view creation of this instance.
		if (mAMap == null || mAMap != mMapView.getMap()) {
			mAMap = mMapView.getMap();
			setUpMap();
			initData();
		}

		return view;
	}

	/**
	 * A null or empty list adds no markers. Any exception, such as from absent arguments, is only
	 * logged, and the map stays at the zoom set by setUpMap.
	 */
	private void initData() {
		mCustomerMarkerList = new ArrayList<CustomerMarker>();
		Bundle arguments = getArguments();
		try {
			mCustomerMarkerList = arguments.getParcelableArrayList("customerMarkerList");
			if(mCustomerMarkerList != null && mCustomerMarkerList.size() > 0){

				addMarkers();

			}
		} catch (Exception e) {
			Log.e(TAG, "mCustomerMarkerList Err");
		}

	}


	/**
	 * Runs before initData, so for two or more markers the bounds fit in addMarkers replaces this
	 * wide zoom level 2.
	 */
	private void setUpMap() {
		mAMap.moveCamera(CameraUpdateFactory.zoomTo(2));

		mAMap.setMyLocationEnabled(false);
	}

	private void addMarkers() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for(int i=0;i<mCustomerMarkerList.size();i++) {
			MarkerOptions mo = mCustomerMarkerList.get(i).getMarkerOptions();
			mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark));
			// Anchoring at (0.5, 1) puts the icon's bottom centre on the coordinate, so the tip of
			// the pin marks the spot.
			mo.anchor(0.5f,1f);
			mAMap.addMarker(mo);
			// Each marker's position widens the bounds; with three markers, for example, the box
			// spans all three.
			builder.include(mo.getPosition());
		}

		// One marker would give bounds around a single point, so the camera is only fitted for two
		// or more. The padding is 10 dip converted to pixels.
		if(mCustomerMarkerList.size()>1) {
			mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), ScreenUtils.dip2px(getActivity(), 10)));
		}
	}


	/**
	 * Makes two camera moves, first to the zoom and then to the centre; the markers stay as they
	 * are.
	 */
	public void refreshMarkers (float zoom,LatLng latLng) {
		mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
		mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
	}

	/**
	 * Returns -1 when no map is bound yet, for example before onCreateView.
	 */
	public float getZoom () {
		float mZoom = -1;
		if (mAMap != null) {
			mZoom = mAMap.getCameraPosition().zoom;
		}
		return mZoom;
	}

	/**
	 * Has no null check, so it needs onCreateView to have bound mAMap.
	 */
	public LatLng getLatLng () {
		return mAMap.getCameraPosition().target;
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		float mAfterChangeZoom = cameraPosition.zoom;

		if (mBeforeChangeZoom != mAfterChangeZoom) {
		}
		// Stores the new zoom so the next callback compares against it.
		mBeforeChangeZoom = mAfterChangeZoom;
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {

	}

	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
		// The simple class name is the page name, paired with onPageEnd in onPause.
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

	@Override
	public void onFinish() {

	}

	@Override
	public void onCancel() {

	}

}
