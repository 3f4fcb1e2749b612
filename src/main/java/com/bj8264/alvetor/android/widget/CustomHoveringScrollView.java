package com.bj8264.alvetor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * A scrolling page whose "top view" (e.g. a row of section tabs) stays pinned at the top once it
 * has been scrolled up to it. The children given in the layout are put into the scroll view;
 * setTopView names the container to pin, and its first child is moved to the top edge and back.
 */
public class CustomHoveringScrollView extends FrameLayout {

    /** The scroll view that holds the page; callers scroll it directly. */
    public ScrollView scrollView;

    private ViewGroup mTopView;
    private View mTopContent;
    private OnCustomScrollListener mCustomScrollListener;

    public CustomHoveringScrollView(Context context) {
        super(context);
    }

    public CustomHoveringScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHoveringScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = null;
        if (getChildCount() == 1) {
            content = getChildAt(0);
            removeAllViews();
        } else if (getChildCount() > 1) {
            // A scroll view holds one child: several are stacked in a vertical layout.
            android.widget.LinearLayout column = new android.widget.LinearLayout(getContext());
            column.setOrientation(android.widget.LinearLayout.VERTICAL);
            while (getChildCount() > 0) {
                View child = getChildAt(0);
                removeViewAt(0);
                column.addView(child);
            }
            content = column;
        }
        scrollView = new ScrollView(getContext()) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                onScroll(t);
            }
        };
        scrollView.setVerticalScrollBarEnabled(false);
        if (content != null) {
            scrollView.addView(content);
        }
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Names the container (by id, inside this view) whose first child is pinned. */
    public void setTopView(int id) {
        View view = findViewById(id);
        if (!(view instanceof ViewGroup)) {
            return;
        }
        mTopView = (ViewGroup) view;
        mTopContent = mTopView.getChildCount() > 0 ? mTopView.getChildAt(0) : null;
    }

    public void setCustomScrollListener(OnCustomScrollListener listener) {
        mCustomScrollListener = listener;
    }

    private void onScroll(int scrollY) {
        if (mTopView != null && mTopContent != null) {
            int topViewTop = getTopInScrollContent(mTopView);
            if (scrollY >= topViewTop && mTopContent.getParent() == mTopView) {
                // Keeps the container's height while its content floats, so the page does not jump.
                mTopView.setMinimumHeight(mTopContent.getHeight());
                mTopView.removeView(mTopContent);
                addView(mTopContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            } else if (scrollY < topViewTop && mTopContent.getParent() == this) {
                removeView(mTopContent);
                mTopView.addView(mTopContent, 0);
            }
        }
        if (mCustomScrollListener != null) {
            mCustomScrollListener.onCustomScroll(scrollY);
        }
    }

    /** The view's top measured from the top of the scrolled content. */
    private int getTopInScrollContent(View view) {
        int top = 0;
        View current = view;
        while (current != null && current != scrollView) {
            top += current.getTop();
            if (!(current.getParent() instanceof View)) {
                break;
            }
            current = (View) current.getParent();
        }
        return top;
    }

    public interface OnCustomScrollListener {
        void onCustomScroll(int y);
    }
}
