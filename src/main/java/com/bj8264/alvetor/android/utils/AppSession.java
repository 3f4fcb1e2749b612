package com.bj8264.alvetor.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.WelcomeActivity;
import com.bj8264.alvetor.android.models.entity.User;

/**
 * The logged-in user and common messages, under the names the yueban detail screens use. The
 * user is the one Utils stores.
 */
public class AppSession {

	public static boolean isLoggedIn(Context context) {
		return Utils.isUserLogin(context);
	}

	public static User getUser(Context context) {
		return Utils.getCurrentUser(context);
	}

	public static long getUserId(Context context) {
		return Utils.getCurrentUserId(context);
	}

	public static int getScreenWidth(Context context) {
		return Utils.getScreenWidth(context);
	}

	/**
	 * The network type that picks picture sizes: ConstValues.CONNCT_MOBILE (53) means small
	 * pictures.
	 */
	public static int getScreenSizeType(Context context) {
		return Utils.getNetConnectionType(context);
	}

	/**
	 * Opens the login screen.
	 */
	public static void showLogin(Context context) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Asks whether to log in now, and opens the login screen if so.
	 */
	public static void promptLogin(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("登录后才能使用，现在去登录吗？");
		builder.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showLogin(context);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public static void showToast(Context context, String message) {
		Utils.toast(context, message);
	}

	public static void showMessage(Context context, String message) {
		Utils.toast(context, message);
	}

	/**
	 * The request could not be sent or got no answer.
	 */
	public static void showRequestError(Context context) {
		Utils.toastCommonNetError(context);
	}

	/**
	 * The server answered that the request failed.
	 */
	public static void showRequestFailed(Context context) {
		Utils.toast(context, context.getString(R.string.failed_to_request_data));
	}
}
