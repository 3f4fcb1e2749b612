/*
 * Asks the server for a single integer flag and passes it unchanged to
 * IHasAvailableFeed.isFirstFilterYuebanFeed, then reports netSuccess. The body is read as a JSON
 * object with org.json instead of Gson. A body that is not a JSON object, or that lacks a numeric
 * "result" field, ends in netError with a null DataError. Transport errors are handed to
 * AlvetorNetStringErrorListener with the same listener and request code.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IHasAvailableFeed;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class FindIsFirstFiltrateInviteFeed implements ICommitable {

    private static final String TAG = "FindIsFirstFiltrate...";

    private Context context;
    private IHasAvailableFeed listener;
    private int requestCode;

    public FindIsFirstFiltrateInviteFeed(Context context, IHasAvailableFeed listener, int requestCode) {
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {

        String urlStr = Url.getUrlFindIsFirstFiltrateInviteFeed(context);

        Log.e(TAG, urlStr);

        StringRequest req = new StringRequest(urlStr, new AlvetorNetStringListener(context, listener, requestCode) {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // getInt throws JSONException when "result" is missing or not numeric, and the
                    // catch turns that into netError.
                    int result = json.getInt("result");
                    
                    ((IHasAvailableFeed) listener).isFirstFilterYuebanFeed(result);
                    
                    // netSuccess is sent only after the flag has been delivered to the listener.
                    listener.netSuccess(requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.netError(requestCode, null);
                }
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));

        // Set before queueing so the request is dispatched with this retry policy.
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);

    }
}
