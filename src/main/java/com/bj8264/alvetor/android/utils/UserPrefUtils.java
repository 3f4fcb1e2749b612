package com.bj8264.alvetor.android.utils;

import android.content.Context;

/**
 * User preference writes used by the bind-phone dialog.
 */
public class UserPrefUtils {

	/**
	 * 1 when the current user has bound a phone, 0 otherwise. Utils.getCurrentUser reads it back.
	 */
	public static void setBindPhone(Context context, int isBind) {
		SPUtils.setUserIsBindPhone(context, isBind);
	}
}
