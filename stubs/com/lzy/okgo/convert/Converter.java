// Replacement for OkGo 2.x's Converter (com.lzy.okgo.convert), not served: turns an okhttp3 response into T.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    /** Runs on the network thread; a thrown exception sends the request to onError. */
    T convertSuccess(Response response) throws Exception;
}
