/*
 * Loads one page of a user's event list for a given userId and page size and delivers it to an
 * IEventList listener. commit asks ApiUtils for the URL and sends nothing when it gets null. On
 * success the body is parsed with Gson into ResultCustomerEventEnrollVO. A null or empty page
 * clears the listener first; then the event list and next marker are set and netSuccess fires.
 * Failures that reach onFail are reported with an error of code 3 carrying the localized
 * request-failed text.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IEventList;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultCustomerEventEnrollVO;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 获取我的活动列表
 *
 */
public class FindMyEventListByUserId implements ICommitable {
    private static final String TAG = "FindMyEventListByUserId";

    private Context context;
    private IEventList listener;
    private int type;
    private String page;
    private int requestCode;
    /**
     * Page size travels as a string and is passed unchanged to the URL builder together with page.
     */
    private String pageSize;
    private Long userId;

    public FindMyEventListByUserId(Context context, String page, Long userId,
                                   int type, IEventList listener, int requestCode, String pageSize) {
        this.context = context;
        this.userId = userId;
        this.type = type;
        this.listener = listener;
        this.page = page;
        this.requestCode = requestCode;
        this.pageSize = pageSize;
    }

    @Override
    public void commit() {
        String url = ApiUtils.getUrlFindMyEventListByUserId(context, userId,
                page, pageSize);
        // With a null URL no request is queued and the listener gets no callback at all, so
        // callers cannot wait on one in that case.
        if (url != null) {
            Log.e(TAG, "url = " + url);
            StringRequest req = new StringRequest(url,
                    new AlvetorNetStringListener(context, listener, requestCode) {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                Gson gson = new Gson();
                                ResultCustomerEventEnrollVO rc = gson.fromJson(
                                        response, ResultCustomerEventEnrollVO.class);
                                // Both null and "" count as the first page here. Parsing happens
                                // above, so a body that Gson rejects throws before the clear and
                                // the existing list survives.
                                if (page == null || page.length() == 0) {
                                    ((IEventList) listener).listClear();
                                }

                                ((IEventList) listener)
                                        .setMyEventList(rc
                                                .getCustomerActivitieList());
                                ((IEventList) listener).setNext(rc.getNext());
                                ((IEventList) listener).netSuccess(requestCode);
                            } catch (Exception e) {
                                ((IEventList) listener).netError(requestCode, null);
                            }
                        }

                        @Override
                        public void onFail(DataError error) {
                            // super.onFail keeps the base handling. After it, the listener also
                            // receives its own netError, whose code is fixed at 3 rather than
                            // requestCode.
                            super.onFail(error);
                            DataError mError = new DataError(3, context.getResources().getString(
                                    R.string.failed_to_request_data));
                            listener.netError(requestCode, mError);
                        }

                    }, new AlvetorNetStringErrorListener(context, listener,
                    requestCode));
            // The shared retry policy is applied before queuing, inside the non-null branch, so it
            // is set only when a request actually goes out.
            req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
            VolleyNet.getInstance(context).addToRequestQueue(req);
        }
    }
}
