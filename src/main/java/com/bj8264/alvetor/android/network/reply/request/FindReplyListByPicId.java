/*
 * Loads one page of replies attached to a picture into an ICustomerReplyList listener. The flow
 * matches the feed lookup: build the URL from Url.getUrlFindReplyListByPicId, send a GET, and
 * parse the body with Gson. The listener is then cleared when page is null, filled and given the
 * next cursor, and finally gets netSuccess. The constructor takes requestCode before listener, a
 * different order from the other reply lookups.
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

public class FindReplyListByPicId implements ICommitable {
    private static final String TAG = "FindReplyListByPicId";
    private Context context;
    private Long picId;
    private int requestCode;

    private ICustomerReplyList listener;

    /**
     * Passed to Url as its page argument: null requests the first page, otherwise it is appended
     * after "&".
     */
    private String page;

    public FindReplyListByPicId(Context context, Long picId, int requestCode,
            ICustomerReplyList listener, String page) {
        this.context = context;
        this.picId = picId;
        this.requestCode = requestCode;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void commit() {

        // The URL is built twice with the same arguments, once for the log and once for the
        // request.
        Log.e(TAG, "Url = " + Url.getUrlFindReplyListByPicId(context, picId, page));
        StringRequest request = new StringRequest(Url.getUrlFindReplyListByPicId(context, picId, page),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            ResultCustomerReplyList rc = new Gson().fromJson(result,
                                    ResultCustomerReplyList.class);

                            // A null page means a first load, so the list is cleared before the
                            // replies are appended.
                            if (page == null) {
                                ((ICustomerReplyList) listener).listClear();
                            }
                            // A null list leaves the cleared or existing list untouched, but
                            // setNext below still records the returned cursor.
                            if (rc.getCustomerReplyList() != null) {
                                ((ICustomerReplyList) listener).listAddAll(rc.getCustomerReplyList());
                            }
                            ((ICustomerReplyList) listener).setNext(rc.getNext());


                            // Success is signalled only after the list and cursor are updated. Any
                            // exception before this point goes to netError instead.
                            listener.netSuccess(requestCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.netError(requestCode, null);
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, listener, requestCode));

        // Failures reported by Volley after its retries go to AlvetorNetStringErrorListener, not
        // to the catch above.
        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }
}
