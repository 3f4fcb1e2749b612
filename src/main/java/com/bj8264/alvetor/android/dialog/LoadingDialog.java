package com.bj8264.alvetor.android.dialog;

import android.content.Context;

/**
 * The spinner shown while a request runs. The back key cancels it; a touch outside does not.
 */
public class LoadingDialog extends CustomProgressDialog {

	public LoadingDialog(Context context) {
		super(context, false);
	}
}
