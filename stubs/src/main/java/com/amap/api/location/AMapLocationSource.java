// Part of the stand-in for the AMap location SDK (a closed SDK and location device no registry
// serves): the one place the stand-in takes its fix from. The system property alvetor.location
// holds "lat,lng" and, optionally after them, ",country,province,city,district,address,poi";
// without it the fix is Beijing (39.9042,116.4074). The value "error" gives a failed fix (code 4).
package com.amap.api.location;

import android.os.Handler;

final class AMapLocationSource {

    static final String PROPERTY = "alvetor.location";

    private static final String[] DEFAULT = {"39.9042", "116.4074", "中国", "北京市", "北京市", "东城区",
            "北京市东城区东长安街", "天安门"};

    private AMapLocationSource() {
    }

    static AMapLocation current() {
        String setting = System.getProperty(PROPERTY);
        AMapLocation location = new AMapLocation("lbs");
        if ("error".equals(setting)) {
            location.setErrorCode(4);
            location.setErrorInfo("network error");
            return location;
        }
        String[] parts = setting == null ? DEFAULT : setting.split(",", -1);
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        String[] names = parts.length > 2 ? parts : (setting == null ? DEFAULT : new String[0]);
        location.setCountry(part(names, 2));
        location.setProvince(part(names, 3));
        location.setCity(part(names, 4));
        location.setDistrict(part(names, 5));
        location.setAddress(part(names, 6));
        location.setPoiName(part(names, 7));
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static String part(String[] parts, int i) {
        return i < parts.length && parts[i].length() > 0 ? parts[i] : null;
    }

    /**
     * Hands a fresh fix to the listener on the main thread, after the caller returns. Removing
     * the returned callback from the main handler cancels it.
     */
    static Runnable post(Handler handler, final AMapLocationListener listener) {
        Runnable fix = new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(current());
            }
        };
        handler.post(fix);
        return fix;
    }
}
