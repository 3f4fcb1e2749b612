/*
 * Fetches pictures by id with a Volley GET, adds the parsed list to an IPictureList listener, and
 * then signals success under the caller's request code. The id string is used as given, and only
 * when it is null is it built from idList with NetworkUtils.longListToString. Parse failures go to
 * netError, and network errors go to the shared error listener.
 */
package com.bj8264.alvetor.android.network.Picture.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IPictureList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultPicList;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.network.Picture.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.List;

public class FindPicListById implements ICommitable{

	private static final String TAG = "FindPicListById";
	
	private Context context;
	private IPictureList listener;
	private String ids;
	private List<Long> idList;
	private int requestCode;
	
	public FindPicListById(Context context, IPictureList listener, String ids, int requestCode) {
		
		this.context = context;
		this.listener = listener;
		this.ids = ids;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		// Only a null ids falls back to joining idList, so a non-null string, even an empty one,
		// is sent unchanged.
		if(ids == null){
			ids = NetworkUtils.longListToString(idList);
		}
		
		// The request url carries the user token, so only the ids are logged
		Log.e(TAG, "picIdList = " + ids);

		StringRequest pictureRequest = new StringRequest(
				Url.getUrlFindPicListById(context, ids),
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String json) {
						try {

							// Gson maps the body onto ResultPicList, and the list is added before
							// netSuccess so the listener already holds it on success. Any
							// exception here, such as a malformed body, is reported as netError
							// instead.
							ResultPicList rp = new Gson().fromJson(json, ResultPicList.class);
							((IPictureList)listener).listAddAll(rp.getPicList());
							listener.netSuccess(requestCode);

						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}
				}, new AlvetorNetStringErrorListener(context, listener, requestCode));

		VolleyNet.getInstance(context).addToRequestQueue(pictureRequest);
	}

	


}
