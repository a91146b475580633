// Stand-in for the Baidu search SDK's GeoCodeResult: only its error state is read (the app runs no forward geocode).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
