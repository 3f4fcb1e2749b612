package com.bj8264.alvetor.android.net.feed.task;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.listener.LoadErrorListener;
import com.bj8264.alvetor.android.listener.api.ApiCallback;
import com.bj8264.alvetor.android.models.customer.CustomerFeedDetail;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Loads a feed's detail. On success the callback gets onFeedDetailLoaded, then
 * onStateChanged(flag). Failures go to onLoadError(flag, error) when the callback is also a
 * LoadErrorListener.
 */
public class FeedDetailLoadTask {

    private static final String TAG = "FeedDetailLoadTask";

    private Context context;
    private Long feedId;
    private ApiCallback callback;
    private int flag;

    public FeedDetailLoadTask(Context context, Long feedId, ApiCallback callback, int flag) {
        this.context = context;
        this.feedId = feedId;
        this.callback = callback;
        this.flag = flag;
    }

    public void start() {
        String url = Url.getUrlFindFeedDetail(context, feedId);
        Log.e(TAG, url);

        INetBase netBase = new INetBase() {
            @Override
            public void netSuccess(int flag) {
                callback.onStateChanged(flag);
            }

            @Override
            public void netError(int flag, DataError error) {
                if (callback instanceof LoadErrorListener) {
                    ((LoadErrorListener) callback).onLoadError(flag, error);
                }
            }
        };

        StringRequest req = new StringRequest(url,
                new AlvetorNetStringListener(context, netBase, flag) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonResult = new JSONObject(response);
                            // The detail sits under the "CustomerFeedDetail" key.
                            CustomerFeedDetail feedDetail = new Gson().fromJson(
                                    jsonResult.getString("CustomerFeedDetail"), CustomerFeedDetail.class);
                            if (feedDetail == null) {
                                listener.netError(requestCode, null);
                                return;
                            }
                            callback.onFeedDetailLoaded(feedDetail);
                            listener.netSuccess(requestCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.netError(requestCode, null);
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, netBase, flag));
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
