// Stand-in for com.easemob.EMCallBack (EaseMob chat SDK, a closed SDK no registry serves):
// the result callback of asynchronous chat calls.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
