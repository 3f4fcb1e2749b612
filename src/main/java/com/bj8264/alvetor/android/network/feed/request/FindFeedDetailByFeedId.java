/*
 * Loads the detail of a single feed by its id and hands it to an ICustomerFeedDetail listener.
 * commit queues a GET request for the feed-detail URL on the VolleyNet queue. The response is read
 * as a JSON object, and its CustomerFeedDetail field is taken out as a string and parsed with Gson
 * into CustomerFeedDetail. A non-null result goes to setCustomerFeed, then netSuccess fires.
 * Errors from either parse are printed and reported through netError.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedDetail;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.customer.CustomerFeedDetail;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * @ClassName        : FindFeedDetailByFeedId
 * @Description        : 根据feedId查找Feed
 *                      :
 * 
 */
public class FindFeedDetailByFeedId implements ICommitable {

    private static final String TAG = "findFeedDetailByFeedId";
    
    private Context context;
    private ICustomerFeedDetail listener;
    
    private Long feedId;
    private int requestCode;
    
    public FindFeedDetailByFeedId(Context context, Long feedId,
            ICustomerFeedDetail customerFeedDetail, int requestCode) {
        this.context = context;
        this.feedId = feedId;
        this.listener = customerFeedDetail;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        // Url.getUrlFindFeedDetail is called again for the request itself, so the logged string is
        // not reused.
        Log.e(TAG, Url.getUrlFindFeedDetail(context, feedId));
        StringRequest stringRequest 
            = new StringRequest(Url.getUrlFindFeedDetail(context, feedId),
                new AlvetorNetStringListener(context, listener, requestCode) {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonResult = new JSONObject(response);
                    // getString throws JSONException when the key is absent, which lands in the
                    // catch and becomes netError. A nested JSON object under the key comes back as
                    // its text form, which Gson then parses.
                    String customerFeedDetailString = jsonResult.getString("CustomerFeedDetail");
                    CustomerFeedDetail customerFeedDetail 
                        = new Gson().fromJson(customerFeedDetailString, 
                                CustomerFeedDetail.class);
                    // A null detail skips setCustomerFeed but still reports netSuccess.
                    if (null != customerFeedDetail) {
                        ((ICustomerFeedDetail) listener).setCustomerFeed(customerFeedDetail);
                    }
                    listener.netSuccess(requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.netError(requestCode, null);
                }
            }
            
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));
        stringRequest.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(stringRequest);
    }

}
