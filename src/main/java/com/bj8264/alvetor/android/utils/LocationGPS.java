/*
 * Runs one AMap location fix, stores the result through SPUtils and tells an optional
 * IGetDefaultLocation2 listener whether it succeeded. locate() may skip the fix when the last one
 * is recent; otherwise it starts a high-accuracy client and posts this object on a Handler as a
 * five-second timeout. Whichever happens first wins: onLocationChanged clears the timeout flag and
 * removes the pending callback, while run() stops the client and reports failure. Errors and fixes
 * outside China are sent to the server through AddAppClientError, with this object as its
 * callback.
 */
package com.bj8264.alvetor.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.IGetDefaultLocation2;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.other.request.AddAppClientError;

import java.util.Date;

public class LocationGPS implements Runnable, AMapLocationListener, INetBase {

	private static final String TAG = LocationGPS.class.getSimpleName();
	private Context mContext;
	private boolean isForceToLocate = false;
	/**
	 * Created on the thread that builds the instance, so it uses that thread's Looper, and run()
	 * executes there.
	 */
	private Handler mHandler = new Handler();
	private IGetDefaultLocation2 mListener;
	private SharedPreferences sp;
	
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	private Boolean mIsTimeOut;
	
	/**
	 * Read and written only through the instance methods getInstance() and setInstance(); the
	 * static factories never touch it.
	 */
	private static LocationGPS mInstance;
	
	private LocationGPS(Context context, IGetDefaultLocation2 lis, boolean isForced) {
		
		setContext(context);
		setListener(lis);
		setIsForceToLocate(isForced);
		
	}
	
	public static LocationGPS getInstance(Context context) {	
		return getInstance(context, (IGetDefaultLocation2) null);	
	}
	
	public static LocationGPS getInstance(Context context, boolean isForced) {	
		return getInstance(context, (IGetDefaultLocation2) null, isForced);	
	}
	
	public static LocationGPS getInstance(Context context, IGetDefaultLocation2 lis) {	
		return getInstance(context, lis, false);	
	}
	
	/**
	 * Every factory call builds a new object, so a caller that later needs stopLocation() must
	 * keep the reference it got back.
	 */
	public static LocationGPS getInstance(Context context, IGetDefaultLocation2 lis, boolean isForced) {		
		return new LocationGPS(context, lis, isForced);		
	}
	
	public void locate() {	
		
		if (mListener != null)
			Log.e(TAG, "listener = " + mListener);
		
		// A missing lastLocateTime reads as 0, so the age check passes when no time is stored. A
		// forced call skips the preferences entirely, which leaves sp null until onLocationChanged
		// loads it.
		if (!isForceToLocate) {
			
			sp = getContext().getSharedPreferences(getContext().getResources().getString(R.string.sp_location_profile), 0);
			long lastUpdateTime = sp.getLong("lastLocateTime", 0);
			
			Date mDate = new Date();
			long currentTime = mDate.getTime();
			
			Log.e(TAG, "lastUpdateTime = " + lastUpdateTime);
			Log.e(TAG, "currentTime = " + currentTime);
			// skip locating if the last location is less than five minutes old
			if (currentTime - lastUpdateTime < 300000L) {
				Log.e(TAG, "currentTime - lastLocateTime < ConstValues.LOCATE_UPDATE_TIME_GAP");
				return;
			}
			
		}
		
        // The client is built and started only when none exists, so calling locate() again while a
        // client is running starts no new request but still posts another timeout below.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();			
		}
		
