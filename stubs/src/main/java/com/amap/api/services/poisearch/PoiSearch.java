// Stand-in for com.amap.api.services.poisearch.PoiSearch (AMap search services SDK, a closed SDK and service no registry serves): a keyword search for places.
// The places come from the system property alvetor.poi, "title@lat,lng" entries separated by ';'
// (none when it is unset); those whose title contains the keyword match. The listener gets the
// requested page with code 1000 on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    static final String PROPERTY = "alvetor.poi";
    static final int CODE_SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to search for: a keyword, a place type and a city ("" for all), and a page. */
    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type == null ? "" : type;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return keyword;
        }

        public String getCategory() {
            return type;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        Query copy() {
            Query q = new Query(keyword, type, city);
            q.pageSize = pageSize;
            q.pageNum = pageNum;
            return q;
        }

        /** Same keyword, type, city and page size; the page may differ. */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query other = (Query) o;
            return keyword.equals(other.keyword) && type.equals(other.type) && city.equals(other.city)
                    && pageSize == other.pageSize;
        }

        @Override
        public int hashCode() {
            return (keyword.hashCode() * 31 + type.hashCode()) * 31 + city.hashCode() + pageSize;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query asked = query.copy();
        List<PoiItem> matches = new ArrayList<PoiItem>();
        String setting = System.getProperty(PROPERTY);
        if (setting != null) {
            int n = 0;
            for (String entry : setting.split(";")) {
                int at = entry.lastIndexOf('@');
                if (at < 0) {
                    continue;
                }
                String title = entry.substring(0, at).trim();
                String[] ll = entry.substring(at + 1).split(",");
                if (ll.length == 2 && title.contains(asked.getQueryString())) {
                    LatLonPoint point = new LatLonPoint(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()));
                    matches.add(new PoiItem("poi" + (n++), point, title, ""));
                }
            }
        }
        int size = Math.max(1, asked.getPageSize());
        int pageCount = (matches.size() + size - 1) / size;
        int from = Math.min(matches.size(), asked.getPageNum() * size);
        int to = Math.min(matches.size(), from + size);
        final PoiResult result = new PoiResult(asked, new ArrayList<PoiItem>(matches.subList(from, to)), pageCount);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }
}
