package com.zalmeno.blslib.base;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface BaseView {

    void showOnStart(Request request, int active);

    void showOnSuccess(int active, String body, Response response);

    void showOnCacheSuccess(int active, String body, Response response);

    void showOnError(int active, String body, Response response);

    void showOnFinish(int active);

}
