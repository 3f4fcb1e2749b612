/*
 * Publishes a feed post. The constructor stores the text, type-specific fields, chosen pictures,
 * draft id, location and optional topic. commit turns them into a Feed that ApiUtils encodes into
 * the URL and that is also posted as JSON under the form key Feed. On a positive feed id the
 * ISendFeed listener receives setFeedId, plus deleteDraftById for type 0. Otherwise onCancel gets
 * back the original inputs: only for type 0 when the reply is bad, which also sends netError, and
 * for every type on onFail or a Volley error.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ISendFeed;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AddFeed implements ICommitable {
	private static final String TAG = "AddFeed";
	private Context context;
	private String content;
	private ISendFeed listener;
	private String location;
	private long topicId;
	private int requestCode;
	private String topicName;

	private Double latitude;
	private Double longitude;

	private int type;
	private String exp1;
	private String exp3;
	private String begin;
	private String end;
	private int inviteType;
	private List<Long> topicIdList;

	private String terminis;

	private List<SelectPicture> list;
	private long draftId;

	/**
	 * All assignments sit in a try block that prints and swallows any exception, so a failure
	 * leaves the remaining fields at their defaults instead of stopping construction.
	 */
	public AddFeed(Context context, ISendFeed listener, String content,
			int type, String exp1, String exp3, String begin, String end,
			int invite, String terminis, List<SelectPicture> list, long draftId,
			String location, Double lat, Double lng, Long topicId, String topicName,
			int requestCode) {
		try {
			Log.e(TAG, "AddFeed");
			this.context = context;
			this.listener = listener;
			this.content = content;
			this.type = type;
			this.exp1 = exp1;
			this.exp3 = exp3;
			this.begin = begin;
			this.end = end;
			this.inviteType = invite;
			this.terminis = terminis;
			this.list = list;
			this.draftId = draftId;
			this.location = location;
			this.latitude = lat;
			this.longitude = lng;

			this.requestCode = requestCode;
			// A null topicId leaves the primitive field at 0, and that 0 is what onCancel later
			// receives.
			if (topicId != null) {
				this.topicId = topicId;
			}
			this.topicName = topicName;

			// The feed is sent with a topic list holding topicId, or an empty list when there is no topic.
			this.topicIdList = new ArrayList<Long>();
			if (topicId != null) {
				this.topicIdList.add(topicId);
			}
			Log.e("AddFeed", "AddFeed STOP");
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	public void commit() {
		Log.e(TAG, "commit");
		Feed f = new Feed(context, content);

		// feed图片
		if (list != null && list.size() != 0) {
			// Joins the picture ids with commas and drops the trailing comma, so ids 5, 8 and 13
			// become "5,8,13". With a null or empty list, picIdList is not set at all.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				sb.append(list.get(i).getId() + ",");
			}
			f.setPicIdList(sb.substring(0, sb.length() - 1).toString());
		}
		f.setType(type);
		f.setTopicIdList(topicIdList);
		// Only type 1 adds exp1, the dates, the invite type and terminis. Concatenating with ""
		// turns a null exp1 or terminis into the text "null".
		if (type == 1) {
			f.setExp1("" + exp1);
			if (begin != null && begin.length() > 0) {
				f.setBeginDate("" + begin);
			}
			// exp3 is sent only when an end date is present.
			if (end != null && end.length() > 0) {
				f.setEndDate("" + end);
				f.setExp3("" + exp3);
			}
			f.setInvitetype(inviteType);
			f.setTerminis("" + terminis);
		}
		// The coordinates are copied only when a location is present, even if they are null
		// themselves.
		if (location != null) {
			f.setLocation("" + location);
			f.setLat(latitude);
			f.setLng(longitude);
		}

		Log.e(TAG, ApiUtils.getUrlAddFeed(context, f));
		// The request uses POST. The same Feed is read twice: ApiUtils builds the URL from it, and
		// getParams later posts it as JSON.
		StringRequest req = new StringRequest(Request.Method.POST,
				ApiUtils.getUrlAddFeed(context, f),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject json = new JSONObject(response);
							Long feedId = json.getLong("feedId");
							// Only a positive feed id counts as success; 0 or a negative id goes
							// to the failure branch.
							if (feedId > 0) {
								((ISendFeed) listener).setFeedId(feedId,
										draftId, content, list);
								// For type 0 the listener is also asked to delete the draft with
								// draftId, after the new feed id has been reported.
								if (type == 0) {
									((ISendFeed) listener).deleteDraftById(
											context, draftId);
								}
							} else {
								// For type 0 the original inputs go back through onCancel before
								// netError; other types only get netError.
								if (type == 0) {
									((ISendFeed) listener).onCancel(draftId,
											content, type, exp1, exp3, begin,
											end, list, topicId, topicName);
								}
								listener.netError(requestCode, null);
							}

						} catch (Exception e) {
							// Reached when feedId is missing or not numeric, or when a listener
							// call above throws. It applies the same type 0 onCancel and then
							// netError.
							if (type == 0) {
								((ISendFeed) listener).onCancel(draftId, content, type,
										exp1, exp3, begin, end, list, topicId, topicName);
							}
							listener.netError(requestCode, null);
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(DataError error) {
						// After the base handling, onCancel is called for every type here, unlike
						// the parsing paths, and this class sends no netError of its own.
						super.onFail(error);
						((ISendFeed)listener).onCancel(draftId, content, type, exp1, exp3, begin, end, list, topicId, topicName);
					}
				}, new AlvetorNetStringErrorListener(context, listener,
				requestCode) {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// On a Volley error the base listener runs first, then onCancel receives
						// the inputs, again for any type.
						super.onErrorResponse(volleyError);
						AddFeed.this.listener.onCancel(draftId, content, type, exp1, exp3, begin, end, list, topicId, topicName);
					}
		}) {
			// Volley calls this while building the POST body. It reads commit's local Feed, which
			// is effectively final, and Gson serializes it under the key Feed.
			@Override
			protected HashMap<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("Feed", new Gson().toJson(f));
				return paramsMap;
			}
		};
		// Set before the request is queued, so this retry policy applies from the first attempt.
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
