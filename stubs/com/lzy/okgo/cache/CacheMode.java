// Replacement for OkGo 2.x's CacheMode (com.lzy.okgo.cache), not served: only the value this app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
