/*
 * Sends a GET to the province invite-count URL and reports netSuccess with the request code when a
 * response arrives. The response body is not read or passed on in this class. When the URL builder
 * returns null, no request is sent and no callback fires. It uses the feed-and-reply retry policy
 * rather than the data-fetch one the list requests use.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IPoiInfoByDistance;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

/**
 * 根据位置查询省份约伴数量
 */
public class FindProvinceInviteFeedCountByLocation implements ICommitable {

    private static final String TAG = "ProvinceInviteFeedCount";

    private Context context;
    private int requestCode;
    private IPoiInfoByDistance listener;

    public FindProvinceInviteFeedCountByLocation(Context context, IPoiInfoByDistance listener, int requestCode) {
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        String url = Url.getUrlFindProvinceInviteFeedCountByLocation(context);
        if (url != null) {
            Log.e(TAG, "Url = " + url);
            StringRequest req = new StringRequest(url,
            		/** listener **/ 
            		new AlvetorNetStringListener(context, listener, requestCode) {

                @Override
                public void onSuccess(String response) {
                    try {
                        
                    	// Success carries only the request code, so the listener learns from this
                    	// class that the call completed but receives no counts.
                    	listener.netSuccess(requestCode);
                        
                    } catch (Exception e) {
                        // Unlike the sibling requests, no stack trace is printed before the error
                        // is reported.
                        listener.netError(requestCode, null);
                    }
                }
            },
            /** errorListener **/
            new AlvetorNetStringErrorListener(context, listener, requestCode)
            );
            // The retry policy is chosen separately from the list requests and must be set before
            // addToRequestQueue.
            req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
            VolleyNet.getInstance(context).addToRequestQueue(req);
        }
    }
}
