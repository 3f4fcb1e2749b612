/*
 * Fetches the current user's invite block list with a GET whose URL comes only from the context.
 * The JSON reply is parsed into a ResultBlockInviteContentList and handed to the listener before
 * netSuccess. Parse or callback failures report netError, and transport errors go to the shared
 * error listener.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.result.ResultBlockInviteContentList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 约拍用户黑名单列表
 */
public class FindCustomerBlockInviteContentListBySourceUserId implements ICommitable{
    private static final String TAG = "BlockInviteContentList";
    private Context context;
    // 接口
    private ISetRequestResult listener;
    // 网络请求标识码
    private int requestCode;

    /**
     * 使用该构造函数获取用户保存在服务器上的黑名单列表的信息
     * @param context
     * @param listener
     * @param requestCode
     */
    public FindCustomerBlockInviteContentListBySourceUserId(Context context, ISetRequestResult listener, int requestCode) {
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        // No user id is passed in, so the URL builder must derive the user from the context.
        String url = Url.getUrlFindCustomerBlockInviteContentListBySourceUserId(context);
        Log.e(TAG, url);
        // 新建网络请求
        StringRequest req = new StringRequest(url,
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Any exception from parsing or from the listener callback lands in
                            // the catch, so netSuccess is only reached after setRequestResult
                            // completes.
                            ResultBlockInviteContentList result = new Gson().fromJson(response,
                                    ResultBlockInviteContentList.class);
                            ((ISetRequestResult) listener).setRequestResult(result, requestCode);
                            listener.netSuccess(requestCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A null error object is passed, so the listener cannot tell a parse
                            // failure apart by the error argument.
                            listener.netError(requestCode, null);
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, listener, requestCode)
        ) ;
        // 设置网络请求属性
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        // The get-data retry policy set above applies before the request is queued.
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
