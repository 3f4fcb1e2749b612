/*
 * Asks the server whether group creation is allowed and passes the reason and the result to the
 * listener. The GET reply body maps onto HasRightAddGroup. When parsing fails, a fresh
 * AlvetorNetStringErrorListener is called directly with a ParseError, so parse failures take the
 * same error path as network failures. Retries use the get-data policy.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IAbleCreateGroup;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.HasRightAddGroup;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class FindHasRightToAddGroup implements ICommitable {

	private static final String TAG = "FindHasRightToAddGroup";
	
	private Context context;
	private int requestCode;
	private IAbleCreateGroup listener;
	
	public FindHasRightToAddGroup(Context context, int requestCode, IAbleCreateGroup listener) {
		this.context = context;
		this.requestCode = requestCode;
		this.listener = listener;
	}
	
	@Override
	public void commit() {
		Log.e(TAG, Url.getUrlFindHasRightToAddGroup(context));
		StringRequest req = new StringRequest(Url.getUrlFindHasRightToAddGroup(context), 
											  new AlvetorNetStringListener(context, listener, requestCode) {

												@Override
												public void onSuccess(String response) {
													Log.e(TAG, "response = " + response);
													// The whole body maps onto HasRightAddGroup. A body
													// that does not parse is passed to the error listener.
													HasRightAddGroup result;
													// Only the Gson call is inside the try.
													// JsonSyntaxException from malformed JSON is a
													// JsonParseException subtype and is caught, but
													// exceptions thrown later by setReason or setRight
													// are not.
													try {
														result = new Gson().fromJson(response, HasRightAddGroup.class);
													} catch (JsonParseException e) {
														Log.e(TAG, "parse failed", e);
														result = null;
													}
													if (result == null) {
														// The new error listener is built with the same
														// context, listener and request code, so the caller
														// sees a parse failure the same way as a transport
														// failure. The return then skips both setters.
														new AlvetorNetStringErrorListener(context, listener, requestCode).onErrorResponse(new ParseError());
														return;
													}
													((IAbleCreateGroup)listener).setReason(result.getReason());
													((IAbleCreateGroup)listener).setRight(result.getResult());
												}
				
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
	
	

}
