/*
 * Asks the server to block one feed and tells an IBlockFeed listener when that is done. The caller
 * passes the feed id and the list position it came from. Both are kept in fields and handed back
 * unchanged in blockFeedDone once the request on the VolleyNet queue succeeds. Errors go to the
 * shared error listener with the request code.
 */
package com.bj8264.alvetor.android.method;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.IBlockFeed;
import com.bj8264.alvetor.android.net.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.net.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class BlockFeedMethod {

	private IBlockFeed listener;
	private Long feedId;
	private int position;
	private Context context;
	private int requestCode;
	private int type;
	private final static String TAG = "BlockFeedMethod";
	public static final int TYPEFEED = 0;
	public static final int TYPEPICTURE = 1;
	
	public BlockFeedMethod(Context context, Long FeedId, int position,
			IBlockFeed listener, int requestCode) {
		this.context = context;
		this.feedId = FeedId;
		this.position = position;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	/**
	 * 屏蔽内容
	 */
	public void block(){
		Log.e(TAG,ApiUtils.getUrlBlockFeed(context, feedId));
		// Only feedId goes into the URL; position plays no part in the request and only rides
		// along so the success callback can name the row.
		StringRequest req =new StringRequest(ApiUtils.getUrlBlockFeed(context, feedId), new AlvetorNetStringListener(context,listener,requestCode){
			@Override
			public void onSuccess(String result) {
				((IBlockFeed)listener).blockFeedDone(feedId,position);
			} 
		}, new AlvetorNetStringErrorListener(context, listener,requestCode));
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
