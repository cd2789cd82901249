/* Stand-in for com.lzy.okgo.callback.StringCallback (OkGo 3.0.x, not served by Maven Central): the body as a String. */
package com.lzy.okgo.callback;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
