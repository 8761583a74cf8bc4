/*
 * Builds Retrofit clients for downloads that report byte progress to one registered listener.
 * getInstance hands out one lazily created shared instance, and callBackListener stores the
 * listener on it. Each getRetrofit call builds a new OkHttp client whose ProgressInterceptor
 * forwards bytes read and content length to whatever listener is stored at that moment.
 */
package com.syvarix.network;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 文件下载网络框架
 */
public class NetWorkDownloadManager {
    private static NetWorkDownloadManager manager;
    /**
     * Read on every progress event rather than captured when the client is built, so replacing or
     * clearing it also affects downloads already running.
     */
    private IDownloadCallBack mDownloadCallBack;

    private NetWorkDownloadManager() {
    }

    /**
     * Only one listener is kept; a later call overwrites it, and passing null stops progress
     * reports.
     */
    public void callBackListener(IDownloadCallBack downloadCallBack) {
        this.mDownloadCallBack = downloadCallBack;
    }

    public static NetWorkDownloadManager getInstance() {
        // Double-checked: the lock is taken only while no instance exists, and the inner check
        // stops two threads that both passed the outer one from each creating an instance.
        if (manager == null) {
            synchronized (NetWorkDownloadManager.class) {
                if (manager == null) {
                    manager = new NetWorkDownloadManager();
                }
            }
        }
        return manager;
    }

    public ISyvaRixApi getRetrofit() {
        // Builds a fresh OkHttp client and Retrofit on every call; nothing is cached between
        // calls.
        return initRetrofit(initOKHttp()).create(ISyvaRixApi.class);
    }

    private OkHttpClient initOKHttp() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The url and done arguments are ignored; only bytesRead and contentLength reach the
        // listener.
        ProgressInterceptor progressInterceptor = new ProgressInterceptor((url, bytesRead, contentLength, done) -> {
            IDownloadCallBack downloadCallBack = this.mDownloadCallBack;
            if (downloadCallBack != null) {
                downloadCallBack.onProgress(bytesRead, contentLength);
            }
        });
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(progressInterceptor)
                .build();
    }

    private Retrofit initRetrofit(OkHttpClient okHttpClient) {
        // The base URL comes from the syvarix.api system property, falling back to the built-in
        // default; getAPK's @Url replaces it anyway.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("syvarix.api", "https://api.service.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
