/* Stand-in for com.lzy.okgo.callback.Callback (OkGo 3.0.x, not served by Maven Central): the request callbacks,
 * all called on the main thread; convertResponse turns the OkHttp answer into T on the network thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Unlike OkGo, there are no uploadProgress or downloadProgress callbacks.
 */
public abstract class Callback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
