/*
 * EditText whose right compound drawable acts as a clear button. setCompoundDrawables caches every
 * non-null left and right drawable, and setEditTextDrawable shows the cached right one only while
 * there is text. onTouchEvent clears the text and notifies an optional listener when a touch ends
 * near the right edge.
 */
package com.bj8264.alvetor.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class CustomEditText extends EditText{
	private final String TAG = "CustomEditText";
	private Drawable dLeft;
	private Drawable dRight;
	private Rect rBounds;
	private OnDeleteClickListener mDeleteClickListener;
	
	public CustomEditText(Context context) {
		super(context);
		initEditText();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initEditText();
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initEditText();
	}
	
	
	private void initEditText(){
		setEditTextDrawable();
	}
	
	public void setEditTextDrawable(){
		// Runs at construction and whenever called from outside; nothing shown here calls it when
		// the text changes.
		if(getText().toString().length() == 0){
			setCompoundDrawables(dLeft, null, null, null);
		}else{
			setCompoundDrawables(dLeft , null, dRight, null);
		}
	}
	
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// While dRight is null, onTouchEvent skips the clear check until a non-null right drawable
		// is set again.
		this.dRight = null;
		this.rBounds = null;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(dRight != null && event.getAction() == MotionEvent.ACTION_UP){
			rBounds = dRight.getBounds();
			final int x = (int) event.getX();
            // The hit zone is three drawable widths from the right edge. With a 40 px icon and
            // getWidth() of 1000, view-relative x above 880 clears.
            if (x > getWidth() - 3* rBounds.width()) {
            	setText("");
            	// The rest of the gesture goes to the base class as a cancel rather than as a
            	// normal release.
            	event.setAction(MotionEvent.ACTION_CANCEL);
            	if(mDeleteClickListener != null){
            		mDeleteClickListener.deleteClick();
            	}
            }
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public void setCompoundDrawables(Drawable left, Drawable top,
			Drawable right, Drawable bottom) {
		// Null arguments leave the cache untouched, so hiding the right icon with null keeps it
		// available to show again.
		if(right != null)
			dRight = right;
		if(left != null)
			dLeft = left;
		super.setCompoundDrawables(left, top, right, bottom);
	}
	
	public void setOnDeleteCickListener(OnDeleteClickListener deleteClickListener){
		this.mDeleteClickListener = deleteClickListener;
	}
	
	public interface OnDeleteClickListener{
		void deleteClick();
	}
}
