/* Stand-in for com.lzy.okgo.request.base.Request (OkGo 3.0.x, not served by Maven Central): the builder shared by
 * GET and POST; execute runs the call on OkHttp's threads and the callbacks on the main thread:
 * onStart, [onCacheSuccess], onSuccess or onError, onFinish. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    public Request(String url) {
        this.url = url;
        this.cacheKey = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // The cache here is an in-memory map, which is empty again after the process restarts or
        // init is called, whereas OkGo keeps cached answers in a database.
        Map<String, Object> cache = OkGo.getInstance().getCache();
        boolean useCache = cacheMode != CacheMode.NO_CACHE;
        main.post(() -> callback.onStart(this));
        Object cached = cache.get(cacheKey);
        if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST && cached != null) {
            main.post(() -> callback.onCacheSuccess(Response.success(true, (T) cached)));
        }
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest().newBuilder().tag(tag).build());
        } catch (RuntimeException e) {
            deliver(main, callback, Response.error(e));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, Response.error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (response.isSuccessful()) {
                        T body = callback.convertResponse(response);
                        if (useCache && body != null) {
                            cache.put(cacheKey, body);
                        }
                        result = Response.success(false, body);
                    } else {
                        result = Response.error(new IOException("HTTP " + response.code() + " " + response.message()));
                    }
                } catch (Throwable e) {
                    result = Response.error(e);
                } finally {
                    response.close();
                }
                deliver(main, callback, result);
            }
        });
    }

    private void deliver(Handler main, Callback<T> callback, Response<T> result) {
        main.post(() -> {
            if (result.getException() == null) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
            callback.onFinish();
        });
    }
}
