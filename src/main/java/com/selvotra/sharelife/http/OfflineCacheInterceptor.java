/*
 * OkHttp interceptor: when the device reports no network, it rewrites the request so that only the
 * HTTP cache answers it, accepting entries up to four days past expiry; while online, requests
 * pass through unchanged.
 */
package com.selvotra.sharelife.http;

import com.selvotra.sharelife.Application;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器，判断联网的情况，若没网的情况下，强制使用缓存中的数据
 */

public class OfflineCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // 离线的时候在请求头中添加only-if-cached，不去访问服务器
        // 注：对于max-stale，这里设置成60*60*24*4表示缓存可用，即使改缓存已经超过缓存指示失效时间四天
        if (!NetworkUtils.isAvailable(Application.getInstance().getApplicationContext())) {
            // 60*60*24*4 = 345600 seconds.
            int maxStale = 60 * 60 * 24 * 4; // tolerate 4-days stale
            request = request.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }
        return chain.proceed(request);
    }
}
