package com.bj8264.alvetor.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bj8264.alvetor.android.listener.OnWheelChangedListener;
import com.bj8264.alvetor.android.listener.OnWheelClickedListener;
import com.bj8264.alvetor.android.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the current item sits in the middle with its neighbours above and
 * below. Dragging scrolls it; on release it settles on the nearest item. A tap on a neighbour
 * reports that item as clicked.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private String[] mItems = new String[0];
    private int mCurrentItem;
    /** Drag offset in pixels; positive when the items are pulled down. */
    private float mScrollOffset;
    private float mLastY;
    private float mDownY;
    private boolean mScrolling;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<OnWheelClickedListener>();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public void setItems(String[] items) {
        mItems = items == null ? new String[0] : items;
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, mItems.length - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        if (mItems.length == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, mItems.length - 1));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    private float getItemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) (mPaint.getTextSize() * 2 * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < mItems.length; i++) {
            float y = centerY + (i - mCurrentItem) * itemHeight + mScrollOffset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            boolean centered = Math.abs(y - centerY) < itemHeight / 2f;
            mPaint.setColor(centered ? Color.BLACK : Color.GRAY);
            canvas.drawText(mItems[i], getWidth() / 2f, y + baselineShift, mPaint);
        }
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScrolling && Math.abs(event.getY() - mDownY) > getItemHeight() / 4f) {
                    mScrolling = true;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (mScrolling) {
                    mScrollOffset += event.getY() - mLastY;
                    // Keeps the offset within the first and the last item.
                    float itemHeight = getItemHeight();
                    mScrollOffset = Math.min(mScrollOffset, mCurrentItem * itemHeight);
                    mScrollOffset = Math.max(mScrollOffset, -(mItems.length - 1 - mCurrentItem) * itemHeight);
                    invalidate();
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float itemHeight = getItemHeight();
                if (mScrolling) {
                    int steps = Math.round(mScrollOffset / itemHeight);
                    mScrollOffset = 0;
                    mScrolling = false;
                    setCurrentItem(mCurrentItem - steps);
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    int clicked = mCurrentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (clicked >= 0 && clicked < mItems.length) {
                        for (OnWheelClickedListener listener : mClickingListeners) {
                            listener.onItemClicked(this, clicked);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
