/*
 * Loads one page of intelligent-equipment data for an equipment id and feeds it to an
 * IIntelligentEquipmentVO listener. commit builds a GET URL from page and equipmentId and queues
 * it on the shared VolleyNet queue. The success handler clears the listener's list when page is
 * null. It then takes the "CustomerIntelligentEquipmentVO" member out of the JSON body and parses
 * it with Gson. Items, the total and the next marker go to the listener in that order, followed by
 * netSuccess. Any exception becomes netError with a null error.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IIntelligentEquipmentVO;
import com.bj8264.alvetor.android.models.customer.CustomerIntelligentEquipment;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 查询智能设备vo数据
 *
 */
public class FindIntelligentEquipmentVOByEquipmentId implements ICommitable {

    private Context context;
    private int requestCode;
    /**
     * Page cursor for the URL builder. Null means the first page, and in that case the success
     * handler clears the listener's list.
     */
    private String page;
    private IIntelligentEquipmentVO listener;
    /**
     * Boxed id passed unchanged to the URL builder.
     */
    private Long equipmentId;

    public FindIntelligentEquipmentVOByEquipmentId(int requestCode, Context context,
                                                   Long equipmentId, String page, IIntelligentEquipmentVO listener) {
        this.requestCode = requestCode;
        this.context = context;
        this.page = page;
        this.equipmentId = equipmentId;
        this.listener = listener;
    }

    @Override
    public void commit() {

        Log.e("hardware vo data", ApiUtils.getUrlFindIntelligentEquipmentVOByIntelligentmentId(context, page, equipmentId));

        StringRequest req = new StringRequest(
                ApiUtils.getUrlFindIntelligentEquipmentVOByIntelligentmentId(context, page, equipmentId),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The clear runs before any parsing, so a first-page response that
                            // then fails leaves the listener with an empty list plus a netError.
                            if (page == null) {
                                ((IIntelligentEquipmentVO) listener)
                                        .listClear();
                            }
                            JSONObject jsonObject = new JSONObject(response);

                            // getString returns the nested value as JSON text for Gson to parse. A
                            // missing key throws JSONException, which the catch reports as
                            // netError.
                            String res = jsonObject.getString("CustomerIntelligentEquipmentVO");

                            Gson gson = new Gson();
                            CustomerIntelligentEquipment rc = gson.fromJson(res, CustomerIntelligentEquipment.class);

                            // Null or empty item lists are skipped. A first page with no items
                            // therefore leaves the cleared list empty without calling listResult.
                            if (rc.getList() != null && rc.getList().size() > 0) {
                                ((IIntelligentEquipmentVO) listener)
                                        .listResult(rc.getList());
                            }

                            // The total is forwarded only when the response carries one, so an
                            // absent value leaves the listener's previous total as it was.
                            if (rc.getAll() != null) {
                                ((IIntelligentEquipmentVO) listener)
                                        .totalResult(rc.getAll());
                            }

                            ((IIntelligentEquipmentVO) listener).setNext(rc
                                    .getNext());
                            // setNext has already run for every parsed response, even with a null
                            // value, so the next marker matches this response by the time
                            // netSuccess fires.
                            listener.netSuccess(requestCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.netError(requestCode, null);
                        }
                    }

                }, new AlvetorNetStringErrorListener(context, listener,
                requestCode));
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