		// give up if no location arrives within five seconds
		mIsTimeOut = true;
		// The flag is set before the post so that a run() firing after five seconds can see that
		// no result has come in.
		mHandler.postDelayed(this, 5000L);
		Log.e(TAG, "LocationGPS is over waiting for the result");
		
	}
	
	/**
	 * Stops and destroys the client, then nulls the field so the next locate() builds a fresh one;
	 * with no client, this only nulls the field again.
	 */
	public void stopLocation() {
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		
		mlocationClient = null;
		
	}

	@Override
	public void run() {
		// If onLocationChanged has already cleared the flag or removed the callback, nothing
		// happens here.
		if (mIsTimeOut) {
			Log.e(TAG, 5 + "秒内还没有定位成功，停止定位");
			stopLocation();
			if (mListener != null)
				mListener.notifyLocateFailed();
		}
	}

	public Context getContext() {
		return mContext;
	}

	public void setContext(Context mContext) {
		if (this.getContext() != mContext)
			this.mContext = mContext;
	}

	public IGetDefaultLocation2 getListener() {
		return mListener;
	}

	public void setListener(IGetDefaultLocation2 mListener) {
		this.mListener = mListener;
	}

	public boolean isForceToLocate() {
		return isForceToLocate;
	}

	public void setIsForceToLocate(boolean isForceToLocate) {
		this.isForceToLocate = isForceToLocate;
	}

	public LocationGPS getInstance() {
		return mInstance;
	}

	public void setInstance(LocationGPS mInstance) {
		LocationGPS.mInstance = mInstance;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		
		// Clearing the flag and removing the callback first keeps the timeout from also reporting
		// failure for the same request.
		mIsTimeOut = false;
		mHandler.removeCallbacks(this);
	
        Log.e(TAG, "onLocationChanged");
        if (mListener != null)
        	Log.e(TAG, "listener = " + mListener);
        
        if (sp == null)        
            sp = getContext().getSharedPreferences(getContext().getResources().getString(
    				R.string.sp_location_profile), 0);			
        
        // There are three outcomes: a nonzero error code, a valid location, or a null location.
        // Each one ends in stopLocation() at the bottom.
        if (aMapLocation != null && (aMapLocation.getErrorCode() != 0)) {
			
			Log.e(TAG, "ErrorCode : " + aMapLocation.getErrorCode() + "  ErrorMessage: " + aMapLocation.getErrorInfo());
			String errorMsg = aMapLocation.getErrorCode() + ":" + aMapLocation.getErrorInfo();
			// For error codes 6 and 8, the location detail is appended when present, giving a
			// message of the form code:info detail.
			if ((aMapLocation.getErrorCode() == 6 || aMapLocation.getErrorCode() == 8) && aMapLocation.getLocationDetail() != null)
				errorMsg += " " + aMapLocation.getLocationDetail();			
			
			new AddAppClientError(mContext, errorMsg, this, 0).commit();
			
        	// Only a forced locate overwrites the stored location, using 0.0 coordinates, the
        	// default name in every text field and false as the last argument. An unforced one
        	// keeps what was saved before.
        	if (isForceToLocate) {
        		SPUtils.saveLocation(mContext, String.valueOf(0.0), String.valueOf(0.0), ConstValues.LOCATE_DEFAULT_LOCATION_NAME, ConstValues.LOCATE_DEFAULT_LOCATION_NAME, ConstValues.LOCATE_DEFAULT_LOCATION_NAME, ConstValues.LOCATE_DEFAULT_LOCATION_NAME, ConstValues.LOCATE_DEFAULT_LOCATION_NAME, ConstValues.LOCATE_DEFAULT_LOCATION_NAME, false);
        	}
        	
        	if (mListener != null)
        		mListener.notifyLocateFailed();
        	
		} else if (aMapLocation != null) {   
			
			double mLatitude = aMapLocation.getLatitude();//获取纬度
            double mLongitude = aMapLocation.getLongitude();//获取经度

            SPUtils.saveLocation(mContext, String.valueOf(mLatitude), String.valueOf(mLongitude), 
					aMapLocation.getCountry(), aMapLocation.getProvince(), aMapLocation.getCity(), 
					aMapLocation.getDistrict(), aMapLocation.getAddress(), aMapLocation.getPoiName(), true);
            
            // A fix whose country is non-null and not 中国 is still saved and reported as done. It
            // is also sent to the server with its coordinates and whichever of province, city,
            // district and POI name are non-null.
            if (aMapLocation.getCountry() != null && !aMapLocation.getCountry().equals("中国")) {	
            	
            	Log.e(TAG, "----------country = " + aMapLocation.getCountry());
            	String errorMsg = mContext.getString(R.string.location_successed_outside_china) + " lat: " + aMapLocation.getLatitude() + " lng: " + aMapLocation.getLongitude() + " 国家: " + aMapLocation.getCountry(); 
            	if (aMapLocation.getProvince() != null)
            		errorMsg += " 省: " + aMapLocation.getProvince();
            	if (aMapLocation.getCity() != null)
            		errorMsg += " 市: " + aMapLocation.getCity();
            	if (aMapLocation.getDistrict() != null)
            		errorMsg += " 区: " + aMapLocation.getDistrict();
            	if (aMapLocation.getPoiName() != null)
            		errorMsg += " poi: " + aMapLocation.getPoiName();
    			
    			new AddAppClientError(mContext, errorMsg, this, 0).commit();
            	
            }
            
            if (mListener != null)
            	mListener.notifyLocateDone();
            
            Log.e(TAG, "国家: " + aMapLocation.getCountry());
            Log.e(TAG, "省: " + aMapLocation.getProvince() + "  市: " + aMapLocation.getCity() + "  POI Name: " + aMapLocation.getPoiName());
            Log.e(TAG, "区: " + aMapLocation.getDistrict() + "  街道: " + aMapLocation.getAddress());
            Log.e(TAG, "经度: " + mLatitude + "  纬度 : " + mLongitude);

        } else {           	
        	new AddAppClientError(mContext, "aMapLocation = null", this, 0).commit();
        	// A null result saves the default location even when the call was not forced, unlike
        	// the error-code path above.
        	SPUtils.saveLocation(mContext, String.valueOf(0.0), String.valueOf(0.0), ConstValues.LOCATE_DEFAULT_LOCATION_NAME, ConstValues.LOCATE_DEFAULT_LOCATION_NAME, ConstValues.LOCATE_DEFAULT_LOCATION_NAME, ConstValues.LOCATE_DEFAULT_LOCATION_NAME, ConstValues.LOCATE_DEFAULT_LOCATION_NAME, ConstValues.LOCATE_DEFAULT_LOCATION_NAME, false);
        	
        	if (mListener != null)
        		mListener.notifyLocateFailed();
        }
        
        // Stopping after each result gives one result per started client and lets the next
        // locate() build a new one.
        stopLocation();
		
	}

	/**
	 * Responses to the AddAppClientError reports are ignored.
	 */
	@Override
	public void netSuccess(int requestCode) {
	}

	@Override
	public void netError(int requestCode, DataError error) {
	}
	
}
