// Replacement for OkGo 2.x's AbsCallback (com.lzy.okgo.callback), not served: only the members this app uses.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * onBefore runs on the thread that calls execute (the main thread in this app). convertSuccess runs
 * on the network thread. onSuccess/onError, then onAfter, are posted to the Android main thread.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no HTTP reply arrived; e is never null. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Called after onSuccess (t set, e null) or after onError (t null, e set). */
    public void onAfter(T t, Exception e) {
    }

    /** Main thread; networkSpeed in bytes per second, progress from 0 to 1. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
