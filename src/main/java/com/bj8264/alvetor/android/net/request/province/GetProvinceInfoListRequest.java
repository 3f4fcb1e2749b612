package com.bj8264.alvetor.android.net.request.province;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.callbacks.ProvinceListCallback;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerProvinceInfoListByNationInfoId;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.hierarchicalTermini.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * Loads the provinces of one nation. On success the callback gets the raw JSON (onResult), the
 * list is replaced (clearList, addDepartures), and onLoadFinished closes the load; any failure
 * goes to onFailure with the same what.
 */
public class GetProvinceInfoListRequest {

    private static final String TAG = "GetProvinceInfoListRequest";

    private Context context;
    private String nationInfoId;
    private ProvinceListCallback callback;
    private int what;

    public GetProvinceInfoListRequest(Context context, String nationInfoId,
                                      ProvinceListCallback callback, int what) {
        this.context = context;
        this.nationInfoId = nationInfoId;
        this.callback = callback;
        this.what = what;
    }

    public void execute() {
        String url = Url.getUrlFindProvinceInfoListByNationInfoId(context, nationInfoId);
        Log.e(TAG, url);

        INetBase netBase = new INetBase() {
            @Override
            public void netSuccess(int flag) {
                callback.onLoadFinished(flag);
            }

            @Override
            public void netError(int flag, DataError error) {
                callback.onFailure(flag, error);
            }
        };

        StringRequest req = new StringRequest(url,
                new AlvetorNetStringListener(context, netBase, what) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            CustomerProvinceInfoListByNationInfoId result = new Gson().fromJson(response,
                                    CustomerProvinceInfoListByNationInfoId.class);
                            callback.onResult(response, requestCode);
                            callback.clearList();
                            if (result.getProvinceInfoList() != null) {
                                callback.addDepartures(result.getProvinceInfoList());
                            }
                            listener.netSuccess(requestCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.netError(requestCode, null);
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, netBase, what));
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
