/*
 * Looks up a customer's detail by user name with a GET. It passes the parsed "CustomerUserDetail"
 * object to an ICustomerUserDetail2 listener and also passes "InviteFeedCountOfTargetUser" when
 * the reply has that field. Either a parse failure or a failure in the listener turns the whole
 * reply into netError with a null error.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerUserDetail2;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindUserByUsername implements ICommitable {

	private Context					context;
	private String					username;
	private ICustomerUserDetail2	listener;
	private int						requestCode;

	private static final String	TAG	= "FindUserByUsername";

	public FindUserByUsername(Context context, String username,
			ICustomerUserDetail2 listener, int requestCode) {
		this.context = context;
		this.username = username;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		Log.e(TAG, Url.getUrlFindUserByName(context, username));
		StringRequest request = new StringRequest(Url.getUrlFindUserByName(
				context, username), new AlvetorNetStringListener(context,
				listener, requestCode) {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// get throws when "CustomerUserDetail" is missing; toString gives the nested
					// object's JSON text, which Gson then parses.
					String user = jsonObject.get("CustomerUserDetail").toString();
					CustomerUserDetail cud = new Gson().fromJson(user, CustomerUserDetail.class);
					((ICustomerUserDetail2) listener).setCustomerUserDetail2(cud);

					// The count is optional; when the key is absent, setInviteFeedCount is not
					// called for this reply. When the key is present but not numeric, getInt
					// throws, so the reply ends in netError even though the detail was already
					// set.
					if (jsonObject.has("InviteFeedCountOfTargetUser")) {
						((ICustomerUserDetail2) listener)
								.setInviteFeedCount(jsonObject
										.getInt("InviteFeedCountOfTargetUser"));//邀请帖子数量
					}
					// netSuccess comes after both setters, so the listener sees the detail and any
					// count when it is called.
					listener.netSuccess(requestCode);//成功
				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode, null);//出错
				}
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}
}
