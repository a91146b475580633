// Replacement for OkGo 2.x's BaseRequest (com.lzy.okgo.request), not served: only the members this app calls, doing real HTTP over okhttp3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** A request being built; R is the concrete type so the chained setters keep it. */
public abstract class BaseRequest<R extends BaseRequest> {
    private static Handler mainHandler;

    protected final String url;
    protected Object tag;
    /** Text parameters in insertion order; a key may repeat. */
    protected final List<Map.Entry<String, String>> params = new ArrayList<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds a text parameter (query for GET, body field for POST); a null value is skipped. */
    @SuppressWarnings("unchecked")
    public R addUrlParams1(String key, String value) {
        if (key != null && value != null) params.add(new AbstractMap.SimpleEntry<>(key, value));
        return (R) this;
    }

    protected abstract Request generateRequest();

    /** Sends the request asynchronously; see AbsCallback for the thread of each callback. */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Request request;
        try {
            request = generateRequest();
        } catch (Exception e) {
            deliverError(callback, null, null, e);
            return;
        }
        OkGo.getInstance().log(request, null, null);
        enqueue(OkGo.getInstance().getOkHttpClient().newCall(request), callback, 0);
    }

    private <T> void enqueue(Call call, final AbsCallback<T> callback, final int attempt) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                OkGo.getInstance().log(call.request(), null, e);
                // Any IOException from a call that was not cancelled is retried here while attempt
                // is below the retry count, so a count of 3 gives at most four sends (attempts 0
                // to 3) before onError and onAfter; OkGo itself retries only on a socket timeout.
                if (attempt < OkGo.getInstance().getRetryCount()) {
                    enqueue(call.clone(), callback, attempt + 1);
                } else {
                    deliverError(callback, call, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                OkGo.getInstance().log(call.request(), response, null);
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(callback, call, response,
                            new IllegalStateException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                try {
                    T t = callback.convertSuccess(response);
                    deliverSuccess(callback, call, response, t);
                } catch (Exception e) {
                    response.close();
                    if (call.isCanceled()) return;
                    OkGo.getInstance().log(call.request(), null, e);
                    deliverError(callback, call, response, e);
                }
            }
        });
    }

    private static <T> void deliverSuccess(final AbsCallback<T> callback, final Call call, final Response response, final T t) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(t, call, response);
                callback.onAfter(t, null);
            }
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }

    private static synchronized void runOnMain(Runnable r) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }
}
