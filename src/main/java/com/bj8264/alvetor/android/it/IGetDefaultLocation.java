/*
 * Location callback, not tied to INetBase, that receives the address, latitude and longitude
 * through separate setters, plus separate success and fail signals.
 */
package com.bj8264.alvetor.android.it;

public interface IGetDefaultLocation {
	public void setDefaultLocation(String address);
	public void setDefaultLatitude(double latitude);
	public void setDefaultLongitude(double longitude);
	public void setDefaultLoactionSuccess();
	public void setDefaultLocationFail();
}
