/*
 * Loads one page of replies under a feed into an ICustomerReplyList listener. Gson maps the body
 * to ResultCustomerReplyList. The listener then gets its list cleared (when no page is given), the
 * replies appended, the next cursor set and netSuccess. Parse and handling failures become
 * netError with the same request code.
 */
package com.bj8264.alvetor.android.network.reply.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerReplyList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomerReplyList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.reply.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindReplyListByFeedId implements ICommitable {
    private static final String TAG = "FindReplyListByFeedId";
    private Context context;
    private ICustomerReplyList listener;
    private Long feedId;
    private int requestCode;
    /**
     * Null means a first load; otherwise a query fragment that Url appends after "&".
     */
    private String page;

    public FindReplyListByFeedId(Context context, Long feedId, ICustomerReplyList listener,
                                 int requestCode, String page) {
        this.context = context;
        this.feedId = feedId;
        this.listener = listener;
        this.requestCode = requestCode;
        this.page = page;
    }

    @Override
    public void commit() {

        // The URL is built twice, once for the log and once for the request, with identical
        // arguments.
        Log.e(TAG, Url.getUrlFindReplyListByFeedId(context, feedId, page));
        StringRequest request = new StringRequest(Url.getUrlFindReplyListByFeedId(context, feedId, page),
            new AlvetorNetStringListener(context, listener, requestCode) {
                @Override
                public void onSuccess(String result) {
                    try {
                        ResultCustomerReplyList rc = new Gson().fromJson(result,
                            ResultCustomerReplyList.class);
                        // A null page means a refresh, so the list is cleared before returned
                        // replies are appended.
                        if (page == null) {
                            ((ICustomerReplyList) listener).listClear();
                        }
                        // listAddAll and setNext take no request code here; only netSuccess and
                        // netError carry it. A null list is skipped while the cursor is still
                        // updated.
                        if (rc.getCustomerReplyList() != null) {
                            ((ICustomerReplyList) listener).listAddAll(rc
                                .getCustomerReplyList());
                        }

                        ((ICustomerReplyList) listener).setNext(rc.getNext());

                        // Reached only if every listener call above returned without throwing;
                        // otherwise the catch sends netError instead.
                        listener.netSuccess(requestCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.netError(requestCode, null);
                    }
                }
            }, new AlvetorNetStringErrorListener(context, listener, requestCode));

        // Volley's retries under this policy happen before either listener is called.
        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }
}
