package com.bj8264.alvetor.android.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvetor.recyclerview.ZWRecyclerViewAdapter;
import com.bj8264.alvetor.android.widget.LoadingFooter;

/**
 * The "loading more" footer of a RecyclerView whose adapter is a ZWRecyclerViewAdapter.
 */
public class RecyclerViewStateUtils {

	/**
	 * Shows the footer in the given state, adding it the first time, and scrolls to it. Nothing is
	 * shown while the list holds fewer than pageSize items (one page only) or the activity is
	 * closing. The error listener is set for NetWorkError only.
	 */
	public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
			LoadingFooter.State state, View.OnClickListener errorListener) {
		if (instance == null || instance.isFinishing()) {
			return;
		}
		RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
		if (!(outerAdapter instanceof ZWRecyclerViewAdapter)) {
			return;
		}
		ZWRecyclerViewAdapter adapter = (ZWRecyclerViewAdapter) outerAdapter;
		if (adapter.getInnerAdapter() == null || adapter.getInnerAdapter().getItemCount() < pageSize) {
			return;
		}
		LoadingFooter footerView;
		if (adapter.getFooterViewsCount() > 0) {
			footerView = (LoadingFooter) adapter.getFooterView();
			footerView.setState(state);
		} else {
			footerView = new LoadingFooter(instance);
			footerView.setState(state);
			adapter.addFooterView(footerView);
		}
		if (state == LoadingFooter.State.NetWorkError) {
			footerView.setOnClickListener(errorListener);
		}
		recyclerView.scrollToPosition(adapter.getItemCount() - 1);
	}

	/**
	 * The footer's state, Normal when there is no footer.
	 */
	public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
		RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
		if (outerAdapter instanceof ZWRecyclerViewAdapter) {
			ZWRecyclerViewAdapter adapter = (ZWRecyclerViewAdapter) outerAdapter;
			if (adapter.getFooterViewsCount() > 0) {
				return ((LoadingFooter) adapter.getFooterView()).getState();
			}
		}
		return LoadingFooter.State.Normal;
	}

	/**
	 * Sets the state of an existing footer; without a footer nothing happens.
	 */
	public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
		RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
		if (outerAdapter instanceof ZWRecyclerViewAdapter) {
			ZWRecyclerViewAdapter adapter = (ZWRecyclerViewAdapter) outerAdapter;
			if (adapter.getFooterViewsCount() > 0) {
				((LoadingFooter) adapter.getFooterView()).setState(state);
			}
		}
	}
}
