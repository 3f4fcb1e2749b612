/*
 * Searches destinations by keyword, one page per commit, with an isFilterPoi flag forwarded
 * unchanged to the server, and hands the parsed page to a listener that keeps the result list. As
 * with the nearby search, a null page starts over by clearing the listener's list, and any other
 * page appends. Each successful parse ends in netSuccess with the caller's request code; a failed
 * parse ends in netError.
 */
package com.bj8264.alvetor.android.network.hierarchicalTermini.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ITerminiListByKeyWord;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultHierarchicalTerminiList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.hierarchicalTermini.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindTerminiListByKeyWord implements ICommitable
{
    private static final String TAG = "TerminiListByKeyWord";
    
    private Context context;
    private String mKeyWord;
    private String page;
    private ITerminiListByKeyWord listener;
    private int requestCode;
    
    /**
     * Written into the query as a plain integer; this class attaches no meaning to its values.
     */
    private int isFilterPoi;

    public FindTerminiListByKeyWord(Context context, String keyWord, String page, int isFilterPoi, ITerminiListByKeyWord listener, int requestCode)
    {
        this.context = context;
        this.mKeyWord = keyWord;
        this.page = page;
        this.isFilterPoi = isFilterPoi;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit()
    {
        String url = Url.getUrlFindTerminiListByKeyWord(context, mKeyWord, page, isFilterPoi);

        if (url != null)
        {
            // 日志中隐藏用户令牌
            Log.e(TAG, "Url = " + url.replaceAll("sToken=[^&]*", "sToken=***"));
            StringRequest req = new StringRequest(url, new AlvetorNetStringListener(context, listener, requestCode)
            {
                @Override
                public void onSuccess(String response)
                {
                    try
                    {
                        Gson gson = new Gson();
                        ResultHierarchicalTerminiList resultHierarchicalTerminiList = gson.fromJson(response, ResultHierarchicalTerminiList.class);

                        // A null page marks a fresh search, so earlier results are dropped before
                        // the new ones arrive.
                        if(FindTerminiListByKeyWord.this.page == null)
                        {
                            ((ITerminiListByKeyWord)listener).listClear();
                        }
                        // A response without a list still counts as success: nothing is added, but
                        // next is still updated and netSuccess fires, so on a fresh search the
                        // list ends up empty.
                        if(resultHierarchicalTerminiList.getCustomerHierarchicalTerminiList() != null)
                        {
                            ((ITerminiListByKeyWord) listener).listAddAll(resultHierarchicalTerminiList.getCustomerHierarchicalTerminiList());
                        }
                        ((ITerminiListByKeyWord)listener).setNext(resultHierarchicalTerminiList.getNext());
                        
                        listener.netSuccess(requestCode);
                    } catch (Exception e)
                    {
                        // Reached when the body does not parse or parses to null; the second
                        // argument is null, so no error object reaches the listener.
                        listener.netError(requestCode, null);
                    }
                }
            }, new AlvetorNetStringErrorListener(context, listener, requestCode));
            req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
            VolleyNet.getInstance(context).addToRequestQueue(req);
        }
    }
}
