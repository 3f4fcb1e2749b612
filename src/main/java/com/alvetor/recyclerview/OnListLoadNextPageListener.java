package com.alvetor.recyclerview;

import android.view.View;

/**
 * Called when the list needs its next page. It receives the root view of the current page.
 */
public interface OnListLoadNextPageListener {
    /**
     * Loads the next page
     *
     * @param current root of the current page
     */
    void onLoadNextPage(final View current);
}
