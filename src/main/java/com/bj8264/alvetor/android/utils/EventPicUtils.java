/*
 * Picks a size suffix from the display width, appends it to the given URL and hands the result to
 * the view through the shared Volley image loader, or falls back to the event placeholder; any
 * exception along the way is only printed.
 */
package com.bj8264.alvetor.android.utils;

import android.content.Context;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;

/**
 * 按显示宽度给事件图片的url加上缩略图参数并加载
 */
public class EventPicUtils {

	private static final String TAG = "EventPicUtils";

	public static void setEventImageView(Context context, NetworkImageView imageView, int width, String orgPicUrl) {
		try {
			String param = getFixedWidthAndHeightParam(width);
			String fullPicUrl = orgPicUrl + param;
			int icon_event_holder = R.drawable.icon_event_holder;
			imageView.setDefaultImageResId(icon_event_holder);
			if (fullPicUrl.contains("http://")) {
				imageView.setImageUrl(fullPicUrl , VolleyNet.getInstance(context).getImageLoader());
			} else {
				imageView.setImageResource(icon_event_holder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getFixedWidthAndHeightParam(int width) {
		// The ranges are half-open and cover every int, so width 200 falls in 180 to 230 and
		// yields "!t2w180h120".
		String param;
		// 根据宽度选取缩略图参数
        if (width < 100) {
			param = "!t2w60h60";
		} else if (width >= 100 && width < 112) {
			param = "!t2w100h100";
		} else if (width >= 112 && width < 180) {
			param = "!t2w112h112";
		} else if (width >= 180 && width < 231) {
			//注意：这里宽高比为 3：2
			param = "!t2w180h120";
		} else if (width >= 231 && width < 360) {
			param = "!t2w231h231";
		} else if (width >= 360 && width < 400) {
			param = "!t2w360h240";
		} else if (width >= 400 && width < 450) {
			param = "!t2w400h300";
		} else if (width >= 450 && width < 600) {
			param = "!t2w450h300";

        } else if (width >= 600) {
			param = "!t12w600h600";
		} else {
			param = "!t2w60h60";
		}
		return param;
	}

}
