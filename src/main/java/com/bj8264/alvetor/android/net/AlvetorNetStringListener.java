/*
 * Base Volley success listener that checks each string reply for a server-side error before
 * passing it to a subclass. onResponse parses the body as DataError: an error code of 0 sends the
 * raw string to onSuccess, and anything else goes to onFail. onFail may show an alert toast and
 * then reports netError to the callback with the request code. Subclasses supply onSuccess and may
 * override onFail.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.bj8264.alvetor.android.it.INetBase;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.utils.Utils;
import com.google.gson.Gson;

import de.keyboardsurfer.android.widget.crouton.Style;

public abstract class AlvetorNetStringListener implements Response.Listener<String> {

    private static final String TAG = "AlvetorNetStringListener";
    private Context context;
    protected DataError error;

    /**
     * 回调
     */
    public INetBase listener;
    /**
     * 请求码
     */
    public int requestCode;

    public AlvetorNetStringListener(Context context, INetBase listener, int requestCode) {
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(String response) {
        // A null or empty body counts as a failure with no error details.
        if (response == null || response.length() == 0) {
            onFail(null);
            return;
        }

        try {
            error = new Gson().fromJson(response, DataError.class);
            if (error != null && error.getErrorCode() == 0)
                onSuccess(response);
            else {
                printError(error);
                onFail(error);
            }

        } catch(Exception e) {
            // Parse errors, and any exception thrown by a subclass's onSuccess, end up here and
            // are reported as a failure without details.
            e.printStackTrace();
            onFail(null);
        }
    }

    private void printError(DataError de){
        Log.e(TAG, "code: " + de.getErrorCode());
        Log.e(TAG, "msg: " + de.getErrorReason());
    }

    public abstract void onSuccess(String json);

    public void onFail(DataError error) {
        if (error != null) {
            // Code 3 still reaches netError, but no toast is shown for it.
            if(error.getErrorCode() != 3)
                Utils.toast(context, error.getErrorReason(), Style.ALERT );
        }
        listener.netError(requestCode, error);
    }
}
