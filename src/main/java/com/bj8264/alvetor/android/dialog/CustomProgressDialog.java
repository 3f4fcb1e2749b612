/*
 * Progress dialog with the CustomProgressDialog style, whose layout is set in onCreate; the
 * constructors choose either an optional cancel listener or whether a touch outside cancels it.
 */
package com.bj8264.alvetor.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bj8264.alvetor.android.R;

public class CustomProgressDialog extends Dialog {

	private Context mContext;
	private Boolean mIsCanceledOnTouchOutside = false;
	private DialogInterface.OnCancelListener mCancelListener;
	
	public CustomProgressDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		mContext = context;
	}
	
	public CustomProgressDialog(Context context, DialogInterface.OnCancelListener cancelListener) {
		super(context, R.style.CustomProgressDialog);
		mContext = context;
		mCancelListener = cancelListener;
	}
	
	public CustomProgressDialog(Context context, Boolean isCanceledOnTouchOutside) {
		super(context, R.style.CustomProgressDialog);
		mContext = context;
		mIsCanceledOnTouchOutside = isCanceledOnTouchOutside;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.widget_custom_progress_dialog);
        // Touch-outside cancelling stays false unless the Boolean constructor sets it; back-key
        // cancelling is always enabled.
        this.setCanceledOnTouchOutside(mIsCanceledOnTouchOutside);
        this.setCancelable(true);
        // A listener is attached only when one was given through the listener constructor.
        if (mCancelListener != null)
        	this.setOnCancelListener(mCancelListener);
    }

}
