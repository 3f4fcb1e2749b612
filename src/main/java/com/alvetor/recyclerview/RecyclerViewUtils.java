package com.alvetor.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header and footer helpers for a RecyclerView whose adapter is a ZWRecyclerViewAdapter. With any
 * other adapter (or none) they do nothing.
 */
public class RecyclerViewUtils {

    /**
     * Sets the list's header view. A list keeps one header: a second call leaves the first in place.
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof ZWRecyclerViewAdapter)) {
            return;
        }
        ZWRecyclerViewAdapter adapter = (ZWRecyclerViewAdapter) outerAdapter;
        if (adapter.getHeaderViewsCount() == 0) {
            adapter.addHeaderView(view);
        }
    }

    /**
     * Sets the list's footer view. A list keeps one footer: a second call leaves the first in place.
     */
    public static void setFooterView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof ZWRecyclerViewAdapter)) {
            return;
        }
        ZWRecyclerViewAdapter adapter = (ZWRecyclerViewAdapter) outerAdapter;
        if (adapter.getFooterViewsCount() == 0) {
            adapter.addFooterView(view);
        }
    }

    public static void removeFooterView(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof ZWRecyclerViewAdapter) {
            ZWRecyclerViewAdapter adapter = (ZWRecyclerViewAdapter) outerAdapter;
            if (adapter.getFooterViewsCount() > 0) {
                adapter.removeFooterView(adapter.getFooterView());
            }
        }
    }

    /**
     * The holder's adapter position counted in the inner adapter, i.e. without the headers.
     */
    public static int getAdapterPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof ZWRecyclerViewAdapter) {
            return holder.getAdapterPosition() - ((ZWRecyclerViewAdapter) outerAdapter).getHeaderViewsCount();
        }
        return holder.getAdapterPosition();
    }

    /**
     * The holder's layout position counted in the inner adapter, i.e. without the headers.
     */
    public static int getLayoutPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof ZWRecyclerViewAdapter) {
            return holder.getLayoutPosition() - ((ZWRecyclerViewAdapter) outerAdapter).getHeaderViewsCount();
        }
        return holder.getLayoutPosition();
    }
}
