/*
 * Asks the availability endpoint for an integer result, turns it into a boolean and reports it
 * through IHasAvailableFeed.hasAvailableFeed before netSuccess. The request carries no page or id
 * beyond what the URL builder derives from the context. The body is parsed with org.json, and any
 * failure, including a missing "result" field, is reported as netError with a null DataError.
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

/**
 * 查找用户是否有可用行程
 */
public class FindIsHasAvailableInviteFeedByUserId implements ICommitable {

    private static final String TAG = "hasAvailableFeed";

    private Context context;
    private IHasAvailableFeed listener;
    private int requestCode;

    public FindIsHasAvailableInviteFeedByUserId(Context context, IHasAvailableFeed listener, int requestCode) {
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        String urlStr = Url.getUrlFindIsHasAvailableInviteFeed(context);

        Log.e(TAG, urlStr);

        StringRequest req = new StringRequest(urlStr, new AlvetorNetStringListener(context, listener, requestCode) {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int result = json.getInt("result");
                    
                    // Only the exact value 1 counts as available; for example 0, 2 or -1 all
                    // become false.
                    boolean hasAvailable = result == 1 ? true : false;
                    
                    
                    ((IHasAvailableFeed) listener).hasAvailableFeed(hasAvailable);
                    // Reached only when parsing and the hasAvailableFeed callback have both
                    // completed without throwing.
                    listener.netSuccess(requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.netError(requestCode, null);
                }
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));

        // Retry policy set before the request enters the queue.
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }

}
