/*
 * Tells a GridLayoutManager how many columns each adapter position fills: positions the adapter
 * reports as header or footer get the configured span, and every other position gets one column.
 */
package com.alvetor.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * Header 和 footer 占 spanSize 列,其余项占 1 列
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private ZWRecyclerViewAdapter adapter;
    private int mSpanSize = 1;


    public HeaderSpanSizeLookup(ZWRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        // With mSpanSize 3, a header at position 0 returns 3 and an ordinary item returns 1.
        boolean isHeaderOrFooter = adapter.isHeader(position) || adapter.isFooter(position);
        return isHeaderOrFooter ? mSpanSize : 1;
    }
}
