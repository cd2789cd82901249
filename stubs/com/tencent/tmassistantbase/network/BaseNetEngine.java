/* Stand-in for com.tencent.tmassistantbase.network.BaseNetEngine of Tencent's self-update SDK (not available):
 * posts an encoded request to the update server, here the shop server stand-in at the "shop.server" setting,
 * and hands the answer to onFinish (errCode 0 when the server answered, else the HTTP status or -1). */
package com.tencent.tmassistantbase.network;

import com.tencent.tmassistantbase.util.TMLog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseNetEngine {
    private static final OkHttpClient client = new OkHttpClient();

    protected void sendRequest(byte[] data) {
        String url = System.getProperty("shop.server", "http://127.0.0.1:8022") + "/tmselfupdate";
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data)).build();
        byte[] answer = null;
        int errCode;
        try (Response response = client.newCall(request).execute()) {
            errCode = response.isSuccessful() ? 0 : response.code();
            if (response.isSuccessful()) {
                answer = response.body().bytes();
            }
        } catch (IOException e) {
            TMLog.e("BaseNetEngine", "request to " + url + " failed", e);
            errCode = -1;
        }
        onFinish(data, answer, errCode);
    }

    protected abstract void onFinish(byte[] sendData, byte[] respData, int errCode);
}
