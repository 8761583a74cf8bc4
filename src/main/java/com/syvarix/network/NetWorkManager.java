/*
 * Builds the Retrofit client for the ordinary API calls and stamps every outgoing request with
 * authentication, user and language headers before it is logged and sent. Each request gets a
 * fresh seconds timestamp and an apiToken derived from it. The user token, user id and locale are
 * read from shared preferences as each request is sent, so logging in or out takes effect without
 * rebuilding the client.
 */
package com.syvarix.network;

import com.syvarix.utlis.LocalUtlis;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.utlis.TimeUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络框架
 */
public class NetWorkManager {
    private NetWorkManager() {
    }

    /**
     * Each call builds a new OkHttp client and Retrofit proxy. Callers that keep the returned
     * interface reuse one client, while repeated getInstance calls do not.
     */
    public static ISyvaRixApi getInstance() {
        return NetWorkManagerHolder.manager.getRetrofit();
    }

    private static class NetWorkManagerHolder {
        /**
         * Created when the holder class is first loaded, on the first getInstance call. The JVM's
         * class initialisation makes this creation thread-safe without explicit locking.
         */
        private static NetWorkManager manager = new NetWorkManager();
    }

    private ISyvaRixApi getRetrofit() {
        return initRetrofit(initOKHttp()).create(ISyvaRixApi.class);
    }

    private OkHttpClient initOKHttp() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // apiToken = md5(md5(密钥) + md5(秒级时间戳))
        Interceptor headerInterceptor = chain -> {
            // apiTime and the token hash use this same string, so the server can recompute the
            // token from the headers.
            String time = String.valueOf(TimeUtils.getInstance().getTimestampSecond());
            String token = OtherUtlis.getInstance().md5("YOUR_API_SECRET") + OtherUtlis.getInstance().md5(time);
            Request.Builder build = chain.request().newBuilder();
            // The pattern matches only an absolute URL that starts with the WeChat host. This lets
            // getWXAccessTaken and getWXUser be pointed at the host in the syvarix.wx property,
            // while every other URL passes through unchanged.
            build.url(chain.request().url().toString().replaceFirst("^https://api\\.weixin\\.qq\\.com/", System.getProperty("syvarix.wx", "https://api.weixin.qq.com/")));
            build.addHeader("apiToken", OtherUtlis.getInstance().md5(token));
            build.addHeader("clientId", "YOUR_CLIENT_ID");
            build.addHeader("apiTime", time);
            build.addHeader("userToken", SharedPreferencesUtlis.getInstance().getString("userToken"));
            build.addHeader("userId", SharedPreferencesUtlis.getInstance().getString("userId"));
            // Falls back to the device locale when no locale has been saved.
            build.addHeader("languageCode",SharedPreferencesUtlis.getInstance().getString("locale", LocalUtlis.getInstance().getLocale()));
            return chain.proceed(build.build());
        };
        // The header interceptor is added first, so the logger sees each request with its headers
        // already added.
        return new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(interceptor)
                .build();
    }

    private Retrofit initRetrofit(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("syvarix.api", "https://api.service.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
