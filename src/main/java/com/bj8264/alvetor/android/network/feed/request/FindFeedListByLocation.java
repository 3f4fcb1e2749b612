/*
 * Fetches one page of the location-based feed and pushes the parsed sections into an
 * ICustomerFeedList. commit() builds the URL from the page cursor and sends nothing unless a
 * usable latitude is stored; otherwise it queues a Volley GET. A parsed response reaches the
 * listener in a fixed order: an optional clear, feed items, invite ads, recommended users,
 * question feeds, the next-page cursor, and finally netSuccess with the caller's request code.
 * Parse failures and a missing location both end in netError with that same request code.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 查找行程列表
 */
public class FindFeedListByLocation implements ICommitable {

    private final static String TAG = "FindFeedListByLocation";

    private Context context;
    private int requestCode;
    /**
     * Paging cursor passed to the URL builder; the server returns the following one as next, and
     * null asks for the first page.
     */
    private String page;
    private ICustomerFeedList listener;

    public FindFeedListByLocation(Context context, ICustomerFeedList listener, String page, int requestCode) {
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
        this.page = page;
    }

    @Override
    public void commit() {
        // When the URL builder returns null, nothing is sent and the listener gets no callback at
        // all, so callers cannot rely on hearing back in that case.
        String url = Url.getUrlFindFeedByLocation(context, page);
        if (url != null) {
        	String mCurLat = SPUtils.getLatitude(context);
            // A stored latitude of null, or exactly the string "0.0", counts as having no location
            // fix. For example "39.9" goes on to the request, while "0.0" takes the else branch
            // and reports an error.
            if(null != mCurLat && !mCurLat.equals("0.0")) {
                Log.e(TAG, url);
                StringRequest req = new StringRequest(url,
                		/** listener **/
                        new AlvetorNetStringListener(context, listener, requestCode) {

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    ResultCustomerFeedList result = new Gson().fromJson(response, ResultCustomerFeedList.class);
                                    if (page == null) {//如果是刷新，则清空列表
                                        ((ICustomerFeedList) listener).listClear();
                                    }

                                    // Feed items and question feeds are added only when non-empty,
                                    // whereas the invite-ad and recommended-user lists are passed
                                    // on whenever they are non-null, even if empty.
                                    if (result.getCustomerFeedList() != null && result.getCustomerFeedList().size() > 0) {
                                        ((ICustomerFeedList) listener).listAddAll(result.getCustomerFeedList());
                                    }

                                    if (result.getInviteAdvCustomerFeedList() != null) {
                                        ((ICustomerFeedList) listener).listAddInviteAdv(result.getInviteAdvCustomerFeedList());
                                    }

                                    if (result.getCustomerRecommendUserList() != null) {
                                        ((ICustomerFeedList) listener).listAddRecommendUserList(result.getCustomerRecommendUserList());
                                    }

                                    if (result.getCustomerQuestionFeedList() != null && result.getCustomerQuestionFeedList().size() > 0) {
                                        ((ICustomerFeedList) listener).listAddQuestionFeedList(result.getCustomerQuestionFeedList());
                                    }
                                    
                                    ((ICustomerFeedList) listener).setNext(result.getNext());

                                    // netSuccess comes after every list update and setNext, so the
                                    // listener already holds the complete page when it is told the
                                    // request finished.
                                    listener.netSuccess(requestCode);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A null DataError marks a failure while parsing or calling
                                    // the listener, including a null body, for which Gson returns
                                    // null and the first getter throws.
                                    listener.netError(requestCode, null);
                                }
                            }

                            @Override
                            public void onFail(DataError dataError) {
                                // The server's DataError is forwarded to the listener.
                                listener.netError(requestCode, dataError);
                            }
                        },
                		/** errorListener **/
                        new AlvetorNetStringErrorListener(context, listener, requestCode)
                );
                req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
                VolleyNet.getInstance(context).addToRequestQueue(req);
            }else {
            	// Goes through the same netError path as a failed request, with a DataError
            	// carrying the request code and a message asking the user to allow location
            	// access.
            	listener.netError(requestCode, new DataError(requestCode, "请检查系统设置或安全软件允许“在外”获取您的位置"));
    		}
        }
    }
}
