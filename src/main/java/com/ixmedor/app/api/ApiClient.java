/*
 * Builds Retrofit clients for numbered back ends. It keeps one ApiClient per api number in a
 * static map, and all of them share one Gson, one OkHttpClient built on first use, and one disk
 * cache. getInstance creates a client on first use, and its constructor builds a Retrofit from the
 * ApiUrls base URL with Gson conversion and RxJava 2 call adapters; create and getService then
 * return service proxies. Every request passes through cacheInterceptor, which forces cached
 * answers when offline and rewrites response caching headers so the cache follows the request's
 * own Cache-Control.
 */
package com.ixmedor.app.api;

import android.util.SparseArray;

import com.fatboyindustrial.gsonjodatime.Converters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixmedor.app.App;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API客户端
 */

public class ApiClient {

    /**
     * Gson with Joda-Time type adapters registered, shared by every Retrofit built here.
     */
    private static Gson gson = Converters.registerAll(new GsonBuilder()).create();// 全局变量
    /**
     * Static, so all ApiClient instances share one connection pool and one HttpCache directory; it
     * stays null until getHttpClient first runs.
     */
    private static OkHttpClient httpClient;// 全局变量
    /**
     * Keyed by the api number given to getInstance; the 2 is only the starting capacity.
     */
    private static SparseArray<ApiClient> instances = new SparseArray<>(2);
    private Retrofit retrofit;
    /**
     * 无网络情况下强制采用缓存
     * 有网络情况下根据请求接口的策略。
     */
    private final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Offline, FORCE_CACHE makes OkHttp answer only from the disk cache, so a request with
            // nothing cached gets a 504 response instead of going to the network.
            if (!NetworkUtils.isAvailable(App.getContext())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                LogUtils.d("NetClitent", "no network");
            }
            Response response = chain.proceed(request);
            if (NetworkUtils.isConnected(App.getContext())) {
                // When connected, the server's Cache-Control is replaced with the request's own.
                // Per-call headers, such as max-age=0 in SseService, therefore decide how the
                // response is cached.
                String cacheControl = request.cacheControl().toString();
                LogUtils.d("NetClitent", "has network ,cacheControl=" + cacheControl);
                return response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .addHeader("Connection", "close")
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 60 * 60 * 24 * 7 = 604800 seconds, so a cached response up to a week past its
                // expiry may still be served.
                int maxStale = 60 * 60 * 24 * 7;
                LogUtils.d("NetClitent", "network error ,maxStale=" + maxStale);
                return response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    private ApiClient(int api) {
        retrofit = createRetrofit(api);
    }

    /**
     * Repeated calls with the same number return the same client and the same Retrofit.
     */
    public static ApiClient getInstance(int api) {
        ApiClient instance = instances.get(api);
        if (instance == null) {
            instance = new ApiClient(api);
            instances.put(api, instance);
        }
        return instance;
    }
    private Retrofit createRetrofit(int api) {
        // Only api values 1 and 2 get a base URL from ApiUrls; any other value yields an empty
        // string, which the Retrofit builder rejects with an exception.
        return new Retrofit.Builder()
                .client(getHttpClient())
                .baseUrl(ApiUrls.getBaseUrl(api))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//走rxjava
                .build();
    }

    public <T> T create(Class<T> serviceClass) {
        // Fails fast on a null class before Retrofit sees it.
        com.trello.rxlifecycle2.internal.Preconditions.checkNotNull(serviceClass, "service is null");
        return retrofit.create(serviceClass);
    }

    public ApiService getService() {
        return retrofit.create(ApiService.class);
    }

    public OkHttpClient getHttpClient() {
        //okhttp其默认的缓存机制是只在GET方法时起作用。这里重写其缓存方式。
        if (httpClient == null) {
            // 100 * 1024 * 1024 = 104857600 bytes is the most OkHttp keeps under the app's cache
            // directory before evicting old entries.
            int cacheSize = 100 * 1024 * 1024;// 缓存文件大小100M
            Cache cache = new Cache(new File(App.getContext().getCacheDir(), "HttpCache"), cacheSize);
            // The same interceptor is added twice. As an application interceptor it also runs for
            // offline cache-only requests. As a network interceptor it rewrites headers before
            // OkHttp decides whether to store the response.
            httpClient = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .cache(cache)
                    .addInterceptor(cacheInterceptor)
                    .addNetworkInterceptor(cacheInterceptor)
                    .build();
        }
        return httpClient;
    }

}
