/*
 * Uploads a batch of IntelligentEquipmentCount records for a user as a form POST and reports the
 * outcome to an IInsertIEData listener. commit queues a Volley POST StringRequest whose getParams
 * override serializes the records. On success the "result" field of the JSON reply decides the
 * flag passed with the same data list to insertIntelligentEquipmentCountData, followed by
 * netSuccess. Parse errors call netError.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IInsertIEData;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentCount;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InsertIntelligentEquipmentCountData implements ICommitable {
    private int requestCode;
    private Context context;
    private Long userId;
    private IInsertIEData listener;
    /**
     * This list is sent in the request and handed back to the listener. getParams rewrites each
     * entry's equipment name in place.
     */
    private List<IntelligentEquipmentCount> data;

    public InsertIntelligentEquipmentCountData(int requestCode, Context context, Long userId, List<IntelligentEquipmentCount> entity, IInsertIEData listener) {
        this.requestCode = requestCode;
        this.context = context;
        this.userId = userId;
        this.listener = listener;
        this.data = entity;
    }

    @Override
    public void commit() {
        String strReq = ApiUtils.getUrlInsertIntelligentEquipmentCountData(context, userId);
        Log.e("insert data", strReq);
        StringRequest req = new StringRequest(Request.Method.POST, strReq, new AlvetorNetStringListener(context, listener,
                requestCode) {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int result = object.getInt("result");
                    // Only result 1 counts as stored. Any other value reports false, and
                    // netSuccess is still called, because the call itself completed. A missing
                    // "result" key throws and ends in netError.
                    if (result == 1) {
                        ((IInsertIEData) listener).insertIntelligentEquipmentCountData(true, data);
                    } else {
                        ((IInsertIEData) listener).insertIntelligentEquipmentCountData(false, data);
                    }
                    listener.netSuccess(requestCode);
                } catch (Exception e) {
                    listener.netError(requestCode, null);
                    e.printStackTrace();
                }
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode)) {

            /**
             * Posts the entries as comma-separated JSON objects
             */
            @Override
            protected Map<String, String> getParams() {
                // For two entries the value becomes {...},{...}: JSON objects joined by commas,
                // without enclosing brackets.
                StringBuilder sb = new StringBuilder();
                Gson gson = new Gson();
                if (data != null && data.size() > 0) {
                    for (IntelligentEquipmentCount entity : data) {
                        String name = entity.getEquipmentName();
                        // The entity itself is changed before serializing, so the name converted
                        // by StringUtils.strToServer is what gets sent. The caller's objects keep
                        // the converted name afterwards.
                        entity.setEquipmentName(StringUtils.strToServer(name));
                        sb.append(gson.toJson(entity));
                        sb.append(",");
                    }
                    // Removes the trailing comma left after the last entry. With null or empty
                    // data this is skipped, and an empty string is posted.
                    sb.deleteCharAt(sb.lastIndexOf(","));
                }
                Log.e("json", "json:" + sb.toString());
                Map<String, String> postMap = new HashMap<>();
                // All records travel in the single form field IntelligentEquipmentCountData.
                postMap.put("IntelligentEquipmentCountData", sb.toString());
                return postMap;
            }

        };

        req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
