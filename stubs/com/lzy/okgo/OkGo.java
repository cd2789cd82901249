/* Stand-in for com.lzy.okgo.OkGo (OkGo 3.0.x, not served by Maven Central): entry point of the HTTP client,
 * real requests through OkHttp 3, the response cache kept in memory for the app given to init. */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private Map<String, Object> cache = new ConcurrentHashMap<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Starts with an empty cache for this app. */
    public OkGo init(Application app) {
        cache = new ConcurrentHashMap<>();
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Map<String, Object> getCache() {
        return cache;
    }
}
