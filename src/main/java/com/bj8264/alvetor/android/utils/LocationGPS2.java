/*
 * Requests one location fix from the AMap LocationManagerProxy, saves it through
 * SPUtils.saveLocation and reports done or failed to an optional IGetDefaultLocation2 listener.
 * locate() loads the preferences and the municipality list. Unless forced, it skips the request
 * when the stored last locate time is under five minutes old. Otherwise it registers
 * aMapLocationListener and posts this Runnable twelve seconds ahead as a timeout. Every fix
 * callback ends in stopLocation, which destroys the manager and sets it to null. run() uses that
 * null to tell whether the timeout must still report failure. Every getInstance overload builds a
 * new object.
 */
package com.bj8264.alvetor.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.IGetDefaultLocation2;

import java.util.ArrayList;
import java.util.Date;

public class LocationGPS2 implements Runnable {
	private static final String TAG = "LocationGPS2";
	/**
	 * Only the instance methods getInstance() and setInstance() touch this; the static factories
	 * never read or set it.
	 */
	private static LocationGPS2 instance;

	private Context context;
	private IGetDefaultLocation2 listener;
	private AMapLocation mMapLocation;
	private LocationManagerProxy mAMapLocationManager;
	private SharedPreferences sp;
	private ArrayList<String> mMunicipalitiesList; // 直辖市的市名
	/**
	 * When true, the five-minute check is skipped, and an error reply saves a zero location and
	 * reports failure.
	 */
	private boolean isForceToLocate = false;

	/**
	 * new Handler() binds to the Looper of the thread that builds this object, so that thread must
	 * have one, and run() executes there.
	 */
	private Handler mHandler = new Handler();

	private LocationGPS2(Context context, IGetDefaultLocation2 listener, boolean isForceToLocate) {
		setContext(context);
		setListener(listener);
		setIsForceToLocate(isForceToLocate);
	}

	public static LocationGPS2 getInstance(Context context) {
		return getInstance(context, null);
	}

	public static LocationGPS2 getInstance(Context context, boolean isForceToLocate) {
		return getInstance(context, null, isForceToLocate);
	}

	public static LocationGPS2 getInstance(Context context, IGetDefaultLocation2 listener) {
		return getInstance(context, listener, false);
	}

	public static LocationGPS2 getInstance(Context context, IGetDefaultLocation2 listener, boolean isForceToLocate) {
		return new LocationGPS2(context, listener, isForceToLocate);
	}

	/**
	 * initData must run before any fix arrives, because onLocationChanged reads
	 * mMunicipalitiesList.
	 */
	public void locate() {
		initData();
		if (listener != null) {
			Log.e(TAG, "listener = " + listener);
		}
		// 距离上次定位的间隔过短时不再重新定位
		if (!isForceToLocate) {
			long lastLocateTime = sp.getLong("lastLocateTime", 0);
			Date mDate = new Date();
			long currentTime = mDate.getTime();
			Log.e(TAG, "lastUpdateTime = " + lastLocateTime);
			Log.e(TAG, "currentTime = " + currentTime);
			// With 300 * 1000 = 300000 ms, a stored time of 100000 and a current time of 350000
			// give a gap of 250000, so the listener is told done with no new fix. A missing key
			// reads as 0, so the gap is huge and the request goes ahead.
			if (currentTime - lastLocateTime < 300L * 1000L) {
				Log.e(TAG, "currentTime - lastLocateTime < ConstValues.LOCATE_UPDATE_TIME_GAP");
				if (listener != null) {
					listener.notifyLocateDone();
				}
				return;
			}
		}

		mAMapLocationManager = LocationManagerProxy.getInstance(context);
		Log.e(TAG, "mAMapLocationManager = " + mAMapLocationManager);
		Log.e(TAG, "aMapLocationListener = " + aMapLocationListener);
		mAMapLocationManager.requestLocationData("lbs", -1, 500, aMapLocationListener);
		// The delayed post is the timeout; if no fix callback has stopped the manager by then,
		// run() reports failure.
		mHandler.postDelayed(this, 12000);
		Log.e(TAG, "LocationGPS2 is over waiting for the result");
	}

	private void initData() {
		sp = context.getSharedPreferences(context.getResources().getString(R.string.sp_location_profile), Context.MODE_PRIVATE);
		mMunicipalitiesList = new ArrayList<String>();
		mMunicipalitiesList.add("北京市");
		mMunicipalitiesList.add("天津市");
		mMunicipalitiesList.add("上海市");
		mMunicipalitiesList.add("重庆市");
	}

