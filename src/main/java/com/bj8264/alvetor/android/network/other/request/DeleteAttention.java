/*
 * Asks the server to delete one attention record, identified by its id in the GET URL, and reports
 * the outcome through the listener with the given request code. The reply must be a JSON object
 * with a numeric result field, and only the value 1 counts as success. Retries use the
 * feed-and-reply policy.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class DeleteAttention implements ICommitable {

    private final static String TAG = "DeleteAttention";
    
    private Context context;
    private Long attentionId;
    private ISetRequestResult listener;
    private int requestCode;
    
	public DeleteAttention(Context context, Long attentionId,
			ISetRequestResult listener, int requestCode) {
		this.context = context;
		this.attentionId = attentionId;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String url = Url.getUrlDeleteAttention(context, attentionId);
		Log.e(TAG, url);
		StringRequest req = new StringRequest(url, 
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try{
							JSONObject json = new JSONObject(response);
							Long result = json.getLong("result");
							// result is a boxed Long, and comparing it with the int 1 unboxes it,
							// so the check is by value. Any other value, such as 0, goes to
							// netError. A missing field throws and also ends in netError.
							if(result == 1) {
								((ISetRequestResult)listener).setRequestResult(result, requestCode);
								listener.netSuccess(requestCode);
							}else {
								listener.netError(requestCode, null);
							}
						}catch(Exception e) {
							listener.netError(requestCode, null);
							e.printStackTrace();
						}
					}
			
				}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
