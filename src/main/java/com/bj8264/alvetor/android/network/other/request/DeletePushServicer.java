/*
 * Queues a GET to the push-service delete URL built from the given PushHelper and only logs the
 * outcome. It uses plain Volley listeners rather than the Alvetor listener pair, so neither
 * success nor failure is passed back to a caller. It sets no retry policy, so Volley's default
 * policy applies.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.PushHelper;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class DeletePushServicer implements ICommitable {

    private final static String TAG = "DeletePushServicer";
    
    private Context context;
    private PushHelper ps;
    private IFinish listener;
    private int requestCode;
    
    public DeletePushServicer(Context context, PushHelper ps, IFinish listener, int requestCode) {
        this.context = context;
        this.ps = ps;
        this.listener = listener;
        this.requestCode = requestCode;
    }
    
    @Override
    public void commit() {
    	Log.e(TAG, Url.getUrlDeletePushService(context, ps));
        StringRequest req = new StringRequest(Url.getUrlDeletePushService(context, ps), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
            	// The response body is written to the log and otherwise ignored.
            	Log.e(TAG, "Suc, response = " + response);
            }
        }, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures, including timeouts, are only written to the log; nothing is retried
				// beyond Volley's default policy.
				Log.e(TAG, "Fail, error = " + error.toString());
			}
            
        });
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }

}
