/*
 * Shows a short, centred toast built from the toast_view layout, with an image and a message.
 */
package com.bj8264.alvetor.android.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bj8264.alvetor.android.R;

public class CustomToast {

	private static CustomToast customToast;
	
	/**
	 * The single instance is created on the first call and reused; it holds no state, and each
	 * show builds a fresh view and Toast.
	 */
	public static CustomToast getInstance(){
		if(customToast == null){
			customToast = new CustomToast();
		}
		
		return customToast;
	}
	
	
	public void show(Context context, String msg, int picDrawable){
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview_pic);
		TextView textView = (TextView) view.findViewById(R.id.textview_info);
		// picDrawable must be a drawable resource id.
		imageView.setImageResource(picDrawable);
		textView.setText(msg);
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
