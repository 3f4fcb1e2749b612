/*
 * Uploads each selected picture as its own queued request and, once every SelectPicture holds a
 * nonzero id, reports the batch through ISendPicture.AddPictureDone together with the feed values
 * the constructor stored. commit builds one Picture per selection and queues an
 * AddImageToServerRequest for each. Each reply is matched back to its selection by url and writes
 * the server id into it. A zero id, a JSON error or a network error instead hands the draft back
 * through onCancel.
 */
package com.bj8264.alvetor.android.network.Picture.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.interfaces.ISendPicture;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.network.Picture.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPicture implements ICommitable{
	
	private static final String TAG = "AddPicture";
	
	private Context context;
	private ISendFeed listener;
	private List<SelectPicture> selectPicture;
	private String content;
	private int type;
	private String exp1;
	private String exp3;
	private String begin;
	private String end;
	private int inviteType;
	private String terminis;
	private int requestCode;
	private long draftId;
	private String title;
	
	private String mLocation;
	private Double mLat;
	private Double mLng;
	private Long topicId;
	private String topicName;
	
	/**
	 * Reset by commit and set on the first report, so later replies that still find every id set
	 * do not call AddPictureDone again.
	 */
	private boolean addedAllReported;
	
	/**
	 * Keeps the feed values to pass through unchanged to AddPictureDone or onCancel, with
	 * eventType stored as inviteType.
	 */
	public AddPicture(Context context, ISendFeed listener, List<SelectPicture> selectPicture, String content,
			int type, String exp1, String exp3, String begin, String end, int eventType, String terminis, int requestCode,
			long draftId, String location, Double lat, Double lng, Long topicId , String topicName) {
		
		this.context = context;
		this.listener = listener;
		this.selectPicture = selectPicture;
		this.content = content;
		this.type = type;
		this.exp1 = exp1;
		this.exp3 = exp3;
		this.begin = begin;
		this.end = end;
		this.inviteType = eventType;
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
		
		addedAllReported = false;
		for(int i = 0; i < selectPicture.size(); i++) {
			
			Picture picture = new Picture();
			
			picture.setUserId(Utils.getCurrentUserId(context));
			picture.setLat(selectPicture.get(i).getLat());
			picture.setLng(selectPicture.get(i).getLng());
			picture.setAltitude(0.0);
				
			// The time is the date string followed directly by the time string with no separator,
			// or null when either part is missing.
			if (selectPicture.get(i).getDate() == null
					|| selectPicture.get(i).getTime() == null) {
				picture.setTime(null);
			} else {
				picture.setTime(selectPicture.get(i).getDate()
						+ selectPicture.get(i).getTime());
			}

			picture.setUrl(selectPicture.get(i).getUrl());
			// Content goes through StringUtils.strToServer only when present, and otherwise the
			// Picture's content stays unset.
			if (selectPicture.get(i).getContent() != null) {
				picture.setContent(StringUtils.strToServer(selectPicture.get(i)
						.getContent()));
			}
			
			// The picture's url is passed in separately from the service URL, and the reply
			// carries it back so the handler can find its selection.
			AddImageToServerRequest addPicRequest = new AddImageToServerRequest(picture.getUrl(), Url.getUrlAddPicture(context, picture),
					new Response.Listener<String>() {

						@Override
						public void onResponse(String json) {
							// Response is "<json result>,<picture url>"
							List<String>uploadResult = Arrays.asList(json.split(","));
							
							// Every selection whose url matches gets the reply's id, so two
							// selections with the same url end up sharing one id.
							for(int i = 0; i < selectPicture.size(); i++) {
								
								if(selectPicture.get(i).getUrl().equals(uploadResult.get(1))){
									
									try {
										JSONObject jsonObject = new JSONObject(uploadResult.get(0));
										long id = jsonObject.getLong("id");
										
										// A zero id counts as a failed upload: the draft goes back
										// through onCancel and an alert toast is shown, while the
										// selection's id is left as it was, so checkAddedAll stays
										// false.
										if(id != 0){
											
											selectPicture.get(i).setId(id);
											
										}else{
											
											listener.onCancel(draftId,
													title,
													content,
													type,
													exp1,
													exp3,
													begin,
													end,
													selectPicture,topicId,topicName);
											Utils.toast(context, context.getResources().getString(R.string.failed_to_add_picture_to_server), Style.ALERT);
											
										}
									} catch (JSONException e) {
										// A reply that does not parse or has no id also cancels
										// the draft, but shows no toast.
										listener.onCancel(draftId,
												title,
												content,
												type,
												exp1,
												exp3,
												begin,
												end,
												selectPicture,topicId,topicName);
										e.printStackTrace();
									}
								}
							}
							// Checked after every reply, so with three pictures AddPictureDone
							// fires on whichever reply sets the last nonzero id, in any arrival
							// order.
							if(!addedAllReported && checkAddedAll()){
								addedAllReported = true;
								((ISendPicture)listener).AddPictureDone(draftId, content, type, exp1, exp3, begin, end, inviteType, terminis, selectPicture, mLocation, mLat, mLng, topicId, topicName);
							}
						}

						
					}, new AlvetorNetStringErrorListener(context, listener, 0){
						
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							// A failed request cancels the draft before the shared error listener,
							// built with request code 0, handles the error.
							listener.onCancel(draftId,
									title,
									content,
									type,
									exp1,
									exp3,
									begin,
									end,
									selectPicture,topicId,topicName);

							super.onErrorResponse(volleyError);
						}
					});

			VolleyNet.getInstance(context).addToRequestQueue(addPicRequest);

		}
	}
	/**
	 * True only when no selection has id 0, and true for an empty list.
	 */
	private boolean checkAddedAll(){
		
		for(int i = 0 ; i < selectPicture.size(); i++){
			
			if(selectPicture.get(i).getId() == 0){
				
				return false;
			}
		}
		return true;
		
	}

}
