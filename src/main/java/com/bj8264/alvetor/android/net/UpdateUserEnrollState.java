/*
 * Asks the server, through a GET request, to update the current user's enrollment for an event
 * with a deletion reason, and informs an IFinish callback. After the base listener accepts the
 * reply, a result of 1 means success. Any other value, including a missing field, is reported
 * through AlvetorNetStringErrorListener as netError with the request code and a null DataError.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class UpdateUserEnrollState implements ICommitable {

    /**
     * This tag is the same as UpdateEventEnrollState's, so messages from both classes appear under
     * one tag in logcat.
     */
    private static final String TAG = "UpdateEventEnrollState";

    private Context context;
    private IFinish listener;
    private int requestCode;
    private String eventIdStr;
    private String deleteReason;

    public UpdateUserEnrollState(Context context, IFinish listener, int requestCode, String eventIdStr, String deleteReason){
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
        this.eventIdStr = eventIdStr;
        this.deleteReason = deleteReason;
    }

    @Override
    public void commit() {
        Log.d(TAG, "url = " + ApiUtils.getUrlUpdateUserEnrollState(context, eventIdStr, deleteReason));
        StringRequest request = new StringRequest(ApiUtils.getUrlUpdateUserEnrollState(context, eventIdStr, deleteReason),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // optInt returns 0 when result is absent or not a number, so such
                            // replies count as failures instead of throwing.
                            int result = json.optInt("result", 0);

                            if (result == 1) {
                                ((IFinish)listener).netSuccess(requestCode );
                            } else {
                                new AlvetorNetStringErrorListener(context, listener, requestCode).onErrorResponse(new VolleyError(response));
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new AlvetorNetStringErrorListener(context, listener, requestCode));

        // Uses the data-fetch retry policy, and the request is sent once it is added to the shared
        // queue.
        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }

}
