/*
 * Callbacks a presenter uses to report one request's stages to a screen, each tagged with the
 * requestId the caller passed in.
 */
package com.zalmeno.blslib.base;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface BaseView {

    void showOnStart(Request<String, ? extends Request> request, int requestId);

    void showOnSuccess(int requestId, String body, Response<String> response);

    void showOnCacheSuccess(int requestId, String body, Response<String> response);

    void showOnError(int requestId, String body, Response<String> response);

    void showOnFinish(int requestId);

}
