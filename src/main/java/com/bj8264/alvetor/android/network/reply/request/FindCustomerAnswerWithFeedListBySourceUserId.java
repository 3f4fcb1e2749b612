/*
 * Fetches one page of the signed-in user's answers, each joined with its feed, for a given target
 * user. The results go into an ISetRequestListResult listener. Url supplies the source user from
 * the current session, so only the target user and page are held here. On success the listener
 * receives, in order: a clear (first page only), the items, the next cursor and netSuccess. Any
 * exception while handling the body is reported through netError.
 */
package com.bj8264.alvetor.android.network.reply.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.reply.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindCustomerAnswerWithFeedListBySourceUserId implements ICommitable {
    private static final String TAG = "QuestionFeedList";
    private ISetRequestListResult listener;
    private Context context;
    private Long targetUserId;
    private String page;
    private int requestCode;

    /**
     * Takes a primitive long, which is boxed into the Long field, so targetUserId is never null
     * here. Note the argument order: listener comes before page.
     */
    public FindCustomerAnswerWithFeedListBySourceUserId(Context context, long targetUserId,
            ISetRequestListResult listener, String page, int requestCode) {
        this.context = context;
        this.targetUserId = targetUserId;
        this.listener = listener;
        this.requestCode = requestCode;
        this.page = page;
    }

    @Override
    public void commit() {
        // No source user is passed; the URL builder inserts the current user's id as sourceUserId.
        String url = Url.getUrlFindCustomerAnswerWithFeedListBySourceUserId(context, targetUserId,
                page);
        
        Log.e(TAG, url);
        StringRequest request = new StringRequest(url,
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            ResultCustomerFeedList rc = new Gson().fromJson(result,
                                    ResultCustomerFeedList.class);
                            // A null page marks a first load, so existing items are dropped before
                            // the new ones arrive.
                            if (page == null) {
                                ((ISetRequestListResult) listener).listClear(requestCode);
                            }
                            // Both a null list and an empty list are skipped; setNext below still
                            // runs in either case.
                            if (rc.getCustomerAnswerWithFeedList() != null
                                    && rc.getCustomerAnswerWithFeedList().size() > 0) {
                                ((ISetRequestListResult) listener).listAddAll(
                                        rc.getCustomerAnswerWithFeedList(), requestCode);
                            }
                            ((ISetRequestListResult) listener).setNext(rc.getNext(), requestCode);
                            // Sent only after the list and cursor updates, so the listener sees
                            // the final state.
                            listener.netSuccess(requestCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.netError(requestCode, null);
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, listener, requestCode));

        // Network failures bypass onSuccess and go to the error listener above.
        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }
}
