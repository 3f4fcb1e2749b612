/*
 * Loads one page of a club's events and passes it to an ISetClubEventList listener. commit builds
 * the URL from the club id and page token and sends a GET; Gson maps the reply to
 * ResultClubEventList. A null page marks the first page, so the listener clears its list before
 * the parsed page is handed over.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.result.ResultClubEventList;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindClubEventList implements ICommitable {

	private Context context;
	private String page;
	private ISetClubEventList listener;
	private Long clubId;
	private int requestCode;

	private static final String TAG = "FindClubEventList";

	public FindClubEventList(Context context, Long clubId, String page,
			ISetClubEventList listener, int requestCode) {
		this.context = context;
		this.clubId = clubId;
		this.page = page;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String url = Url.getUrlClubEventList(context, clubId, page);
		if (url != null) {

			Log.e(TAG, "Url = " + url);
			StringRequest req = new StringRequest(url,
					new AlvetorNetStringListener(context, listener, requestCode) {

						@Override
						public void onSuccess(String response) {
							try {

								ResultClubEventList resultClubEventList = new Gson()
										.fromJson(response,
												ResultClubEventList.class);
								// Checks the outer field, so a first-page load with page null
								// clears first, while a later page such as "2" skips the clear.
								if(FindClubEventList.this.page == null) {
									((ISetClubEventList)listener).listClear();
								}
								
								((ISetClubEventList) listener)
										.setClubEventList(resultClubEventList);
								// If Gson throws, it does so before listClear, so the current list
								// is left as it is and netError is sent instead.
								listener.netSuccess(requestCode);

							} catch (Exception e) {
								listener.netError(requestCode, null);
							}
						}
					}, new AlvetorNetStringErrorListener(context, listener,
							requestCode));
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}

	/**
	 * The caller implements this: listClear runs only for the first page, then setClubEventList
	 * gets the parsed page, then netSuccess.
	 */
	public interface ISetClubEventList extends INetBase {

		public void setClubEventList(ResultClubEventList eventList);

		public void listClear();

	}

}
