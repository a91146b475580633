/*
 * Callback that reports either a typed result or a failure message.
 */
package com.selvotra.sharelife.base;

public interface IDevMvpCallBack<T> {
    void onSuccess(T result);

    void onFail(String msg);
}
