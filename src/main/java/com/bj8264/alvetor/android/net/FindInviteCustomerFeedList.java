/*
 * Fetches one page of the invite feed and adds it to an ICustomerFeedList listener. commit queues
 * a GET built from page on the shared VolleyNet queue. On success the listener's list is cleared
 * when page is null. The body is parsed with Gson into ResultCustomerFeedList, any non-empty feed
 * list is added, setNext receives the next marker, and netSuccess fires. Exceptions are printed
 * and reported as netError with a null error.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 查询约伴列表
 *
 */
public class FindInviteCustomerFeedList implements ICommitable {

    private Context context;
    private int requestCode;
    /**
     * Page cursor for the URL. Null requests the first page and causes the listener's list to be
     * cleared before new items are added.
     */
    private String page;
    private ICustomerFeedList listener;

    public FindInviteCustomerFeedList(Context context,
                                      ICustomerFeedList listener, String page, int requestCode) {
        this.context = context;
        this.listener = listener;
        this.page = page;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {

        Log.e("Find yb Feed", ApiUtils.getUrlFindInviteCustomerFeedList(context, page));

        StringRequest req = new StringRequest(
                ApiUtils.getUrlFindInviteCustomerFeedList(context, page),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Only null triggers the clear; an empty string is treated like a
                            // later page. FindMyEventListByUserId, by contrast, clears on both.
                            if (page == null) {
                                ((ICustomerFeedList) listener).listClear();
                            }
                            // An empty body makes Gson return null. The next line then throws, and
                            // the failure is reported as netError.
                            ResultCustomerFeedList rc = new Gson().fromJson(response, ResultCustomerFeedList.class);
                            // Items are added only when the list is non-empty, so a later page
                            // with no items leaves the existing list untouched.
                            if (rc.getCustomerFeedList() != null && rc.getCustomerFeedList().size() > 0) {
                                ((ICustomerFeedList) listener).listAddAll(rc
                                        .getCustomerFeedList());
                            }
                            ((ICustomerFeedList) listener).setNext(rc.getNext());
                            // setNext runs before netSuccess on every parsed response, so the
                            // listener already holds the new marker when it is notified.
                            listener.netSuccess(requestCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.netError(requestCode, null);
                        }
                    }

                }, new AlvetorNetStringErrorListener(context, listener,
                requestCode));
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
