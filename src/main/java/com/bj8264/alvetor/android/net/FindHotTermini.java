/*
 * Fetches the hot-destination list with one Volley GET request and hands the result to an
 * IDestinationList listener. commit builds the URL from the context and queues the request on the
 * shared VolleyNet queue. The anonymous success handler parses the body with Gson into
 * ResultHotDestinationList, passes the list on when present, then calls netSuccess with the
 * caller's requestCode. Parse problems become netError with a null error, while transport failures
 * go to the separate error listener built with the same listener and requestCode.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IDestinationList;
import com.bj8264.alvetor.android.models.result.ResultHotDestinationList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 获取热门目的地
 *
 */
public class FindHotTermini implements ICommitable {
    /**
     * Log tag used only for the URL trace at the start of commit.
     */
    private static final String TAG = "FindHotTermini";

    private Context context;
    private int requestCode;
    private IDestinationList listener;

    public FindHotTermini(Context context, IDestinationList listener,
                          int requestCode) {
        this.requestCode = requestCode;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void commit() {
        Log.e(TAG, ApiUtils.getUrlFindHotTermini(context));

        // The listener given to the handler base is the one stored in this object, which is why
        // the cast back to IDestinationList inside onSuccess holds.
        StringRequest req = new StringRequest(ApiUtils.getUrlFindHotTermini(context),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Gson gson = new Gson();
                            ResultHotDestinationList result = gson.fromJson(response,
                                    ResultHotDestinationList.class);
                            // A response without the list still counts as success: the listener
                            // receives no data, but netSuccess is still called.
                            if (result.getHotTerminiList() != null) {
                                ((IDestinationList) listener)
                                        .listAddAllHotDestination(result
                                                .getHotTerminiList());
                            }
                            listener.netSuccess(requestCode);
                        } catch (Exception e) {
                            // Any exception lands here and is reported as a failure with a null
                            // error. An empty body makes Gson return null, and the null
                            // dereference above is caught this way too.
                            listener.netError(requestCode, null);
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, listener,
                requestCode));
        // The shared data-fetch retry policy is set before queuing, so it applies from the first
        // attempt.
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
