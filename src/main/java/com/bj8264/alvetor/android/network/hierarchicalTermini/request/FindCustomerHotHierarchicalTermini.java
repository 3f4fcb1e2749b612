/*
 * Fetches the current user's hot destinations once per commit call: it builds the URL, logs it
 * with the token masked, and queues a Volley string request with the shared feed-and-reply retry
 * policy. On a parsed response the listener first receives the destination list and then
 * netSuccess with the caller's request code; a failed parse ends in netError with that same code.
 */
package com.bj8264.alvetor.android.network.hierarchicalTermini.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IHotHierarchicalTermini;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultHotHierarchicalTerminiList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.hierarchicalTermini.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindCustomerHotHierarchicalTermini implements ICommitable
{
    private static final String TAG = "HotHierarchicalTermini";
    
    private Context context;
    private IHotHierarchicalTermini listener;
    /**
     * Echoed back in netSuccess and netError so a listener that issues several requests can tell
     * which one finished.
     */
    private int requestCode;

    public FindCustomerHotHierarchicalTermini(Context context, IHotHierarchicalTermini listener, int requestCode)
    {
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit()
    {
        // The URL is rebuilt on each commit, so it picks up the token and host current at that
        // moment.
        String url = Url.getUrlFindCustomerHotHierarchicalTermini(context);

        if (url != null)
        {
            // 日志中隐藏用户令牌
            Log.e(TAG, "Url = " + url.replaceAll("sToken=[^&]*", "sToken=***"));
            StringRequest req = new StringRequest(url, new AlvetorNetStringListener(context, listener, requestCode)
            {
                @Override
                public void onSuccess(String response)
                {
                    // Gson returns null for an empty body, so the getter then throws. Any such
                    // failure becomes netError with a null second argument; transport errors go to
                    // AlvetorNetStringErrorListener instead.
                    try
                    {
                        Gson gson = new Gson();
                        // The list is delivered before netSuccess, so the listener already holds
                        // the data when it is told the request succeeded.
                        ResultHotHierarchicalTerminiList resultHotHierarchicalTerminiList = gson.fromJson(response, ResultHotHierarchicalTerminiList.class);
                        ((IHotHierarchicalTermini) listener).listAddAllHotDestination(resultHotHierarchicalTerminiList.getCustomerHotHierarchicalTerminiList());
                        ((IHotHierarchicalTermini) listener).netSuccess(requestCode);

                    } catch (Exception e)
                    {
                        listener.netError(requestCode, null);
                    }
                }
            }, new AlvetorNetStringErrorListener(context, listener, requestCode));
            // Retry behaviour comes from VolleyNet's shared policy rather than Volley's default.
            req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
            // Queuing only schedules the request; commit returns before any callback runs.
            VolleyNet.getInstance(context).addToRequestQueue(req);
        }
    }
}
