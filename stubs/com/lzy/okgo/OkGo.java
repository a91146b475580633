// Replacement for OkGo 2.x (com.lzy.okgo), not served: only the members this app calls, doing real HTTP over okhttp3.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Global settings and the shared okhttp client. Proxies come from the JVM's default ProxySelector. */
public class OkGo {
    private static final long DEFAULT_MILLISECONDS = 60000;
    private static Application context;
    private static OkGo instance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
    private OkHttpClient client;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount = 0;
    private Logger logger;
    private Level logLevel;
    private boolean printException;

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("OkGo.init(Application) was not called");
        return context;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request and its outcome to java.util.logging under tag at level. */
    public OkGo debug(String tag, Level level, boolean isPrintException) {
        logger = Logger.getLogger(tag);
        logLevel = level;
        printException = isPrintException;
        return this;
    }

    public synchronized OkGo setConnectTimeout(long ms) {
        builder.connectTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long ms) {
        builder.readTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long ms) {
        builder.writeTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Recorded only: this replacement keeps no response cache, which is what NO_CACHE asks for. */
    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    /** Recorded only, as there is no cache (see setCacheMode). */
    public OkGo setCacheTime(long time) {
        cacheTime = time;
        return this;
    }

    /** Times a request that failed on the network is sent again before onError. */
    public OkGo setRetryCount(int count) {
        retryCount = Math.max(0, count);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public synchronized OkGo setCookieStore(CookieJar cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    /** All clients are built from one builder, so they share one Dispatcher (used by cancelTag). */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = builder.build();
        return client;
    }

    /** Cancels every queued or running request whose tag equals tag; their callbacks are not called. */
    public OkGo cancelTag(Object tag) {
        if (tag == null) return this;
        Dispatcher dispatcher = getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        return this;
    }

    public void log(Request request, Response response, Exception e) {
        if (logger == null) return;
        if (response != null) {
            logger.log(logLevel, "<-- " + response.code() + " " + response.message() + " " + request.method() + " " + request.url());
        } else if (e != null && printException) {
            logger.log(logLevel, "<-- failed " + request.method() + " " + request.url(), e);
        } else if (e == null) {
            logger.log(logLevel, "--> " + request.method() + " " + request.url());
        }
    }
}
