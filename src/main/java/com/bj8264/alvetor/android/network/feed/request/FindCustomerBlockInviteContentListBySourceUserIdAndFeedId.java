/*
 * Fetches the invite block list for one post with a GET whose URL combines the context and the
 * post id. The reply is parsed into a ResultBlockInviteContentList, passed to setRequestResult and
 * then confirmed with netSuccess. Parse or callback exceptions report netError with no error
 * object, and transport errors go to the shared error listener.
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
 * 根据帖子ID获取黑名单列表
 */
public class FindCustomerBlockInviteContentListBySourceUserIdAndFeedId implements ICommitable {
    private static final String TAG = "BlockInviteContentList";
    private Context context;
    // 约拍ID
    private Long feedId;
    // 接口
    private ISetRequestResult listener;
    // 网络请求标识码
    private int requestCode;

    /**
     * 构造函数
     * @param context
     * @param feedId
     * @param listener
     * @param requestCode
     */
    public FindCustomerBlockInviteContentListBySourceUserIdAndFeedId(Context context,  Long feedId, ISetRequestResult listener, int requestCode) {
        this.context = context;
        this.feedId = feedId;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        // The post id is part of the URL, so this request differs from the user-wide list only in
        // that argument.
        String url = Url.getUrlFindCustomerBlockInviteContentListBySourceUserIdAndFeedId(context,feedId);
        Log.e(TAG, url);
        // 新建网络请求
        StringRequest req = new StringRequest(url,
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The same result type as the user-wide query is used, so one listener
                            // can handle both by requestCode.
                            ResultBlockInviteContentList result = new Gson().fromJson(response,
                                    ResultBlockInviteContentList.class);
                            ((ISetRequestResult) listener).setRequestResult(result, requestCode);
                            listener.netSuccess(requestCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reached when parsing or the result callback throws, so
                            // setRequestResult may or may not have run.
                            listener.netError(requestCode, null);
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, listener, requestCode)
        )  ;
        // 设置网络请求属性
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        // Queued with the get-data retry policy set on the line above.
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
