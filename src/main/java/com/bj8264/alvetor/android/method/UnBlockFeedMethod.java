/*
 * Asks the server to lift the block on one feed and passes the same feed id and list position back
 * through the IBlockFeed listener's unBlockFeedDone once the request succeeds. The caller builds
 * it with a context, the feed id, the row position and a request code, then calls unBlock. That
 * call puts one request on the shared VolleyNet queue, and errors go to the shared error listener.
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

public class UnBlockFeedMethod {

	private IBlockFeed listener;
	private Long feedId;
	private int position;
	private Context context;
	private int requestCode;
	private int type;
	private final static String TAG = "PraiseMethod";
	public static final int TYPEFEED = 0;
	public static final int TYPEPICTURE = 1;
	
	
	
	
	public UnBlockFeedMethod(Context context, Long FeedId, int position,
			IBlockFeed listener, int requestCode) {
		this.context = context;
		this.feedId = FeedId;
		this.position = position;
		this.listener = listener;
		this.requestCode = requestCode;
	}




	public void unBlock(){
		Log.e("UnBlockFeedMethod",ApiUtils.getUrlUnBlockFeed(context, feedId));
		// Only feedId is built into the URL, and the response body is not read, so any success
		// reply counts as unblocked.
		StringRequest req =new StringRequest(ApiUtils.getUrlUnBlockFeed(context, feedId), new AlvetorNetStringListener(context,listener,requestCode){
			@Override
			public void onSuccess(String result) {
				((IBlockFeed)listener).unBlockFeedDone(feedId,position);
			} 
		}, new AlvetorNetStringErrorListener(context, listener,requestCode));
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
