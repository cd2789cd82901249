/*
 * Stand-in for Tencent's self-update server, the server of the update check of the SDK under com.tencent
 * (part of the shop server stand-in). One path, /tmselfupdate, takes the SDK's plain JSON requests
 * ({"head":{"cmd":...},"body":{...}}, see com.tencent.tmassistantbase.common.ProtocolHelper) and answers
 * {"ret":0,"body":{...}}:
 * - CheckAppUpdate: for each installed app it knows (the shop app), no update, a full update, or a patch
 *   update when it has a patch from the installed APK's cut-EOCD md5 (see addOlderRelease); an md5 it does not
 *   know asks for the APK's file info (needUploadApkInfo);
 * - UploadApkInfo: records the APK file info it receives (uploads()) and knows that md5 from then on;
 * - GetHotSdkUpdate: from the SDK version in the head's sdkInfo, a rollback when that patch build has been
 *   withdrawn, the SDK's newest patch when the SDK is older, else no patch.
 * It also serves the latest release (built from flowershop/AndroidManifest.xml by the Maven build), the patches
 * to it, the SDK patch zip (a patch.dex) and, at the app store's download address, the store's APK (built from
 * qqdownloader/AndroidManifest.xml), all honouring Range requests.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.yybsdk.apkpatch.util.ApkZipUtils;

import org.apache.commons.compress.compressors.CompressorException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.sigpipe.jbsdiff.Diff;
import io.sigpipe.jbsdiff.InvalidHeaderException;

public class UpdateExchanges {

    /* The latest release of the shop app. */
    static final String PACKAGE = "com.syrodex.bls.flowershop";
    static final long APK_ID = 10002;
    static final int VERSION_CODE = 2;
    static final String VERSION_NAME = "1.1";
    static final String APK_NAME = "flowershop-1.1.apk";
    static final String APK_PATH = "/tmselfupdate/apk/" + APK_NAME;
    static final String NEW_FEATURE = "1. 新增特价商品专区\n2. 优化购物车和下单流程\n3. 修复已知问题";
    /** where the patch to the latest release from the APK of a cut-EOCD md5 is, after this path */
    static final String PATCH_PATH = "/tmselfupdate/patch/";

    /* The SDK's hot patch (the SDK built into the app is 3050 build 78), and withdrawn patch builds. */
    static final int SDK_PATCH_VERSION = 3052;
    static final int SDK_PATCH_BUILD = 81;
    static final String SDK_PATCH_PATH = "/tmselfupdate/sdkpatch/tmselfupdate-3052-81.zip";
    /** the networks besides Wi-Fi the patch may be downloaded on: 2G, 3G and 4G */
    static final long SDK_PATCH_NET_TYPE = 7;
    static final Set<String> WITHDRAWN_SDK_PATCHES = Set.of("3051-80");
    /** The app store's download address (SelfUpdateManager's yybUrl). */
    static final String STORE_APK_PATH = "/downcenter/a/50801";

    private static final Map<String, byte[]> apks = new HashMap<>();
    private static byte[] sdkPatchZip;
    private static String sdkPatchDexMd5;

    /** Patches to the latest release by the cut-EOCD md5 of the APK they apply to. */
    private static final Map<String, byte[]> patches = new HashMap<>();
    private static final Set<String> knownMd5s = new HashSet<>();
    private static final List<JsonObject> uploads = new ArrayList<>();

    /** The APK file info (ApkFileInfo as JSON) received so far. */
    public static synchronized List<JsonObject> uploads() {
        return new ArrayList<>(uploads);
    }

    /**
     * Takes an older release of the app (no store of releases exists here): makes the patch from it to the latest
     * release, the latest release's cut-EOCD md5 then a bsdiff patch as the APK patch engine reads it, and offers
     * it to an installed APK of that older release's cut-EOCD md5.
     */
    public static void addOlderRelease(File apk) throws IOException {
        File latest = File.createTempFile("flowershop-1.1", ".apk");
        try {
            Files.write(latest.toPath(), apk(APK_NAME));
            ByteArrayOutputStream patch = new ByteArrayOutputStream();
            patch.write(ApkZipUtils.readBeforeSigningBlock(latest.getPath()).getBytes(StandardCharsets.US_ASCII));
            Diff.diff(Files.readAllBytes(apk.toPath()), apk(APK_NAME), patch);
            String md5 = ApkZipUtils.readBeforeSigningBlock(apk.getPath());
            synchronized (UpdateExchanges.class) {
                patches.put(md5, patch.toByteArray());
                knownMd5s.add(md5);
            }
        } catch (CompressorException | InvalidHeaderException e) {
            throw new IOException(e);
        } finally {
            latest.delete();
        }
    }

    public static void register(HttpServer server) {
        server.createContext("/tmselfupdate", UpdateExchanges::handle);
        server.createContext(APK_PATH, ex -> {
            try {
                sendFile(ex, "application/vnd.android.package-archive", apk(APK_NAME));
            } finally {
                ex.close();
            }
        });
        server.createContext(PATCH_PATH, ex -> {
            try {
                byte[] patch;
                synchronized (UpdateExchanges.class) {
                    patch = patches.get(ex.getRequestURI().getPath().substring(PATCH_PATH.length()));
                }
                if (patch == null) {
                    send(ex, 404, "no such patch");
                } else {
                    sendFile(ex, "application/octet-stream", patch);
                }
            } finally {
                ex.close();
            }
        });
        server.createContext(SDK_PATCH_PATH, ex -> {
            try {
                sendFile(ex, "application/zip", sdkPatchZip());
            } finally {
                ex.close();
            }
        });
        server.createContext(STORE_APK_PATH, ex -> {
            try {
                sendFile(ex, "application/vnd.android.package-archive", apk("qqdownloader.apk"));
            } finally {
                ex.close();
            }
        });
    }

    /** Sends the bytes, or the part a "Range: bytes=first-[last]" header asks for (206; 416 when out of range). */
    public static void sendFile(HttpExchange ex, String type, byte[] data) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        long from = 0;
        long to = data.length - 1;
        if (range != null) {
            // Only the single form "bytes=first-[last]" is read here, so a suffix range such as
            // "bytes=-500", a range list or any other form is answered 416. In HTTP, "bytes=-500"
            // asks for the last 500 bytes, and a server may instead ignore a Range header it does
            // not support and send the whole file with 200.
            Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
            from = m.matches() ? Long.parseLong(m.group(1)) : data.length;
            to = m.matches() && !m.group(2).isEmpty() ? Math.min(to, Long.parseLong(m.group(2))) : to;
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(range != null ? 206 : 200, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data, (int) from, (int) (to - from + 1));
        }
    }

    /** An APK the build made beside this class: qqdownloader.apk (the store), flowershop-1.1.apk (the release). */
    static synchronized byte[] apk(String name) throws IOException {
        byte[] apk = apks.get(name);
        if (apk == null) {
            try (InputStream in = UpdateExchanges.class.getResourceAsStream(name)) {
                if (in == null) {
                    throw new FileNotFoundException(name + " (made by mvn generate-sources)");
                }
                apk = in.readAllBytes();
            }
            apks.put(name, apk);
        }
        return apk;
    }

    /** The patch zip: a patch.dex of dex-headed bytes (no dex the JVM could load exists here). */
    static synchronized byte[] sdkPatchZip() {
        if (sdkPatchZip == null) {
            byte[] dex = new byte[4096];
            new Random(SDK_PATCH_VERSION * 1000L + SDK_PATCH_BUILD).nextBytes(dex);
            System.arraycopy("dex\n035\0".getBytes(StandardCharsets.US_ASCII), 0, dex, 0, 8);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("patch.dex"));
                zip.write(dex);
                zip.closeEntry();
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(dex)) {
                    hex.append(String.format("%02x", b));
                }
                sdkPatchDexMd5 = hex.toString();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            sdkPatchZip = bytes.toByteArray();
        }
        return sdkPatchZip;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            JsonObject request = new JsonParser()
                    .parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject head = request.getAsJsonObject("head");
            String cmd = head.get("cmd").getAsString();
            JsonObject body = request.getAsJsonObject("body");
            JsonObject answer = new JsonObject();
            answer.addProperty("ret", 0);
            if ("CheckAppUpdate".equals(cmd)) {
                answer.add("body", checkAppUpdate(body, "http://" + ex.getRequestHeaders().getFirst("Host")));
            } else if ("UploadApkInfo".equals(cmd)) {
                answer.add("body", uploadApkInfo(body));
            } else if ("GetHotSdkUpdate".equals(cmd)) {
                answer.add("body", getHotSdkUpdate(head.getAsJsonObject("sdkInfo"),
                        "http://" + ex.getRequestHeaders().getFirst("Host")));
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

    private static JsonObject checkAppUpdate(JsonObject body, String base) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("appInfoForUpdateList")) {
            JsonObject app = element.getAsJsonObject();
            if (!PACKAGE.equals(string(app, "packageName"))) {
                continue;
            }
            String md5 = string(app, "cutEocdMd5");
            byte[] patch;
            synchronized (UpdateExchanges.class) {
                patch = md5 == null ? null : patches.get(md5);
            }
            int method = app.get("versionCode").getAsInt() >= VERSION_CODE ? 0 : patch != null ? 2 : 1;
            JsonObject info = new JsonObject();
            info.addProperty("packageName", PACKAGE);
            info.addProperty("apkId", APK_ID);
            info.addProperty("updateMethod", method);
            info.addProperty("versionCode", VERSION_CODE);
            info.addProperty("versionName", VERSION_NAME);
            info.addProperty("newFeature", NEW_FEATURE);
            info.addProperty("fileSize", apk(APK_NAME).length);
            info.addProperty("url", base + APK_PATH);
            if (method == 2) {
                info.addProperty("diffUrl", base + PATCH_PATH + md5);
                info.addProperty("diffFileSize", patch.length);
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

    private static JsonObject getHotSdkUpdate(JsonObject sdkInfo, String base) {
        int versionCode = sdkInfo.get("versionCode").getAsInt();
        JsonObject answer = new JsonObject();
        if (WITHDRAWN_SDK_PATCHES.contains(versionCode + "-" + string(sdkInfo, "builderNum"))) {
            answer.addProperty("ret", 1);
        } else if (versionCode < SDK_PATCH_VERSION) {
            answer.addProperty("ret", 0);
            answer.addProperty("patchUrl", base + SDK_PATCH_PATH);
            answer.addProperty("patchSdkVersion", SDK_PATCH_VERSION);
            answer.addProperty("patchBuilderNum", SDK_PATCH_BUILD);
            answer.addProperty("patchSize", sdkPatchZip().length);
            answer.addProperty("netType", SDK_PATCH_NET_TYPE);
            answer.addProperty("patchMD5", sdkPatchDexMd5);
        } else {
            answer.addProperty("ret", 2);
        }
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
