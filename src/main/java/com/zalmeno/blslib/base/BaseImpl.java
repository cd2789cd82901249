/*
 * Process-wide helper that builds and fires OkGo string requests, lazily created through
 * getInstance. Each method derives a cache key from the URL plus the parameters' text form, tags
 * the request with the URL and hands the results to the supplied callback.
 */
package com.zalmeno.blslib.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

public class BaseImpl {

    private volatile static BaseImpl instance;

    public static BaseImpl getInstance() {
        if (instance == null) {
            synchronized (BaseImpl.class) {
                instance = new BaseImpl();
            }
        }
        return instance;
    }

    /**
     * Get请求方式
     */
    public void getStrData(String url, HttpParams params, CacheMode cacheMode, StringCallback callback) {
        // With null params the key is the bare URL; otherwise the params string is appended, so
        // the same URL with different params is cached separately.
        String cacheKey;
        if (params == null) {
            cacheKey = url;
        } else {
            cacheKey = url + params.toString();
        }
        OkGo.<String>get(url).tag(url)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .params(params)
                .execute(callback);
    }

    /**
     * Post请求方式
     */
    public void postStrData(String url, HttpParams params, CacheMode cacheMode, StringCallback callback) {
        String cacheKey;
        if (params == null) {
            cacheKey = url;
        } else {
            cacheKey = url + params.toString();
        }
        // Forces a multipart form body.
        OkGo.<String>post(url).isMultipart(true).tag(url)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .params(params)
                .execute(callback);
    }

}
