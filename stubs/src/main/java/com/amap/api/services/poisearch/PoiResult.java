// Stand-in for com.amap.api.services.poisearch.PoiResult (AMap search services SDK, a closed SDK and service no registry serves): one page of places found, the
// query it answers and how many pages there are.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public final class PoiResult {

    private final PoiSearch.Query query;
    private final List<PoiItem> pois;
    private final int pageCount;

    PoiResult(PoiSearch.Query query, List<PoiItem> pois, int pageCount) {
        this.query = query;
        this.pois = pois;
        this.pageCount = pageCount;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return new ArrayList<PoiItem>(pois);
    }

    public int getPageCount() {
        return pageCount;
    }
}
