/*
 * Loads posts for a given list of post ids with one GET whose URL is built from that list, then
 * feeds them to an ICustomerFeedList listener. On success, posts are appended with listAddAll, the
 * paging marker is passed to setNext, and netSuccess follows. Any exception in that chain reports
 * netError with no error object, and transport errors go to the shared error listener.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.List;

/**
 * 根据帖子ID列表获取帖子列表
 */
public class FindCustomerFeedListByFeedIdList implements ICommitable {
    private static final String TAG = "findFeedListByUserName";
private Context context;
    // 接口
    private ICustomerFeedList listener;
    // 网络请求标识码
    private int requestCode;
    // 用户登录名
    private String username;
    // 帖子ID列表
    private List<String> mFeedIdList;

    /**
     * 构造函数
     * @param context
     * @param listener 返回事件监听接口
     * @param feedIdList feedId数组
     * @param requestCode 
     */
    public FindCustomerFeedListByFeedIdList(Context context, ICustomerFeedList listener ,
            List<String> feedIdList, int requestCode) {
        this.context = context;
        this.listener = listener;
        mFeedIdList = feedIdList;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        // The id list goes into the URL itself, so a long list produces a long query URL.
        Log.d(TAG, "Url = " + Url.getUrlFindCustomerFeedListByFeedIdList(context, mFeedIdList));
        // 新建获取帖子列表的网络请求
        StringRequest req = new StringRequest(Url.getUrlFindCustomerFeedListByFeedIdList(context, mFeedIdList),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Any exception from parsing or from the listener calls below is
                            // caught and reported as netError.
                            ResultCustomerFeedList result = new Gson().fromJson(response,
                                    ResultCustomerFeedList.class);
                            // A missing list skips listAddAll, but setNext and netSuccess still
                            // run, so an empty page still ends as a success. The listener appends,
                            // so earlier pages are kept.
                            if (result.getCustomerFeedList() != null) {
                                ((ICustomerFeedList) listener).listAddAll(result
                                        .getCustomerFeedList());
                            }
                            ((ICustomerFeedList) listener).setNext(result.getNext());
                            ((ICustomerFeedList) listener).netSuccess(requestCode);
                        } catch (Exception e) {
                            // A failure partway leaves whatever listAddAll or setNext already
                            // applied in place before netError is reported.
                            e.printStackTrace();
                            ((ICustomerFeedList) listener).netError(requestCode, null);
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, listener, requestCode)
        );
        // 设置网络请求参数
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        // 加入请求栈中开始执行请求
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }

}
