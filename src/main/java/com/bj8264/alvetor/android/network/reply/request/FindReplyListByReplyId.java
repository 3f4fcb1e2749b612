/*
 * Loads one page of replies under a given reply into an ICustomerReplyList listener. The URL comes
 * from Url.getUrlFindReplyListByReplyId and the body is parsed with Gson into
 * ResultCustomerReplyList. On success the listener receives, in order: a clear (first page only),
 * the replies, the next cursor and netSuccess. Any exception in that sequence turns into netError.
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

public class FindReplyListByReplyId implements ICommitable {
    private static final String TAG = "FindReplyListByReplyId";
    private Context context;
    private ICustomerReplyList listener;
    private Long replyId;
    private int requestCode;

    /**
     * Null means the first page; otherwise a query fragment appended after "&".
     */
    private String page;

    public FindReplyListByReplyId(Context context, Long replyId, String page,
            ICustomerReplyList listener, int requestCode) {
        this.context = context;
        this.replyId = replyId;
        this.listener = listener;
        this.requestCode = requestCode;
        this.page = page;
    }

    @Override
    public void commit() {
        // Built once and reused for both the log and the request.
        String url = Url.getUrlFindReplyListByReplyId(context, replyId, page);

        Log.e(TAG, url);
        StringRequest request = new StringRequest(url, new AlvetorNetStringListener(context,
                listener, requestCode) {
            @Override
            public void onSuccess(String result) {
                try {
                    ResultCustomerReplyList rc = new Gson().fromJson(result,
                            ResultCustomerReplyList.class);

                    // Without this clear, a refresh would append the first page again onto rows
                    // already shown.
                    if (page == null) {
                        ((ICustomerReplyList) listener).listClear();
                    }

                    // A null reply list is skipped; an empty one is passed on to listAddAll.
                    if (rc.getCustomerReplyList() != null) {
                        ((ICustomerReplyList) listener).listAddAll(rc.getCustomerReplyList());
                    }
                    ((ICustomerReplyList) listener).setNext(rc.getNext());
                    // Runs after setNext, so the listener already knows whether more pages exist.
                    listener.netSuccess(requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.netError(requestCode, null);
                }
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));

        // Uses the same data-fetch retry policy as the other list lookups.
        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }
}
