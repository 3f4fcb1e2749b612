/*
 * Saves the user's do-not-disturb setting, meaning whether it is on and its begin and end times,
 * by sending them in a GET URL from Url.getUrlUpdateIsOpenNoDisturbTime. commit builds that URL
 * and, only when it is not null, logs it and queues one request on the VolleyNet queue. A JSON
 * reply with result 1 becomes netSuccess and anything else becomes netError, both under
 * mRequestCode. Transport failures go through AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改是否设置接收通知时间段
 *
 */
public class UpdateIsOpenNoDisturbTime implements ICommitable {

    private static final String TAG = "IsOpenNoDisturbTime";

    private Context mContext;
    /**
     * The three settings are kept as given and read only in commit, so the object can be built
     * early and committed later. The times go to the URL builder as strings, and this class does
     * not check their format.
     */
    private int isOpenNoDisturbTime;
    private String noDisturbBegin;
    private String noDisturbEnd;

    private INetBase mListener;
    private int mRequestCode;

    /**
     *
     * @param isOpenNoDisturbTime 是否开启免打扰
     * @param noDisturbBegin 开启后的开始时间
     * @param noDisturbEnd 开启后的结束时间
     */
    public UpdateIsOpenNoDisturbTime(Context context,int isOpenNoDisturbTime,String noDisturbBegin,String noDisturbEnd,
                                     INetBase listener, int requestCode) {
        this.mContext = context;
        this.isOpenNoDisturbTime = isOpenNoDisturbTime;
        this.noDisturbBegin = noDisturbBegin;
        this.noDisturbEnd=noDisturbEnd;

        this.mListener = listener;
        this.mRequestCode = requestCode;
    }

    @Override
    public void commit() {
        String url = Url.getUrlUpdateIsOpenNoDisturbTime(mContext,isOpenNoDisturbTime,noDisturbBegin,noDisturbEnd);

        // A null URL ends commit with no request, no netSuccess and no netError, so a caller
        // waiting on the listener gets no callback.
        if(url!=null) {
            Log.e(TAG, url);
            StringRequest req = new StringRequest(url, new AlvetorNetStringListener(mContext, mListener, mRequestCode) {

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply without a result key, or any result other than 1, is reported
                        // as netError with no DataError.
                        if (jsonObject.has("result")) {
                            // The value is read as an Integer, so the check matches a numeric 1 in
                            // the reply.
                            if (((Integer) jsonObject.get("result")) == 1) {
                                listener.netSuccess(UpdateIsOpenNoDisturbTime.this.mRequestCode);
                            } else {
                                listener.netError(UpdateIsOpenNoDisturbTime.this.mRequestCode, null);
                            }
                        } else {
                            listener.netError(UpdateIsOpenNoDisturbTime.this.mRequestCode, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.netError(UpdateIsOpenNoDisturbTime.this.mRequestCode, null);
                    }
                }
            }, new AlvetorNetStringErrorListener(mContext, mListener, mRequestCode));

            req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
            VolleyNet.getInstance(mContext).addToRequestQueue(req);
        }
    }

}
