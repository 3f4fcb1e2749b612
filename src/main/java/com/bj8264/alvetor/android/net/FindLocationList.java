/*
 * Fetches the location list and hands it to an ILocation listener. commit queues a GET on the
 * shared VolleyNet queue, and the success handler parses the body with Gson into
 * ResultLocationList. An empty result is treated as a failure: netSuccess fires only after a
 * non-empty list has gone to listAddAll. A null or empty list gives netError with a null error,
 * and so does any parse exception. This class clears nothing before listAddAll.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ILocation;
import com.bj8264.alvetor.android.models.result.ResultLocationList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 获取位置列表
 *
 */
public class FindLocationList implements ICommitable {

    private Context context;
    private int requestCode;
    private ILocation listener;

    public FindLocationList(int requestCode, Context context,
                            ILocation listener) {
        this.requestCode = requestCode;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void commit() {
        Log.e("FindLocationList", ApiUtils.getUrlFindLocationList(context));

        StringRequest req = new StringRequest(
                ApiUtils.getUrlFindLocationList(context),
                new AlvetorNetStringListener(context, listener, requestCode) {

                    @Override
                    public void onSuccess(String response) {

                        try {
                            Gson gson = new Gson();
                            ResultLocationList rll = gson.fromJson(response,
                                    ResultLocationList.class);
                            // A response with an empty list takes the error branch. Through these
                            // callbacks the listener therefore cannot tell "no locations" apart
                            // from a failed parse.
                            if (rll.getLocationList() != null && rll.getLocationList().size() != 0) {
                                ((ILocation) listener).listAddAll(rll
                                        .getLocationList());

                                listener.netSuccess(requestCode);
                            } else {
                                listener.netError(requestCode, null);
                            }
                        } catch (Exception e) {
                            // The listener is notified before the stack trace is printed, so a
                            // failure in printing cannot hold back the callback.
                            listener.netError(requestCode, null);
                            e.printStackTrace();
                        }

                    }

                }, new AlvetorNetStringErrorListener(context, listener,
                requestCode));
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
