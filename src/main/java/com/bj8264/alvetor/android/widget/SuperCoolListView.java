package com.bj8264.alvetor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * A ListView for a profile page. Pulling down at the top stretches the header's background image
 * (the parallax image) up to a limit, and it springs back on release. Scrolling to the last row
 * asks the load-more listener for more rows, once, until onLoadMoreComplete() is called.
 */
public class SuperCoolListView extends ListView implements AbsListView.OnScrollListener {

    private ImageView mImageView;
    private int mImageViewHeight = -1;
    private int mDrawableMaxHeight = -1;
    private double mZoomRatio = 1.0;

    private float mLastY = -1;

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mIsLoadingMore;

    public SuperCoolListView(Context context) {
        super(context);
        init();
    }

    public SuperCoolListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuperCoolListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(this);
    }

    /** The header image that stretches when the list is pulled down at its top. */
    public void setParallaxImageView(ImageView imageView) {
        mImageView = imageView;
    }

    /**
     * Takes the image's present height as its resting height, and lets a pull stretch it up to
     * zoomRatio times that. Call it once the image has been laid out.
     */
    public void setViewsBounds(double zoomRatio) {
        if (mImageView == null) {
            return;
        }
        mZoomRatio = zoomRatio;
        if (mImageViewHeight <= 0) {
            mImageViewHeight = mImageView.getHeight();
        }
        if (mImageViewHeight > 0) {
            mDrawableMaxHeight = (int) (mImageViewHeight * mZoomRatio);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /** Ends a load started through the listener, so the end of the list may ask again. */
    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getRawY();
                float deltaY = mLastY == -1 ? 0 : y - mLastY;
                mLastY = y;
                if (canStretch() && isAtTop() && (deltaY > 0 || mImageView.getHeight() > mImageViewHeight)) {
                    int newHeight = (int) (mImageView.getHeight() + deltaY / 2);
                    newHeight = Math.max(mImageViewHeight, Math.min(newHeight, mDrawableMaxHeight));
                    setImageHeight(newHeight);
                    if (newHeight > mImageViewHeight) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (canStretch() && mImageView.getHeight() > mImageViewHeight) {
                    setImageHeight(mImageViewHeight);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canStretch() {
        return mImageView != null && mImageViewHeight > 0 && mDrawableMaxHeight > mImageViewHeight;
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private void setImageHeight(int height) {
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            mImageView.requestLayout();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnLoadMoreListener == null || mIsLoadingMore || totalItemCount == 0) {
            return;
        }
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            mIsLoadingMore = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
