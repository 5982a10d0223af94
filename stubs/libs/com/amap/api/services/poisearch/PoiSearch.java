package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's PoiSearch: finds places among the stand-in's fixed list (Places) by the
 * query's keyword, type and city (the city limits only when the query says so) and, when a bound
 * is set, within its radius. searchPOIAsyn posts one page of results to the listener on the main
 * thread with code 1000, or code 1901 (invalid parameter) with no result when there is no query,
 * or neither a keyword, a type nor a bound.
 */
public class PoiSearch {

    private static final int CODE_INVALID_PARAMETER = 1901;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final PoiResult result = search();
        final int code = result != null ? AMapException.CODE_AMAP_SUCCESS : CODE_INVALID_PARAMETER;
        final OnPoiSearchListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onPoiSearched(result, code);
                }
            }
        });
    }

    private PoiResult search() {
        if (query == null || (isEmpty(query.keyword) && isEmpty(query.category) && bound == null)) {
            return null;
        }
        List<PoiItem> found = Places.find(query.keyword, query.category, query.cityLimit ? query.city : "",
                bound != null ? bound.center : null, bound != null ? bound.radius : 0,
                bound != null && bound.distanceSort);
        // Pages are numbered from 1; page 0 is taken as the first page too.
        int first = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        int end = Math.min(found.size(), first + query.pageSize);
        ArrayList<PoiItem> page = new ArrayList<>();
        if (first < end) {
            page.addAll(found.subList(first, end));
        }
        return new PoiResult(query, page);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * What to search for: a keyword, a type and a city (each may be empty), and which page of how
     * many places.
     */
    public static class Query {

        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * With true only places in the query's city are found; otherwise the city is ignored.
         */
        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    /**
     * A circle to search in: centre and radius in metres; isDistanceSort puts the nearest first,
     * otherwise places keep the list's order.
     */
    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = isDistanceSort;
        }
    }

    /** Gets the result of searchPOIAsyn. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
