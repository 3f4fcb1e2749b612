/*
 * Loads one page of like notifications into an ICustomerPraiseList listener. commit builds the URL
 * from page and queues a GET on the shared VolleyNet queue. On success the body is parsed with
 * Gson into ResultCustomerPraiseList, and the listener is cleared when page is null. A non-empty
 * list is then added, setNext receives the next marker, and netSuccess fires. Any exception
 * becomes netError with a null error.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerPraiseList;
import com.bj8264.alvetor.android.models.result.ResultCustomerPraiseList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 获取点赞列表
 *
 */
public class FindNotifyLikeList implements ICommitable {
    private static final String TAG = "FindNotifyLikeList";
    private Context context;
    private ICustomerPraiseList listener;
    private int requestCode;
    /**
     * Page cursor for the URL. Null means the first page and triggers a clear of the listener's
     * list on success.
     */
    private String page;

    public FindNotifyLikeList(Context context, ICustomerPraiseList listener,
                              int requestCode, String page) {
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
        this.page = page;
    }

    @Override
    public void commit() {
        Log.e(TAG, ApiUtils.getUrlFindLikeByUserId(context, page));
        StringRequest req = new StringRequest(
                ApiUtils.getUrlFindLikeByUserId(context, page),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Gson gson = new Gson();
                            ResultCustomerPraiseList rc = gson.fromJson(
                                    response, ResultCustomerPraiseList.class);
                            // Parsing comes first, so JSON that Gson rejects throws before the
                            // clear. An empty body, however, gives a null rc: the clear runs and
                            // the null dereference then reports netError.
                            if (page == null) {
                                ((ICustomerPraiseList) listener).listClear();
                            }
                            // An empty page adds nothing, but setNext below still runs, so the
                            // next marker always follows the latest response.
                            if (rc.getCustomerPraiseList() != null
                                    && rc.getCustomerPraiseList().size() != 0) {
                                ((ICustomerPraiseList) listener).listAddAll(rc
                                        .getCustomerPraiseList());
                            }
                            ((ICustomerPraiseList) listener).setNext(rc
                                    .getNext());
                            // netSuccess fires only after the clear, the add and setNext have all
                            // run.
                            listener.netSuccess(requestCode);
                        } catch (Exception e) {
                            listener.netError(requestCode, null);
                        }
                    }

                }, new AlvetorNetStringErrorListener(context, listener,
                requestCode));
        // The retry policy is set before the request is queued.
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }

}
