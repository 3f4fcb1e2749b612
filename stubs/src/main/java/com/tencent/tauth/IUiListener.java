// Stand-in for com.tencent.tauth.IUiListener (Tencent QQ connect SDK, a closed SDK and sign-in/share service no registry serves): the result of a QQ sign-in or share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
