package com.bj8264.alvetor.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's single Volley request queue and the image loader built on it.
 */
public class VolleyNet {

    /**
     * 读取数据的超时时间
     */
    private static final int GET_DATA_TIMEOUT_MS = 10000;
    private static final int GET_DATA_MAX_RETRIES = 1;
    /**
     * 发布动态、回复等提交的超时时间；不重试，避免重复提交
     */
    private static final int FEED_AND_REPLY_TIMEOUT_MS = 20000;
    private static final int FEED_AND_REPLY_MAX_RETRIES = 0;
    /**
     * 图片内存缓存的最多张数
     */
    private static final int IMAGE_CACHE_SIZE = 20;

    private static VolleyNet mInstance;
    private static Context mCtx;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    private VolleyNet(Context context) {
        mCtx = context.getApplicationContext();
        mRequestQueue = getRequestQueue();
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(IMAGE_CACHE_SIZE);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized VolleyNet getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleyNet(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mCtx);
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req, Object tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    /**
     * Retry policy for requests that read data.
     */
    public static RetryPolicy getGetDataRetryPolicy() {
        return new DefaultRetryPolicy(GET_DATA_TIMEOUT_MS, GET_DATA_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    /**
     * Retry policy for requests that write (feeds, replies and other posts): longer timeout, no retry.
     */
    public static RetryPolicy getFeedAndReplyRetryPolicy() {
        return new DefaultRetryPolicy(FEED_AND_REPLY_TIMEOUT_MS, FEED_AND_REPLY_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }
}
