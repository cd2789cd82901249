/*
 * Bridges views and BaseImpl: each request method merges the given parameter sets into one
 * HttpParams, sends a GET or a POST, and relays every OkGo callback to the view together with the
 * caller's requestId, so one view can tell concurrent requests apart. The view is held until
 * onDestroy clears it, and each callback checks for null, so responses that arrive after
 * destruction are dropped.
 */
package com.zalmeno.blslib.base;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class BasePresenter {

    /**
     * Null after onDestroy.
     */
    private BaseView baseView;

    public BasePresenter(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * Get请求方式
     */
    public void requestStrData(int requestId, String url, CacheMode cacheMode, HttpParams... params) {
        // Parameter sets are put into one object in order; with no varargs an empty HttpParams is
        // still built, so the params handed on are never null.
        HttpParams httpParams = new HttpParams();
        for (HttpParams param : params) {
            httpParams.put(param);
        }
        BaseImpl.getInstance().getStrData(url, httpParams, cacheMode, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (baseView != null) {
                    baseView.showOnStart(request, requestId);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (baseView != null) {
                    baseView.showOnSuccess(requestId, response.body(), response);
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                // A cache hit is reported twice: first as showOnSuccess through onSuccess, then as
                // showOnCacheSuccess, so a view that handles both sees the same cached body in
                // each.
                onSuccess(response);
                if (baseView != null) {
                    baseView.showOnCacheSuccess(requestId, response.body(), response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (baseView != null) {
                    baseView.showOnError(requestId, response.body(), response);
                }
            }

            @Override
            public void onFinish() {
                // onFinish follows both success and error, so views use showOnFinish for cleanup
                // such as hiding the loading dialog.
                super.onFinish();
                if (baseView != null) {
                    baseView.showOnFinish(requestId);
                }
            }
        });
    }

    /**
     * Post请求方式
     */
    public void requestStrData_post(int requestId, String url, CacheMode cacheMode, HttpParams... params) {
        // Same merging and callback relay as the GET method; only the transport differs, going
        // through postStrData.
        HttpParams httpParams = new HttpParams();
        for (HttpParams param : params) {
            httpParams.put(param);
        }
        BaseImpl.getInstance().postStrData(url, httpParams, cacheMode, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (baseView != null) {
                    baseView.showOnStart(request, requestId);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (baseView != null) {
                    baseView.showOnSuccess(requestId, response.body(), response);
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
                if (baseView != null) {
                    baseView.showOnCacheSuccess(requestId, response.body(), response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (baseView != null) {
                    baseView.showOnError(requestId, response.body(), response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (baseView != null) {
                    baseView.showOnFinish(requestId);
                }
            }
        });
    }

    public void onDestroy() {
        // Clearing the reference turns pending callbacks into no-ops, and the presenter no longer
        // holds the view.
        if (baseView != null) {
            baseView = null;
        }
    }

}
