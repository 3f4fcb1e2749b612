/*
 * Asks the server to block a post with a single GET whose URL is built from the post id. It is
 * started by calling block, not through ICommitable. On any successful reply it calls
 * blockFeedDone with the post id and list position it was built with, so the caller can remove
 * that row.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IBlockFeed;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

/**
 * 屏蔽帖子或图片
 */
public class BlockFeedMethod {
    public static final int TYPEFEED = 0;
    private static final String TAG = "BlockFeedMethod";
    public static final int TYPEPICTURE = 1;
    private Context context;
    // 帖子ID
    private Long feedId;
    // 网络请求标识码
    private int requestCode;
    // 帖子在列表中的位置
    private int position;
    // 帖子或者图片
    private int type;
    // 接口
    private IBlockFeed listener;

    /**
     * 构造函数
     * @param context
     * @param FeedId
     * @param position
     * @param listener
     * @param requestCode
     */
    public BlockFeedMethod(Context context,Long FeedId,int position,IBlockFeed listener,int requestCode) {
        this.context = context;
        this.feedId=FeedId;
        this.position=position;
        this.listener=listener;
        this.requestCode=requestCode;
    }

    /**
     * No retry policy is set here, so Volley's default applies, unlike the other request classes.
     */
    public void block(){
        Log.e(TAG, Url.getUrlBlockFeed(context,feedId));
         //新建网络请求
        StringRequest req = new StringRequest(Url.getUrlBlockFeed(context,feedId),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    // The response body is not inspected: any reply that reaches onSuccess is
                    // treated as a completed block.
                    @Override
                    public void onSuccess(String response) {
                                ((IBlockFeed) listener).blockFeedDone(feedId,position);
                     }
              }, new AlvetorNetStringErrorListener(context, listener, requestCode)
       );
        // 加入请求栈中开始执行请求
        VolleyNet.getInstance(context).addToRequestQueue(req);
      }
    
}
