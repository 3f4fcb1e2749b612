package com.bj8264.alvetor.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bj8264.alvetor.android.utils.SPUtils;

public class MessageReceiver extends BroadcastReceiver{

	private static final String TAG = "MessageReceiver";
	private Context context;
	public MessageReceiver(Context context){
		this.context = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e(TAG, "BroadcastReceiver onReceive");
		Log.e(TAG, "msgType = "+intent.getIntExtra("msgType", 0));
		Log.e(TAG, "msgCount = "+intent.getIntExtra("msgCount", 0));
		SPUtils.putUnreadCount(context, String.valueOf(intent.getIntExtra("msgType", 0)),
				intent.getIntExtra("msgCount", 0));
	}

}
