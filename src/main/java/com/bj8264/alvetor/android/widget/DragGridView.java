package com.bj8264.alvetor.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventPlayLikedAdapter;

/**
 * The grid of chosen channels. It is as tall as all its rows. A long press on a channel switches
 * to edit mode (the listener is told) and picks the channel up; moving it over another cell and
 * letting go moves it there. The first two cells are fixed. In edit mode a tap on a channel's
 * remove mark asks the listener to remove it.
 */
public class DragGridView extends GridView implements AdapterView.OnItemLongClickListener {

    /** Cells before this position can be neither moved nor replaced. */
    private static final int FIRST_MOVABLE_POSITION = 2;

    private IDragGridListener mCallback;
    private boolean mIsChannelEdit;

    private int mDragPosition = INVALID_POSITION;
    private View mDragView;
    private float mDownX;
    private float mDownY;

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener(this);
    }

    public void setCallback(IDragGridListener callback) {
        mCallback = callback;
    }

    public void setIsChannelEdit(boolean isChannelEdit) {
        mIsChannelEdit = isChannelEdit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!mIsChannelEdit && mCallback != null) {
            mCallback.dragGridEditStatus();
        }
        if (position < FIRST_MOVABLE_POSITION) {
            return true;
        }
        mDragPosition = position;
        mDragView = view;
        view.setAlpha(0.5f);
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition != INVALID_POSITION) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (mDragView != null) {
                        mDragView.setTranslationX(ev.getX() - mDownX);
                        mDragView.setTranslationY(ev.getY() - mDownY);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    endDrag();
                    int dropPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (ev.getAction() == MotionEvent.ACTION_UP && dropPosition != INVALID_POSITION
                            && dropPosition >= FIRST_MOVABLE_POSITION && dropPosition != mDragPosition) {
                        ListAdapter adapter = getAdapter();
                        if (adapter instanceof EventPlayLikedAdapter) {
                            // No drop animation runs here, so the dropped cell is shown at once.
                            ((EventPlayLikedAdapter) adapter).setShowDropItem(true);
                            ((EventPlayLikedAdapter) adapter).exchange(mDragPosition, dropPosition);
                        }
                    }
                    mDragPosition = INVALID_POSITION;
                    return true;
                default:
                    return true;
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && mIsChannelEdit && mCallback != null) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (position >= FIRST_MOVABLE_POSITION && isOnRemoveMark(position, ev)) {
                mCallback.deleteLikedChannel(position);
                // Ends the press without a click on the item.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnRemoveMark(int position, MotionEvent ev) {
        View cell = getChildAt(position - getFirstVisiblePosition());
        if (cell == null) {
            return false;
        }
        View mark = cell.findViewById(R.id.icon_new);
        if (mark == null || mark.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        mark.getHitRect(rect);
        // The hit rect is in the mark's parent: moves it up to this grid's coordinates.
        View parent = (View) mark.getParent();
        while (parent != null && parent != this) {
            rect.offset(parent.getLeft(), parent.getTop());
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    private void endDrag() {
        if (mDragView != null) {
            mDragView.setTranslationX(0);
            mDragView.setTranslationY(0);
            mDragView.setAlpha(1f);
            mDragView = null;
        }
    }

    public interface IDragGridListener {
        /** A long press asked for edit mode. */
        void dragGridEditStatus();

        /** In edit mode the remove mark of the channel at this position was tapped. */
        void deleteLikedChannel(int position);
    }
}
