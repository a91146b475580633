/*
 * Builds the Retrofit client that the app's requests go through, once per process. An OkHttpClient
 * with one shared timeout feeds Retrofit on UrlConfig.SERVER, which has scalar and Gson converters
 * and RxJava 1 and 2 call adapters, and the APIFunction proxy is made from it. Callers reach it
 * through getInstence, call API() for the endpoints, and pass getCompositeDisposable() to their
 * observers so running requests are collected in one place.
 */
package com.selvotra.sharelife.http;

import com.selvotra.sharelife.Interface.APIFunction;
import com.selvotra.sharelife.config.HttpConfig;
import com.selvotra.sharelife.config.UrlConfig;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit instance of the app, on the server root URL (UrlConfig.SERVER), and the
 * CompositeDisposable that holds the running requests.
 */
public class RetrofitFactory {

    private static RetrofitFactory instance;

    private final APIFunction apiFunction;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private RetrofitFactory() {
        // HttpConfig.TIMEOUT is read as milliseconds and applies to connect, read and write alike.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(HttpConfig.TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HttpConfig.TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpConfig.TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.SERVER)
                .client(client)
                // Scalars first, so a String reply (loginByToken) is read as plain text.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiFunction = retrofit.create(APIFunction.class);
    }

    /**
     * Synchronized so two threads calling first at once cannot build two clients; every later call
     * returns the same instance.
     */
    public static synchronized RetrofitFactory getInstence() {
        if (instance == null) {
            instance = new RetrofitFactory();
        }
        return instance;
    }

    public APIFunction API() {
        return apiFunction;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
}
