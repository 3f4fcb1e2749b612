package com.bj8264.alvetor.android.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ISendFeed;
import com.bj8264.alvetor.android.it.ISendPicture;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads each selected picture as its own request. Once every picture holds a server id, the
 * whole list goes to the listener through ISendPicture.AddPictureDone.
 */
public class AddPicture implements ICommitable {

	private Context context;
	private ISendFeed listener;
	private List<SelectPicture> selectPicture;
	@SuppressWarnings("unused")
	private static final String TAG = "AddPicture";
	private String content;
	private int type;
	private String exp1;
	private String exp3;
	private String begin;
	private String end;
	@SuppressWarnings("unused")
	private int requestCode;
	@SuppressWarnings("unused")
	private long draftId;
	private int inviteType;
	private String terminis;
	private String mLocation;
	private Double mLat;
	private Double mLng;
	private Long topicId;
	private String topicName;

	public AddPicture(Context context, ISendFeed listener,
			List<SelectPicture> selectPicture, String content, int type,
			String exp1, String exp3, String begin, String end,
			int inviteType, String terminis, int requestCode, long draftId,
			String location, Double lat, Double lng, Long topicId, String topicName) {
		super();
		this.context = context;
		this.listener = listener;
		this.selectPicture = selectPicture;
		this.content = content;
		this.type = type;
		this.exp1 = exp1;
		this.exp3 = exp3;
		this.begin = begin;
		this.end = end;
		this.inviteType = inviteType;
		this.terminis = terminis;
		this.requestCode = requestCode;
		this.draftId = draftId;
		this.mLocation = location;
		this.mLat = lat;
		this.mLng = lng;
		this.topicId = topicId;
		this.topicName = topicName;
		
	}
	@Override
	public void commit() {
		// All requests are queued at once, so responses can come back in any order. Each response
		// is matched to its picture by local url, not by index.
		for (int i = 0; i < selectPicture.size(); i++) {
			Picture p = new Picture();
			p.setUserId(Utils.getCurrentUserId(context));
			p.setLat(selectPicture.get(i).getLat());
			p.setLng(selectPicture.get(i).getLng());
			p.setAltitude(0.0);
			// The time is the date string followed directly by the time string, with no separator.
			// If either part is missing, the time is null.
			if (selectPicture.get(i).getDate() != null && selectPicture.get(i).getTime() != null)
				p.setTime(selectPicture.get(i).getDate()
						+ selectPicture.get(i).getTime());
			else 
				p.setTime(null);
			p.setUrl(selectPicture.get(i).getUrl());
			// Content is set only when present, and it is converted with StringUtils.strToServer
			// first.
			if (selectPicture.get(i).getContent() != null)
				p.setContent(StringUtils.strToServer(selectPicture.get(i)
						.getContent()));

			AddImageToServerRequest req = new AddImageToServerRequest(
					p.getUrl(),
					ApiUtils.getUrlAddPicture(context, p),
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							// response is "<json>,<local url>"
							List<String> result = Arrays.asList(response
									.split(","));
							// The second comma-separated part of the response picks the picture
							// whose local url it equals.
							for (int i = 0; i < selectPicture.size(); i++) {
								if (selectPicture.get(i).getUrl()
										.equals(result.get(1))) {
									try {
										JSONObject jp = new JSONObject(result
												.get(0));
										long id = jp.getLong("id");
										// An id of 0 means the server did not store the picture.
										// The whole draft is cancelled and an alert toast is
										// shown.
										if (id != 0)
											selectPicture.get(i).setId(id);
										else {
											listener.onCancel(draftId, content,
													type, exp1, exp3, begin,
													end, selectPicture, topicId, topicName);
											Utils.toast(
													context,
													context.getResources()
															.getString(
																	R.string.failed_to_add_picture_to_server),
													Style.ALERT);
										}
									} catch (JSONException e) {
										listener.onCancel(draftId, content,
												type, exp1, exp3, begin, end,
												selectPicture, topicId, topicName);
										e.printStackTrace();
									}
								}
							}

							// This runs after every response, and it passes only when no picture
							// still has id 0.
							if (checkAddedAll())
								((ISendPicture) listener).AddPictureDone(
										draftId, content, type, exp1, exp3,
										begin, end, inviteType, terminis,
										selectPicture, mLocation, mLat, mLng, topicId, topicName);
						}
					}, new AlvetorNetStringErrorListener(context, listener, 0) {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Any network error cancels the whole draft before the base error
							// handling runs.
							AddPicture.this.listener.onCancel(draftId, content, type, exp1,
									exp3, begin, end, selectPicture,  topicId, topicName);
							super.onErrorResponse(error);
						}
					});

			VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}

	/**
	 * Returns true when every picture has a non-zero id. An empty list also returns true.
	 */
	private boolean checkAddedAll() {
		for (int i = 0; i < selectPicture.size(); i++) {
			if (selectPicture.get(i).getId() == 0)
				return false;
		}
		return true;
	}
}
