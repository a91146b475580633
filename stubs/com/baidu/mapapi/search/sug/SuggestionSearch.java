// Stand-in for the Baidu search SDK's SuggestionSearch: the app only declares fields of this type and never searches with it.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    private SuggestionSearch() {
    }
}
