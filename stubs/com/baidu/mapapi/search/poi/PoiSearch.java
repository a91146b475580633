// Stand-in for the Baidu search SDK's PoiSearch (the server behind it can't be had): a city search
// is computed from the stand-ins' place list: places of that city whose name or address contains
// the keyword, paged by pageNum/pageCapacity. No match in the city gives AMBIGUOUS_KEYWORD if other
// cities have matches, RESULT_NOT_FOUND otherwise. Results reach the listener on the main thread.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null || option.city == null || option.keyword == null) return false;
        List<PoiInfo> found = Places.matching(option.keyword, option.city);
        int from = Math.max(0, option.pageNum) * Math.max(1, option.pageCapacity);
        List<PoiInfo> page = from >= found.size() ? new ArrayList<PoiInfo>()
                : new ArrayList<>(found.subList(from, Math.min(found.size(), from + Math.max(1, option.pageCapacity))));
        final PoiResult result = new PoiResult(page);
        if (found.isEmpty()) {
            result.error = Places.matching(option.keyword, null).isEmpty()
                    ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
        } else if (page.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        Places.onMainThread(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
