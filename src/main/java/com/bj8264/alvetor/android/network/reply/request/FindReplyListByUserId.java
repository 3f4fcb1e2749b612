/*
 * Loads one page of the signed-in user's replies into an ICustomerReplyList listener. No user id
 * is held here: Url.getUrlFindReplyByUserId reads it from Utils. The body is parsed with Gson. The
 * listener is then cleared when page is null, given the replies and next cursor, and finally sent
 * netSuccess. Exceptions in that handling are reported through netError.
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

public class FindReplyListByUserId implements ICommitable {
    private static final String TAG = "FindReplyListByUserId";
    private Context context;
    private int requestCode;
    private ICustomerReplyList listener;
    private String page;

    /**
     * There is no user argument, because the URL always targets the current user.
     */
    public FindReplyListByUserId(Context context, int requestCode,
            ICustomerReplyList listener, String page) {
        this.context = context;
        this.requestCode = requestCode;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void commit() {
        // The URL is built once for the log and again for the request.
        Log.e(TAG, Url.getUrlFindReplyByUserId(context, page));
        StringRequest request = new StringRequest(Url.getUrlFindReplyByUserId(context, page),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String result) {
                        try {

                            ResultCustomerReplyList rc = new Gson().fromJson(result,
                                    ResultCustomerReplyList.class);

                            // A null page marks a refresh, so the old rows are removed before the
                            // new page is added.
                            if (page == null) {
                                ((ICustomerReplyList) listener).listClear();
                            }
                            // Both a null list and an empty list are skipped here; setNext still
                            // runs afterwards.
                            if(rc.getCustomerReplyList()!=null&&rc.getCustomerReplyList().size()!=0){
                                ((ICustomerReplyList) listener).listAddAll(rc
                                    .getCustomerReplyList());
                            }

                            ((ICustomerReplyList) listener).setNext(rc.getNext());
                            // Called only after the list and cursor are updated.
                            listener.netSuccess(requestCode);
                        } catch (Exception e) {
                            // Covers Gson parse errors and a null result object from an empty
                            // body, since both throw before netSuccess.
                            e.printStackTrace();
                            
                            ((ICustomerReplyList) listener).netError(requestCode, null);
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, listener, requestCode));

        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }
}
