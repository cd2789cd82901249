package com.zalmeno.blslib.base;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface BaseView {

    void showOnStart(Request<String, ? extends Request> request, int active);

    void showOnSuccess(int active, String body, Response<String> response);

    void showOnCacheSuccess(int active, String body, Response<String> response);

    void showOnError(int active, String body, Response<String> response);

    void showOnFinish(int active);

}
