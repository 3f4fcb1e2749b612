/*
 * Loads one page of applications awaiting audit for an event and passes them to an IEventAuditList
 * listener. The page token drives the flow. Null means the first page, and the list is cleared on
 * success. A non-empty token fetches a further page. The empty string means there are no more
 * pages, so commit returns without sending. After each successful parse the reply's next token is
 * passed back through setNext, ready for the following request.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IEventAuditList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultEventAuditList;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindEventAuditList implements ICommitable {

	private Context mContext;
	private IEventAuditList mListener;

	private Long mTid;
	private int mResCode;
	private String mPage;

	private static final String TAG = "FindEventMyApplyList";

	public FindEventAuditList(Context ctx, IEventAuditList listener, int code,
			Long tid, String page) {

		this.mContext = ctx;
		this.mListener = listener;
		this.mResCode = code;
		this.mPage = page;
		this.mTid = tid;
	}

	@Override
	public void commit() {

		String url = Url.getUrlFindAuditEventList(mContext, mTid, mPage);
		if (url != null) {
			// an empty page means there is nothing more to load
			if (mPage != null && mPage.equals("")) {
				// The URL has already been built at this point; this check only stops the request
				// from being sent.
				return;
			}
			Log.e(TAG, url);

			StringRequest req = new StringRequest(url,
					new AlvetorNetStringListener(mContext, mListener, mResCode) {

						@Override
						public void onSuccess(String response) {

							try {
								// Clearing happens before parsing, so a first-page reply that
								// fails to parse leaves the list empty and sends netError.
								if (mPage == null) {
									mListener.listClear();
								}

								ResultEventAuditList result = new Gson()
										.fromJson(response,
												ResultEventAuditList.class);
								// An empty or missing apply list skips setEventList but still
								// updates next and reports success.
								if (result.getApplyList() != null
										&& result.getApplyList().size() > 0) {
									mListener.setEventList(result
											.getApplyList());
								}
								// For example, a next of "" passed back here makes the following
								// commit return early.
								mListener.setNext(result.getNext());
								mListener.netSuccess(mResCode);
							} catch (Exception e) {

								e.printStackTrace();
								mListener.netError(mResCode, null);
							}
						}
					}, new AlvetorNetStringErrorListener(mContext, mListener,
							mResCode));
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(mContext).addToRequestQueue(req);
		}
	}

}
