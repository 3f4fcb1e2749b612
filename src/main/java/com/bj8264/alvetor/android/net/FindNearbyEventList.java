/*
 * Chooses one of several nearby-event URLs by type and loads a page of results into an IEventList
 * listener. Type 2 builds a city-name URL. Other types first refuse to send when the stored
 * location reads "0.0" and GPS is off, reporting a GPS prompt through netError. Types 0, 13 and 14
 * map to the by-user, this-week and all endpoints, the last two with a sort order; any other type
 * leaves the URL null, so commit sends nothing. On success, a present list clears the listener on
 * the first page, sets next and the list, then netSuccess fires.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IEventList;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultCustomerEventNearby;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 获取附近活动列表
 *
 */
public class FindNearbyEventList implements ICommitable {
    private static final String TAG = "FindNearbyEventList";

    private Context context;
    private IEventList listener;
    /**
     * Selects the endpoint in commit: 2 is by city name, 0 by user, 13 this week and 14 all.
     */
    private int type;
    private String page;
    private int requestCode;
    private String pageSize;
    private Long userId;
    /**
     * Sort order taken from the constructor's sortType. Only the type 13 and 14 URLs use it.
     */
    private int orderByType;
    /**
     * Read only for type 2, where it replaces coordinates in the URL.
     */
    private String destinationName;

    public FindNearbyEventList(Context context, String page, Long userId,
                               String destinationName, int type, IEventList listener,
                               int requestCode, String pageSize, int sortType) {
        this.context = context;
        this.userId = userId;
        this.destinationName = destinationName;
        this.type = type;
        this.listener = listener;
        this.page = page;
        this.requestCode = requestCode;
        this.pageSize = pageSize;
        this.orderByType = sortType;
    }

    @Override
    public void commit() {
        String url = null;

        // The city lookup needs no coordinates, so type 2 skips the GPS check below.
        if (type == 2) {
            url = ApiUtils.getUrlFindEventListNearbyByCityName(context, userId,
                    destinationName, page);
        } else {
            // Example: a latitude of "0.0" with GPS off returns an error before any request is
            // made. With GPS on, the request goes ahead even with "0.0" coordinates.
            if ((Utils.getCurrentLat(context).equals("0.0") || Utils
                    .getCurrentLng(context).equals("0.0"))
                    && !Utils.isGpsOpen(context)) {
                listener.netError(requestCode, new DataError(requestCode, "请开启GPS服务"));
                // This early return is the only path where commit reports a failure synchronously;
                // the error code is the requestCode itself.
                return;
            }

            if (type == 0) {
                url = ApiUtils.getUrlFindEventListNearbyByUserId(context,
                        userId, page);
            } else if (type == 13) {//本周
                url = ApiUtils.getUrlFindEventListNearbyThisWeek(context, userId, page, orderByType);
            } else if (type == 14) {//全部
                url = ApiUtils.getUrlFindEventListNearbyAll(context, userId, page, orderByType);
            }

        }

        // The URL is null for any type other than 0, 2, 13 or 14. In that case no request is
        // queued and the listener receives no callback.
        if (url != null) {
            Log.e(TAG, "url = " + url);
            StringRequest req = new StringRequest(url,
                    new AlvetorNetStringListener(context, listener, requestCode) {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                Gson gson = new Gson();
                                ResultCustomerEventNearby rc = gson.fromJson(
                                        response, ResultCustomerEventNearby.class);

                                // If the list is absent, nothing is cleared and next is left as it
                                // was, yet netSuccess still fires below.
                                if (rc.getCustomerActiitieNearbyList() != null) {
                                    // Only null clears the list; an empty string is treated as a
                                    // later page.
                                    if (page == null) {
                                        ((IEventList) listener).listClear();
                                    }
                                    ((IEventList) listener)
                                            .setNext(rc.getNext());
                                    ((IEventList) listener)
                                            .setNearbyEventList(rc
                                                    .getCustomerActiitieNearbyList());
                                }
                                listener.netSuccess(requestCode);
                            } catch (Exception e) {
                                // Parse failures carry the requestCode and a fixed "request error"
                                // message rather than a null error.
                                listener.netError(requestCode, new DataError(requestCode, "请求出错"));
                            }

                        }

                        @Override
                        public void onFail(DataError error) {
                            super.onFail(error);
                            // Unlike the my-events request, the failure code here is the
                            // requestCode, so the listener can match it to its own request.
                            DataError mError = new DataError(requestCode, context.getResources().getString(
                                    R.string.failed_to_request_data));
                            listener.netError(requestCode, mError);
                        }

                    }, new AlvetorNetStringErrorListener(context, listener,
                    requestCode));
            req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
            VolleyNet.getInstance(context).addToRequestQueue(req);
        }
    }

}
