/*
 * Turns the RxJava 2 callbacks of one Retrofit request into the two abstract hooks. onSubscribe
 * registers the Disposable and shows the dialog. onNext, onError and onComplete each call end()
 * first, which is harmless to repeat, so the dialog is closed and the request released before any
 * hook runs. An exception thrown by a hook is printed and swallowed, so it never reaches the
 * stream.
 */
package com.selvotra.sharelife.model;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.selvotra.sharelife.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of one Retrofit request. Every parsed reply goes to onSuccees, whatever its code (the
 * callers check it). A transport, HTTP or parse error goes to onFailure with a message to show;
 * the flag tells whether the network was at fault. With showLoading true, a loading dialog is up
 * from subscription until the request ends.
 */
public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {

    private final CompositeDisposable compositeDisposable;
    private Disposable disposable;
    private AlertDialog dialog;

    public BaseObserver(Context context, boolean showLoading, CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
        // A dialog needs an Activity window, so it is built only for a live Activity; for any
        // other or finishing context the request runs without one and dialog stays null.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            View view = LayoutInflater.from(context).inflate(R.layout.mydiagloglayout, null);
            AVLoadingIndicatorView avi = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
            avi.setIndicator("BallSpinFadeLoaderIndicator");
            dialog = new AlertDialog.Builder(context, R.style.MyAlertDialog).setView(view).create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    protected abstract void onSuccees(BaseEntity<T> t) throws Exception;

    protected abstract void onFailure(String msg, boolean isNetWorkError) throws Exception;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (compositeDisposable != null) {
            // Collected in the shared container so its holder can cancel every pending request at
            // once by clearing or disposing it.
            compositeDisposable.add(d);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onNext(BaseEntity<T> t) {
        // Runs before the hook so the dialog is closed even if onSuccees throws.
        end();
        try {
            onSuccees(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        end();
        e.printStackTrace();
        String msg;
        boolean isNetWorkError = false;
        // Order matters: SocketTimeoutException and MalformedJsonException both extend
        // IOException, so they must be tested before the IOException branch, or a timeout would
        // read as a plain connection failure and a malformed reply as a network error.
        if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时";
            isNetWorkError = true;
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            msg = "数据解析错误";
        } else if (e instanceof IOException) {
            msg = "网络连接失败，请检查网络";
            isNetWorkError = true;
        } else if (e instanceof HttpException) {
            // A non-2xx status, e.g. 500, gives a message ending in (500) and is not counted as a
            // network error.
            msg = "服务器错误(" + ((HttpException) e).code() + ")";
        } else {
            msg = "请求失败";
        }
        try {
            onFailure(msg, isNetWorkError);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        end();
    }

    /**
     * Closes the dialog and lets go of the finished request.
     */
    private void end() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (compositeDisposable != null && disposable != null) {
            // delete removes the Disposable without disposing it, since the request has already
            // ended.
            compositeDisposable.delete(disposable);
        }
    }
}
