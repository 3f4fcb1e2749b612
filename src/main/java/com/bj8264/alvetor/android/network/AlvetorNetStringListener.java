/*
 * Volley string-response callback that parses each body with Gson as a DataError to decide between
 * success and failure. Error code 0 hands the raw body to the subclass's onSuccess. Any other
 * outcome goes through onFail, which may toast the server's reason and then reports netError to
 * the INetBase listener with the request code. The last parsed DataError stays in the error field,
 * where subclasses can read it.
 */
package com.bj8264.alvetor.android.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.utils.Utils;
import com.google.gson.Gson;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 *
 * @description  the common response to String
 * 1. if the error code is 0, the response is passed to onSuccess
 * 2. otherwise the error is reported to the listener; its reason is toasted unless the error code is 3
 */
public abstract class AlvetorNetStringListener implements Response.Listener<String> {

    private static final String TAG = "AlvetorNetStringListener";

    public INetBase listener;
    public int requestCode;
    private Context context;
    protected DataError error;

    public AlvetorNetStringListener(Context context, INetBase listener, int requestCode) {
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(final String response) {
        Log.e(TAG, "response: " + response);
        // A null or empty body reuses the error field, which still holds the previous response's
        // DataError on this object, or null if nothing was parsed yet.
        if (response == null || response.length() == 0) {
            onFail(error);
        } else {
            try {
                error = new Gson().fromJson(response, DataError.class);
                // If Gson returns null, printError throws on the null and the catch below ends in
                // onFail(null).
                if (error != null && error.getErrorCode() == 0) {
                    onSuccess(response);
                } else {
                    printError(error);
                    onFail(error);
                }
            } catch (Exception e) {
                Log.e(TAG, "catch: " + e.toString());
                e.printStackTrace();
                // Malformed JSON passes null, so no toast is shown, but the listener is still
                // told.
                onFail(null);
            }
        }
    }

    private void printError(final DataError de) {
        Log.e(TAG, "code: " + de.getErrorCode());
        Log.e(TAG, "msg: " + de.getErrorReason());
    }

    public void onFail(final DataError error) {
        if (error != null) {
            // Code 3 is reported silently. For example, code 2 toasts its reason and then calls
            // netError(requestCode, error).
            if (error.getErrorCode() != 3) {

                Utils.toast(context, error.getErrorReason(), Style.ALERT);
            }
        }
        // This runs for every failure, toasted or not.
        listener.netError(requestCode, error);
    }

    public abstract void onSuccess(String result);


}
