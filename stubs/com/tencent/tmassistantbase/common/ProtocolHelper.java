/* Stand-in for com.tencent.tmassistantbase.common.ProtocolHelper of Tencent's self-update SDK (not available):
 * wraps a request body with its command and encodes it; decodes answers. Plain JSON here, not Tencent's JCE:
 * a request is {"head":{"cmd":...},"body":{...}}, an answer {"ret":0,"body":{...}}. */
package com.tencent.tmassistantbase.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qq.taf.jce.JceStruct;
import com.tencent.tmassistantbase.jce.Request;
import com.tencent.tmassistantbase.jce.Response;

import java.nio.charset.StandardCharsets;

public class ProtocolHelper {
    private static final Gson gson = new Gson();

    /** The command is the body's name without "Request", e.g. CheckAppUpdateRequest → CheckAppUpdate. */
    public static Request buildRequest(JceStruct body) {
        Request request = new Request();
        request.head.cmd = body.getClass().getSimpleName().replaceFirst("Request$", "");
        request.body = body;
        return request;
    }

    public static byte[] encodeRequest(Request request) {
        return gson.toJson(request).getBytes(StandardCharsets.UTF_8);
    }

    public static Response decodeResponse(byte[] data) {
        try {
            JsonObject json = new JsonParser().parse(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
            Response response = new Response();
            response.ret = json.get("ret").getAsInt();
            JsonElement body = json.get("body");
            response.body = body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
            return response;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T extends JceStruct> T decodeBody(byte[] body, Class<T> type) {
        try {
            return gson.fromJson(new String(body, StandardCharsets.UTF_8), type);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
