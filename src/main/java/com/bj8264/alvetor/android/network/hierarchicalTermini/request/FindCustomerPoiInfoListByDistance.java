/*
 * Loads points of interest near the user's stored coordinates, one page per commit, and pushes the
 * parsed page into a listener that owns the displayed list. A null page means a fresh load: the
 * listener's list is cleared before the new items are added, while a non-null page appends to what
 * is already there. The no-people text, feed count and next-page marker are set on every
 * successful parse, and netSuccess or netError closes each request.
 */
package com.bj8264.alvetor.android.network.hierarchicalTermini.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IPoiInfoByDistance;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultPoiInfoWithInvitePeople;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.hierarchicalTermini.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindCustomerPoiInfoListByDistance implements ICommitable
{
    private static final String TAG = "PoiInfoListByDistance";
    
    private Context context;
    /**
     * Null for a fresh load; otherwise a key=value fragment appended verbatim to the URL and also
     * used to decide whether to clear the list.
     */
    private String page;
    private IPoiInfoByDistance listener;
    private int requestCode;

    public FindCustomerPoiInfoListByDistance(Context context, String page, IPoiInfoByDistance listener, int requestCode)
    {
        this.context = context;
        this.page = page;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit()
    {
        String url = Url.getUrlFindCustomerPoiInfoListByDistance(context, page);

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
                        ResultPoiInfoWithInvitePeople resultPoiInfoWithInvitePeople = gson.fromJson(response,
                                ResultPoiInfoWithInvitePeople.class);

                        // The qualified this reaches the enclosing request's page from inside the
                        // anonymous listener; because the clear runs before the getters, a null
                        // parse result on a fresh load leaves the list emptied and then reports
                        // netError.
                        if (FindCustomerPoiInfoListByDistance.this.page == null) // 重新获取周边点
                        {
                            ((IPoiInfoByDistance) listener).listClear();
                        }
                        ((IPoiInfoByDistance) listener).setNoPeopleText(resultPoiInfoWithInvitePeople.getNoPeopleText());
                        ((IPoiInfoByDistance) listener).listAddAll(resultPoiInfoWithInvitePeople.getCustomerPoiInfoWithInterestedPeopleList());
                        ((IPoiInfoByDistance) listener).setCustomerFeedCount(resultPoiInfoWithInvitePeople.getCustomerInvitePeopleCountByLocation());
                        ((IPoiInfoByDistance) listener).setNext(resultPoiInfoWithInvitePeople.getNext());
                        
                        // Called only after all four setters, so the listener sees a complete page
                        // when notified.
                        listener.netSuccess(requestCode);
                    } catch (Exception e)
                    {
                        listener.netError(requestCode, null);
                    }
                }
            }, new AlvetorNetStringErrorListener(context, listener, requestCode));
            req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
            VolleyNet.getInstance(context).addToRequestQueue(req);
        }
    }

}
