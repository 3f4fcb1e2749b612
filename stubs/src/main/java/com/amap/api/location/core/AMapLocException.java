// Stand-in for com.amap.api.location.core.AMapLocException (AMap location SDK, a closed SDK no
// registry serves): the error of a location fix, code 0 when there is none.
package com.amap.api.location.core;

public class AMapLocException extends Exception {

    private final int errorCode;

    public AMapLocException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
