package com.bj8264.alvetor.android.interfaces;

/**
 * A feed list item view: binds a feed at a position and receives the list's lifecycle, scroll and
 * count callbacks.
 */
public interface FeedItemView {

    void bind(Object object, int position);

    void reset();

    void onScrollChanged(int l, int t, Boolean isFast);

    void onTimeChanged(long time);

    void onPause();

    void onResume();

    void onDestroy();

    boolean hasMore();

    void onShow();

    void onHide();

    void setCount(int count);

    void onItemCountChanged(int count);
}
