// Stand-in for com.sina.weibo.sdk.api.share.ui.EditBlogView (Sina Weibo SDK, a closed SDK and sign-in service no registry serves): an EditText that tells a
// listener when its selection moves.
package com.sina.weibo.sdk.api.share.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditBlogView extends EditText {

    public interface OnSelectionListener {
        void onSelectionChanged(int start, int end);
    }

    private OnSelectionListener onSelectionListener;

    public EditBlogView(Context context) {
        super(context);
    }

    public EditBlogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditBlogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectionListener(OnSelectionListener listener) {
        onSelectionListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (onSelectionListener != null) {
            onSelectionListener.onSelectionChanged(selStart, selEnd);
        }
    }
}
