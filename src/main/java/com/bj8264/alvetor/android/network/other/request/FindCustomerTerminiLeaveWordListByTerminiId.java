/*
 * Loads a page of leave-word entries for one termini id. The URL carries the stored latitude and
 * longitude along with the limit-time and head-count options. A null page marks a fresh load: the
 * listener's list for this request code is cleared, then the parsed entries are appended and the
 * response's next value is passed to setNext. Every listener call carries requestCode.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.result.ResultTerminiLeaveWord;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindCustomerTerminiLeaveWordListByTerminiId implements ICommitable {

	private static final String TAG = "TerminiLeaveWord";
	
	private Context context;
	private Long terminiId;
	private Integer isLimitTime;
    private Integer headNum;
    private String page;
    private ISetRequestListResult listener;
    private int requestCode;
	
	public FindCustomerTerminiLeaveWordListByTerminiId(Context context, 
			                                           Long terminiId,
			                                           Integer isLimitTime,
			                                           Integer headNum,
			                                           String page,
			                                           ISetRequestListResult listener,
			                                           int requestCode) {
		this.context = context;
		this.terminiId = terminiId;
		this.isLimitTime = isLimitTime;
		this.headNum = headNum;
		this.page = page;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
    @Override
    public void commit() {
    	// Coordinates are read from SPUtils at commit time, so each call uses the latest stored
    	// position rather than one captured in the constructor.
    	String lat = SPUtils.getLatitude(context);
    	String lng = SPUtils.getLongitude(context);
        String url = Url.getUrlFindCustomerTerminiLeaveWordListByTerminiId(context, terminiId, isLimitTime, lat, lng, headNum, page);
        // When the URL builder returns null, nothing is queued and no listener method is called,
        // so a caller waiting for netSuccess or netError receives neither.
        if(url != null) {
	        Log.e(TAG, "Url = " + url);
	        StringRequest req = new StringRequest(
	                                              url, 
	                                              new AlvetorNetStringListener(context, listener, requestCode) {
			                                          
	                          @Override
			                  public void onSuccess(String response) {
	                              
			                                    try {
			                                        ResultTerminiLeaveWord resultTerminiLeaveWord = new Gson().fromJson(response, ResultTerminiLeaveWord.class);
			                                        // The clear comes before listAddAll, so a first page
			                                        // replaces the list while later pages extend it.
			                                        if(page == null) {
			                                            ((ISetRequestListResult)listener).listClear(requestCode);
			                                        }
			                                        ((ISetRequestListResult)listener).listAddAll(resultTerminiLeaveWord, requestCode);
			                                        ((ISetRequestListResult)listener).setNext(resultTerminiLeaveWord.getNext(), requestCode);
			                                        listener.netSuccess(requestCode);
			                                    }catch(Exception e) {
			                                    	// Any exception thrown while parsing or updating the
			                                    	// listener ends here as netError with null, and the
			                                    	// exception itself is not logged.
			                                    	listener.netError(requestCode, null);
			                                    }
                              }
                        }, 
			            new AlvetorNetStringErrorListener(context, listener, requestCode)
	                                              );
	    // Uses the feed-and-reply retry policy, the same one as the leave-word POST.
	    req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
	    VolleyNet.getInstance(context).addToRequestQueue(req);
        }
    }

}
