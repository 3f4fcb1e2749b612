/*
 * Reports to the server which head icon the user now has, and whether the picture is of a real
 * person, by a GET whose URL Url.getUrlUpdateHeadiconToServer builds from the context, the icon
 * url and that flag. commit queues one request on the shared VolleyNet queue. The reply is read as
 * JSON and passed to the IFinish listener as netSuccess or netError under the given request code.
 * Transport failures go to AlvetorNetStringErrorListener instead.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

/**
 * Update the head icon to web server.
 *
 */
public class UpdateHeadiconToServer implements ICommitable {

    private static final String TAG = "UpdateHeadiconToServer";

    private Context context;
    private IFinish listener;
    private int requestCode;
    private String url;
    /**
     * Passed unchanged into the URL builder; this class never checks its value.
     */
    private int isPicRealPersopn;//判断上传头像是不是真人照片

    public UpdateHeadiconToServer(Context context, IFinish listener, int requestCode, String url, int isPicRealPersopn) {
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
        this.url = url;
        this.isPicRealPersopn=isPicRealPersopn;
    }

    @Override
    public void commit() {
        // Logs the full request URL at error level. The URL is built a second time for the
        // request, so both calls get the same three arguments.
        Log.e(TAG, Url.getUrlUpdateHeadiconToServer(context, url,isPicRealPersopn));
        StringRequest req = new StringRequest(Url.getUrlUpdateHeadiconToServer(context, url,isPicRealPersopn), new AlvetorNetStringListener(context, listener, requestCode) {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a result of 1 reaches netSuccess. Any other value, a missing key or
                    // unparsable text is reported through netError. listener is the
                    // field inherited from AlvetorNetStringListener, which shadows this class's own
                    // field.
                    if (jsonObject.getInt("result") == 1) {
                        ((IFinish)listener).netSuccess(requestCode);
                    } else {
                        listener.netError(requestCode, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.netError(requestCode, null);
                }
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));

        // Uses the feed-and-reply retry policy from VolleyNet, as the notice and no-disturb
        // updates do, and not the get-data policy that UpdatePassword and UpdateUser use.
        req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }

}
