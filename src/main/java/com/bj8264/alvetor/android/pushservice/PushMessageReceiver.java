package com.bj8264.alvetor.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.PushHelper;
import com.bj8264.alvetor.android.models.entity.NotifyMessage;
import com.bj8264.alvetor.android.network.other.request.AddPushServicer;
import com.bj8264.alvetor.android.network.other.request.DeletePushServicer;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends FrontiaPushMessageReceiver {
	private static final String TAG = "PushMessageReceiver";
	private static final int REQUEST_BIND = 1;
	public static final String BROCAST = "com.bj8264.alvetor.android.MSG_BROADCAST";
	@Override
	public void onBind(Context myContext, int errorCode, String appid,
			String pushId, String channelId, String requestId) {
		Log.e(TAG,"onBind");
		Log.e(TAG, "context = "+myContext);
		Log.e(TAG, "pushId = "+pushId);
		Log.e(TAG, "channelId = "+channelId);
		PushHelper ps = new PushHelper();
		ps.setUserId(Utils.getCurrentUserId(myContext));
		ps.setPushId(pushId);
		ps.setChannelId(channelId);
		
		ps.setOsType(1);
		SharedPreferences.Editor editor = SPUtils
				.getEditor(myContext, myContext.getString(R.string.sp_push_profile));
		editor.putLong("userId", Utils.getCurrentUserId(myContext));
		editor.putString("pushId", pushId);
		editor.putString("channelId", channelId);
		editor.putString("sToken", Utils.getCurrentUserToken(myContext));
		editor.commit();
		new AddPushServicer(myContext, null, ps, REQUEST_BIND).commit();
	}



	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags,
			List<String> failTags, String requestId) {
		Log.e(TAG,"onDelTags");
		Log.e(TAG, "errorCode = "+errorCode);
		Log.e(TAG, "sucessTags = "+sucessTags);
		Log.e(TAG, "failTags = "+failTags);
		Log.e(TAG, "requestId = "+requestId);
	}

	@Override
	public IBinder peekService(Context myContext, Intent service) {
		Log.e(TAG,"peekService");
		Log.e(TAG, "service = "+service);
		return super.peekService(myContext, service);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		Log.e(TAG,"onListTags");
		Log.e(TAG, "errorCode = "+errorCode);
		Log.e(TAG, "tags = "+tags);
		Log.e(TAG, "requestId = "+requestId);
	}

	@Override
	public void onMessage(Context myContext, String message, String customContentString) {
		Log.e(TAG, "message = "+message);
		Log.e(TAG, "customContentString = "+customContentString);
		if (message != null) {
			try {
				JSONObject messageObj = new JSONObject(message);
				String custom_content = messageObj.getString("custom_content");
				if (custom_content != null) {
					NotifyMessage nm = new Gson().fromJson(custom_content, NotifyMessage.class);
					SPUtils.putUnreadCount(myContext, String.valueOf(nm.getMsgType()), nm.getMsgCount());
					onNotifyMessage(myContext, nm);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void onNotifyMessage(Context myContext, NotifyMessage nm){
		Log.e(TAG, "onNotifyMessage");
		Intent intent = new Intent(BROCAST);
		intent.setPackage(myContext.getPackageName());
		intent.putExtra("msgType", nm.getMsgType());
		intent.putExtra("msgCount", nm.getMsgCount());
		myContext.sendBroadcast(intent);
	}
	
	@Override
	public void onNotificationClicked(Context myContext, String title,
			String description, String customContentString) {
		Log.e(TAG,"onNotificationClicked");
		Log.e(TAG, "context = "+myContext);
		Log.e(TAG, "title = "+title);
		Log.e(TAG, "description = "+description);
		Log.e(TAG, "customContentString = "+customContentString);
	}

	@Override
	public void onCheckBindState(Context arg0, int arg1, String arg2, boolean arg3) {
		super.onCheckBindState(arg0, arg1, arg2, arg3);
		Log.e(TAG,"onCheckBindState");
		Log.e(TAG, "arg0 = "+arg0);
		Log.e(TAG, "arg1 = "+arg1);
		Log.e(TAG, "arg2 = "+arg2);
		Log.e(TAG, "arg3 = "+arg3);
	}



	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
		Log.e(TAG,"onSetTags");
		Log.e(TAG, "errorCode = "+errorCode);
		Log.e(TAG, "sucessTags = "+sucessTags);
		Log.e(TAG, "failTags = "+failTags);
		Log.e(TAG, "requestId = "+requestId);
	}

	@Override
	public void onUnbind(Context myContext, int errorCode, String requestId) {
		Log.e(TAG,"onUnbind");
		Log.e(TAG, "errorCode = "+errorCode);
		Log.e(TAG, "requestId = "+requestId);
		try {
			PushHelper ps;
			ps = SPUtils.getCurrentPushServicer(myContext);
			
			new DeletePushServicer(myContext, ps, null, 1).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

}
