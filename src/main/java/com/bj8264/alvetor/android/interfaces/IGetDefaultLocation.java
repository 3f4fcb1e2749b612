/*
 * Unlike most interfaces here, this one does not extend INetBase. It takes a city, a longitude, a
 * latitude, and success or failure calls.
 */
package com.bj8264.alvetor.android.interfaces;

public interface IGetDefaultLocation {

    void setDefaultLocation(String city);
    void setDefaultLongitude(double longitude);
    void setDefaultLatitude(double latitude);
    void setDefaultLocationFail();
    void setDefaultLoactionSuccess();
}
