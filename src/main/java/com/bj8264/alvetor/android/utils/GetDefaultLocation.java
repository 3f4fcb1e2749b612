package com.bj8264.alvetor.android.utils;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.bj8264.alvetor.android.it.IGetDefaultLocation;

import java.util.ArrayList;

public class GetDefaultLocation{
	private static final String TAG = "GetDefaultLocation";
	private LocationManagerProxy locationManager;
	private String mDefaultLocation;
	private double mLatitude;
	private double mLongitude;
	private ArrayList<String> mMunicipalitiesList;
	private IGetDefaultLocation listener;
	
	public GetDefaultLocation(Context context,IGetDefaultLocation locationListener) {
		// 创建定位对象
		listener = locationListener;
		locationManager = LocationManagerProxy.getInstance(context);
		// 每5秒获取一次位置
		locationManager.requestLocationData("lbs", 5 * 1000, 10,
				aMapLocationListener);
		// 禁用GPS
		locationManager.setGpsEnable(false);
		initData();
		
	}
	
	/*
	 * 初始化直辖市信息
	 */
	private void initData() {
		mMunicipalitiesList = new ArrayList<String>();
		mMunicipalitiesList.add("北京市");
		mMunicipalitiesList.add("天津市");
		mMunicipalitiesList.add("上海市");
		mMunicipalitiesList.add("重庆市");
	}

	// -----------------------------------定位
	AMapLocationListener aMapLocationListener = new AMapLocationListener() {

		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			if (aMapLocation != null) {
				String mStringCountry = aMapLocation.getCountry();//国
				String mStringProvince = aMapLocation.getProvince();//省
				String mStringCity = aMapLocation.getCity();//市
				String mStringDistrict = aMapLocation.getDistrict();//区县
				mLatitude = aMapLocation.getLatitude();//纬度
				mLongitude = aMapLocation.getLongitude();//经度
				if (mStringCountry == null && mStringProvince == null
						&& mStringCity == null && mStringDistrict == null) {
					mDefaultLocation = null;
				} else if (mMunicipalitiesList.contains(mStringProvince)) {
					mDefaultLocation = mStringCountry
							+ " " + mStringCity
							+ " " +  mStringDistrict;
				} else {
					mDefaultLocation = mStringCountry
							+ " " + mStringProvince
							+ " " + mStringCity
							+ " " + mStringDistrict;
				}
				if (mDefaultLocation!=null&&!mDefaultLocation.trim().equals("")) {
					listener.setDefaultLocation(mDefaultLocation);
					listener.setDefaultLatitude(mLatitude);//纬度
					listener.setDefaultLongitude(mLongitude);//经度
					stopLocation();
				} else {
					listener.setDefaultLocationFail();
					stopLocation();
				}
				

			}
		}

		@Override
		public void onLocationChanged(Location location) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}
	};

	private void stopLocation() {
		// 移除定位请求
		if (locationManager != null) {
			// 移除定位请求
			locationManager.removeUpdates(aMapLocationListener);
			// 销毁定位
			locationManager.destory();
		}
		locationManager = null;
	}
}
