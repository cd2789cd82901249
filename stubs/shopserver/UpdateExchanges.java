/*
 * Stand-in for Tencent's self-update server, the server of the update check of the SDK under com.tencent
 * (part of the shop server stand-in). One path, /tmselfupdate, takes the SDK's plain JSON requests
 * ({"head":{"cmd":...},"body":{...}}, see com.tencent.tmassistantbase.common.ProtocolHelper) and answers
 * {"ret":0,"body":{...}}:
 * - CheckAppUpdate: for each installed app it knows (the shop app), no update, a full update, or a patch
 *   update when it has a patch from the installed APK's cut-EOCD md5; an md5 it does not know asks for the
 *   APK's file info (needUploadApkInfo);
 * - UploadApkInfo: records the APK file info it receives (uploads()) and knows that md5 from then on.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UpdateExchanges {

    /* The latest release of the shop app. */
    static final String PACKAGE = "com.syrodex.bls.flowershop";
    static final long APK_ID = 10002;
    static final int VERSION_CODE = 2;
    static final String VERSION_NAME = "1.1";
    static final long FILE_SIZE = 9437184;
    static final String APK_PATH = "/tmselfupdate/apk/flowershop-1.1.apk";
    static final String NEW_FEATURE = "1. 新增特价商品专区\n2. 优化购物车和下单流程\n3. 修复已知问题";
    /** Patches to the latest release by the cut-EOCD md5 of the APK they apply to (the 1.0 release): path, size. */
    static final Map<String, Object[]> PATCHES = Map.of("5d41c9a3e07f2b6a8c14f09d3b7e6a21",
            new Object[]{"/tmselfupdate/patch/flowershop-1.0-1.1.patch", 1258291L});

    private static final Set<String> knownMd5s = new HashSet<>(PATCHES.keySet());
    private static final List<JsonObject> uploads = new ArrayList<>();

    /** The APK file info (ApkFileInfo as JSON) received so far. */
    public static synchronized List<JsonObject> uploads() {
        return new ArrayList<>(uploads);
    }

    public static void register(HttpServer server) {
        server.createContext("/tmselfupdate", UpdateExchanges::handle);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            JsonObject request = new JsonParser()
                    .parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String cmd = request.getAsJsonObject("head").get("cmd").getAsString();
            JsonObject body = request.getAsJsonObject("body");
            JsonObject answer = new JsonObject();
            answer.addProperty("ret", 0);
            if ("CheckAppUpdate".equals(cmd)) {
                answer.add("body", checkAppUpdate(body, "http://" + ex.getRequestHeaders().getFirst("Host")));
            } else if ("UploadApkInfo".equals(cmd)) {
                answer.add("body", uploadApkInfo(body));
            } else {
                send(ex, 404, "no such command: " + cmd);
                return;
            }
            send(ex, 200, answer.toString());
        } catch (RuntimeException e) {
            send(ex, 400, "bad request: " + e);
        } finally {
            ex.close();
        }
    }

    private static JsonObject checkAppUpdate(JsonObject body, String base) {
        JsonArray list = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("appInfoForUpdateList")) {
            JsonObject app = element.getAsJsonObject();
            if (!PACKAGE.equals(string(app, "packageName"))) {
                continue;
            }
            String md5 = string(app, "cutEocdMd5");
            Object[] patch = md5 == null ? null : PATCHES.get(md5);
            int method = app.get("versionCode").getAsInt() >= VERSION_CODE ? 0 : patch != null ? 2 : 1;
            JsonObject info = new JsonObject();
            info.addProperty("packageName", PACKAGE);
            info.addProperty("apkId", APK_ID);
            info.addProperty("updateMethod", method);
            info.addProperty("versionCode", VERSION_CODE);
            info.addProperty("versionName", VERSION_NAME);
            info.addProperty("newFeature", NEW_FEATURE);
            info.addProperty("fileSize", FILE_SIZE);
            info.addProperty("url", base + APK_PATH);
            if (method == 2) {
                info.addProperty("diffUrl", base + patch[0]);
                info.addProperty("diffFileSize", (Long) patch[1]);
            }
            synchronized (UpdateExchanges.class) {
                info.addProperty("needUploadApkInfo", md5 != null && !md5.isEmpty() && !knownMd5s.contains(md5));
            }
            list.add(info);
        }
        JsonObject answer = new JsonObject();
        answer.add("appUpdateInfoList", list);
        return answer;
    }

    private static JsonObject uploadApkInfo(JsonObject body) {
        JsonArray packageNames = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("apkFileInfoList")) {
            JsonObject apk = element.getAsJsonObject();
            synchronized (UpdateExchanges.class) {
                uploads.add(apk);
                knownMd5s.add(string(apk, "manifestMd5"));
            }
            packageNames.add(string(apk, "packageName"));
        }
        JsonObject answer = new JsonObject();
        answer.add("packageNames", packageNames);
        return answer;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8"
                : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
