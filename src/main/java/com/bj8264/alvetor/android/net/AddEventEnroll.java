package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ISendEventEnroll;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventEnroll;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Submits an event enrollment. commit copies the constructor's values into an EventEnroll and
 * sends it as a POST, with the entity serialized to JSON under the form key ActivitieEnroll. The
 * result goes to an ISendEventEnroll listener using the stored request code: a reply whose JSON
 * carries a numeric id triggers netSuccess, while an unparsable reply, an onFail callback or a
 * Volley error each ends in netError. The request shares VolleyNet's queue and its feed-and-reply
 * retry policy.
 */
public class AddEventEnroll implements ICommitable {
    private static final String TAG = "AddEventEnroll";

    private ISendEventEnroll listener;
    /**
     * 网络访问的标志
     **/
    private int requestCode;
    private Context mContext;

    private long id;
    private long userId;
    private long activityId;
    private long activitieBatchId;
    private int enrollCount;
    private String phone;
    private String remark;
    private int state;

    /**
     * Stores the enrollment inputs for a later commit. The id and state fields are not assigned
     * here and keep their default of 0.
     */
    public AddEventEnroll(Context context, int requestCode,
                          ISendEventEnroll listener, long userId, long activityId,
                          long activitieBatchId, int enrollCount, String phone,
                          String remark) {
        this.mContext = context;
        this.listener = listener;
        this.requestCode = requestCode;
        this.userId = userId;
        this.activityId = activityId;
        this.activitieBatchId = activitieBatchId;
        this.enrollCount = enrollCount;
        this.phone = phone;
        this.remark = remark;
    }

    @Override
    public void commit() {
        Log.e(TAG, "commit");
        // Declared final because the anonymous request subclass reads it in getParams, which
        // Volley calls when it builds the body after commit has returned.
        final EventEnroll enroll = new EventEnroll();
        enroll.setUserId(userId);
        enroll.setActivitieBatchId(activitieBatchId);
        enroll.setPhone(phone);
        enroll.setEnrollCount(enrollCount);
        enroll.setRemark(remark);
        enroll.setActivitieId(activityId);
        // The URL is built from the same enroll object, so all of its fields must be set before
        // this point.
        Log.e("enrollUrl", ApiUtils.getUrlAddEnroll(mContext, enroll));
        StringRequest req = new StringRequest(Request.Method.POST, ApiUtils.getUrlAddEnroll(mContext, enroll), new AlvetorNetStringListener(mContext, listener, requestCode) {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // getLong throws if the id key is missing or not numeric, and the catch below
                    // then reports netError.
                    Long enrollId = obj.getLong("id");
                    if (enrollId != null) {
                        Log.e(TAG, "success");
                        AddEventEnroll.this.listener.netSuccess(requestCode);
                    } else {
                        Log.e(TAG, "fail");
                        AddEventEnroll.this.listener.netError(requestCode, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AddEventEnroll.this.listener
                            .netError(requestCode, null);
                }
            }

            // Runs the base failure handling first, then also calls this listener's netError with
            // a null second argument.
            @Override
            public void onFail(DataError error) {
                super.onFail(error);
                listener.netError(requestCode, null);
            }

        }, new AlvetorNetStringErrorListener(mContext, listener, requestCode) {
            // After the base error listener's own handling, netError is sent with this object's
            // request code, so network errors also produce a failure callback.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
                AddEventEnroll.this.listener.netError(AddEventEnroll.this.requestCode, null);
            }
        }) {
            // Volley calls this to build the POST form body. The single parameter holds the whole
            // enrollment as JSON; Gson writes the primitive fields even when they are 0 and leaves
            // out fields that are null.
            @Override
            protected HashMap<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("ActivitieEnroll", new Gson().toJson(enroll));
                return paramsMap;
            }
        };
        // Set before the request is queued, so this policy governs its timeout and retries.
        req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
        VolleyNet.getInstance(mContext).addToRequestQueue(req);
    }

}
