/*
 * Fetches one page of answers to a question and loads them into an ISetRequestListResult listener.
 * The body is parsed with Gson into ResultAnswerList. The listener then receives, in order: a
 * clear (first page only), the answers, the next-page cursor and finally netSuccess. The page
 * string goes to the URL as extra query text and also acts as the refresh flag.
 */
package com.bj8264.alvetor.android.network.reply.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.result.ResultAnswerList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.reply.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindCustomerAnswerListByQuestionId implements ICommitable {
    private static final String TAG = "AnswerListByQuestionId";
    private Context context;
    private Long questionId;
    /**
     * Null means the first page and triggers listClear on success. Otherwise it is a ready query
     * fragment that Url appends after "&".
     */
    private String page;
    private ISetRequestListResult listener;
    private int requestCode;

    public FindCustomerAnswerListByQuestionId(Context context, Long questionId, String page,
            ISetRequestListResult listener, int requestCode) {
        this.context = context;
        this.questionId = questionId;
        this.page = page;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        String url = Url.getUrlFindCustomerAnswerListByQuestionId(context, questionId,page);
        
        Log.e(TAG, url);
        StringRequest request = new StringRequest(url, new AlvetorNetStringListener(context,
                listener, requestCode) {
            @Override
            public void onSuccess(String result) {
                try {
                    // The catch is broad on purpose: malformed JSON from Gson lands there. So does
                    // an empty body, since fromJson then returns null and the getter call fails.
                    // Both are reported through netError.
                    ResultAnswerList rc = new Gson().fromJson(result, ResultAnswerList.class);
                    // Clearing before adding makes a first-page load replace the list, while later
                    // pages append to it.
                    if (page == null) {
                        ((ISetRequestListResult) listener).listClear(requestCode);
                    }
                    // A null answer list is skipped, but setNext still runs, so the cursor is
                    // updated even when a page brings no answers.
                    if (rc.getCustomerAnswerList() != null) {
                        ((ISetRequestListResult) listener).listAddAll(
                                rc.getCustomerAnswerList(), requestCode);
                    }
                    ((ISetRequestListResult) listener).setNext(rc.getNext(), requestCode);
                    // Called last so the listener's list and cursor are already updated when it
                    // handles success.
                    listener.netSuccess(requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.netError(requestCode, null);
                }
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));

        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }
}
