package com.bj8264.alvetor.android.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener for a RecyclerView that asks for the next page when the list is scrolled close
 * to its end. After a request, it waits until the item count grows before it asks again; a
 * refresh that replaces the list must call setPreviousTotal(0) and resetLoading().
 */
public class AutoLoadMore extends RecyclerView.OnScrollListener {

	/** Items left below the last visible one when the next page is requested. */
	private static final int VISIBLE_THRESHOLD = 2;

	private final OnLoadMoreListener mLoadMoreListener;
	private final OnScrolledListener mScrolledListener;

	private int previousTotal = 0;
	private boolean loading = true;

	public AutoLoadMore(OnLoadMoreListener loadMoreListener) {
		this(loadMoreListener, null);
	}

	public AutoLoadMore(OnLoadMoreListener loadMoreListener, OnScrolledListener scrolledListener) {
		mLoadMoreListener = loadMoreListener;
		mScrolledListener = scrolledListener;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if (mScrolledListener != null) {
			mScrolledListener.onListScrolled(dx, dy);
		}
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager == null) {
			return;
		}
		int visibleItemCount = recyclerView.getChildCount();
		int totalItemCount = layoutManager.getItemCount();
		int firstVisibleItem = findFirstVisibleItemPosition(layoutManager);

		if (loading && totalItemCount > previousTotal) {
			// The page asked for has arrived.
			loading = false;
			previousTotal = totalItemCount;
		}
		if (!loading && totalItemCount > 0
				&& (totalItemCount - visibleItemCount) <= (firstVisibleItem + VISIBLE_THRESHOLD)) {
			loading = true;
			if (mLoadMoreListener != null) {
				mLoadMoreListener.onLoadMore();
			}
		}
	}

	private int findFirstVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
		if (layoutManager instanceof LinearLayoutManager) {
			// GridLayoutManager is a LinearLayoutManager too.
			return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
			int min = positions.length > 0 ? positions[0] : 0;
			for (int position : positions) {
				min = Math.min(min, position);
			}
			return min;
		}
		return 0;
	}

	public void setPreviousTotal(int previousTotal) {
		this.previousTotal = previousTotal;
	}

	/** Lets the next scroll to the end ask for a page again. */
	public void resetLoading() {
		loading = false;
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	public interface OnScrolledListener {
		void onListScrolled(int dx, int dy);
	}
}
