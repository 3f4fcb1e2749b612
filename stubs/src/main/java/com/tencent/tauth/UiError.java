// Stand-in for com.tencent.tauth.UiError (Tencent QQ connect SDK, a closed SDK and sign-in/share service no registry serves): why a QQ sign-in or share failed.
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
