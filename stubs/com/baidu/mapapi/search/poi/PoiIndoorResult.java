// Stand-in for the Baidu search SDK's PoiIndoorResult: only a listener parameter type in the app.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