	/**
	 * 监听回调
	 */
	AMapLocationListener aMapLocationListener = new AMapLocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			Log.e(TAG, "onStatusChanged");
		}

		@Override
		public void onProviderEnabled(String provider) {
			Log.e(TAG, "onProviderEnabled");
		}

		@Override
		public void onProviderDisabled(String provider) {
			Log.e(TAG, "onProviderDisabled");
		}

		@Override
		public void onLocationChanged(Location location) {
			Log.e(TAG, "onLocationChanged");
		}

		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			Log.e(TAG, "onLocationChanged");
			if (listener != null) {
				Log.e(TAG, "listener = " + listener);
			}
			if (sp == null) {
				sp = context.getSharedPreferences(context.getResources().getString(R.string.sp_location_profile), Context.MODE_PRIVATE);
			}
			// Only a non-zero error code counts as an error. Without isForceToLocate nothing is
			// saved, and stopLocation then disarms the timeout, so the listener hears nothing for
			// this request.
			if (aMapLocation != null && aMapLocation.getAMapException() != null && aMapLocation.getAMapException().getErrorCode() != 0) {
				Log.e(TAG, "aMapLocation != null && aMapLocation.getAMapException() != null");
				Log.e(TAG, "error = " + aMapLocation.getAMapException().getErrorCode());
				Log.e(TAG, "error = " + aMapLocation.getAMapException().getErrorMessage());
				Log.e(TAG, "error = " + aMapLocation.getAMapException().getLocalizedMessage());
				Log.e(TAG, "error = " + aMapLocation.getAMapException().getMessage());
				if (isForceToLocate) {
					SPUtils.saveLocation(context, String.valueOf(0.0), String.valueOf(0.0), "", false);
					if (listener != null) {
						listener.notifyLocateFailed();
					}
				}
			} else if (aMapLocation != null) {
				Log.e(TAG, "aMapLocation != null");
				// 增加市区级别
				String strCountry = aMapLocation.getCountry();
				String strProvince = aMapLocation.getProvince();
				String strCity = aMapLocation.getCity();

				String strDistrict = aMapLocation.getDistrict();

				// 经纬度
				double mLatitude = aMapLocation.getLatitude();
				double mLongitude = aMapLocation.getLongitude();

				String mStrDetailedLocation;
				// 直辖市不重复显示省份, 其他地区显示到省
				if (mMunicipalitiesList.contains(strProvince)) {
					mStrDetailedLocation = strCountry + " " + strCity + " " + strDistrict;
				} else {
					mStrDetailedLocation = strCountry + " " + strProvince + " " + strCity + " " + strDistrict;
				}

				if (!StringUtils.isStringEmpty(mStrDetailedLocation)) {
					SPUtils.saveLocation(context, String.valueOf(mLatitude), String.valueOf(mLongitude), mStrDetailedLocation, true);
				} else {
					SPUtils.saveLocation(context, String.valueOf(mLatitude), String.valueOf(mLongitude), "", true);
				}
				if (listener != null) {
					Log.e(TAG, "listener != null");
					listener.notifyLocateDone();
				}
				Log.e(TAG, "LAT = " + mLatitude + " lng = " + mLongitude);
			} else {
				Log.e(TAG, "aMapLocation == null");
				// A null fix is saved as 0.0, 0.0 with an empty name and false, and reported as
				// failed whether or not the locate was forced.
				SPUtils.saveLocation(context, String.valueOf(0.0), String.valueOf(0.0), "", false);
				if (listener != null) {
					listener.notifyLocateFailed();
				}
			}
			// Runs after every branch; the null manager it leaves keeps the pending timeout from
			// reporting a second result.
			stopLocation();
		}
	};

	/**
	 * A second call finds the manager null and only logs.
	 */
	public void stopLocation() {
		Log.e(TAG, "stopLocation");
		if (mAMapLocationManager != null) {
			Log.e(TAG, "mAmapLocationManager = " + mAMapLocationManager);
			mAMapLocationManager.removeUpdates(aMapLocationListener);
			mAMapLocationManager.destroy();
		}
		mAMapLocationManager = null;
	}

	/**
	 * Timeout body: failure is reported only if the manager was still open, meaning no fix
	 * callback arrived in the twelve seconds.
	 */
	@Override
	public void run() {
		if (mMapLocation == null) {
			boolean isStillOpen = mAMapLocationManager != null;
			stopLocation();
			if (isStillOpen && listener != null) {
				listener.notifyLocateFailed();
			}
		}
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		// Assigns only when a different Context object is passed; passing the same one leaves the
		// field as it is.
		if (getContext() != context) {
			this.context = context;
		}
	}

	public IGetDefaultLocation2 getListener() {
		return listener;
	}

	public void setListener(IGetDefaultLocation2 listener) {
		Log.e(TAG, "setListener");
		this.listener = listener;
	}

	public boolean isForceToLocate() {
		return isForceToLocate;
	}

	public void setIsForceToLocate(boolean isForceToLocate) {
		this.isForceToLocate = isForceToLocate;
	}

	public LocationGPS2 getInstance() {
		return instance;
	}

	public void setInstance(LocationGPS2 instance) {
		LocationGPS2.instance = instance;
	}
}
