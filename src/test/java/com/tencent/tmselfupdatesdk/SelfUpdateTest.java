/*
 * Drives the self-update SDK the way MainActivity does, against the server from AppTestBase.
 * Robolectric's package manager entry for this app is pointed at a small zip written fresh for
 * each test. Update info comes back through selfUpdateListener into received. The file data the
 * check uploads about the installed APK is found by awaitUpload in UpdateExchanges.uploads(),
 * matched on the md5 that writeApk computed. The four tests cover an update through the store
 * page, a patch built from the installed APK and applied, no update for the newest version, and a
 * failed check when the server's port is closed.
 */
package com.tencent.tmselfupdatesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.ui.activity.main.MainActivity;
import com.tencent.beacon.event.UserAction;
import com.tencent.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;
import com.tencent.tmselfupdatesdk.download.ApkUpdateManager;
import com.tencent.tmselfupdatesdk.download.SelfUpdateManager;
import com.tencent.tmselfupdatesdk.model.TMAppUpdateInfo;
import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import shopserver.UpdateExchanges;

/** The self-update SDK driven as MainActivity drives it, against the update exchanges of the server stand-in. */
public class SelfUpdateTest extends AppTestBase {
    /**
     * Holds installed.apk, the patch and the patched APK; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    /**
     * The package manager's own mutable record for this app, so the sourceDir and version code set
     * on it are what the SDK reads.
     */
    private PackageInfo installed;
    /**
     * Lowercase hex md5 of the installed zip up to its central directory. Uploads are matched on
     * it under manifestMd5.
     */
    private String apkMd5;
    /**
     * Entry name to the offset of its data in the zip, kept in write order, for comparison with
     * the offsets an upload reports.
     */
    private final Map<String, Integer> dataOffsets = new LinkedHashMap<>();
    /**
     * Each update info the listener received; the tests read only the first.
     */
    private final List<TMSelfUpdateUpdateInfo> received = new ArrayList<>();

    private final ITMSelfUpdateListener selfUpdateListener = new ITMSelfUpdateListener() {
        @Override
        public void onUpdateInfoReceived(TMSelfUpdateUpdateInfo info) {
            received.add(info);
        }

        @Override
        public void onDownloadAppStateChanged(int state, int errorCode, String message) {
        }

        @Override
        public void onDownloadAppProgressChanged(long receiveDataLen, long totalDataLen) {
        }
    };

    /**
     * Empty listeners, passed only because initSelfUpdate and registerCallYYBListener take one.
     */
    private final YYBDownloadListener yybListener = new YYBDownloadListener() {
        @Override
        public void onDownloadYYBStateChanged(String url, int state, int errorCode, String message) {
        }

        @Override
        public void onDownloadYYBProgressChanged(String url, long receiveDataLen, long totalDataLen) {
        }

        @Override
        public void onCheckDownloadYYBState(String url, int state, long receiveDataLen, long totalDataLen) {
        }
    };

    private final ITMAssistantCallBackListener callYybListener = new ITMAssistantCallBackListener() {
        @Override
        public void OnQQDownloaderInvalid() {
        }

        @Override
        public void OnDownloadTaskStateChanged(TMAssistantCallYYBParamStruct taskParam, int state, int errorCode,
                                               String message) {
        }

        @Override
        public void OnDownloadTaskProgressChanged(TMAssistantCallYYBParamStruct taskParam, long receiveDataLen,
                                                  long totalDataLen) {
        }

        @Override
        public void OnServiceFree() {
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Points the installed app at this test's zip, so every test starts from an APK with a new
        // md5.
        installed.applicationInfo.sourceDir = writeApk().getPath();
    }

    /** A small zip as the installed APK; notes its data offsets and the md5 of all before its central directory. */
    private File writeApk() throws Exception {
        File file = folder.newFile("installed.apk");
        // Random dex bytes give each test's zip a different md5, so awaitUpload cannot pick an
        // upload left by an earlier test.
        byte[] dex = new byte[400];
        new Random().nextBytes(dex);
        try (FileOutputStream out = new FileOutputStream(file); ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String name : new String[]{"AndroidManifest.xml", "classes.dex"}) {
                // Data follows the 30-byte fixed local header and the name. AndroidManifest.xml,
                // written at position 0, has its data at 30 + 19 = 49. The channel position is
                // exact because ZipOutputStream writes straight into the unbuffered
                // FileOutputStream.
                dataOffsets.put(name, (int) out.getChannel().position() + 30 + name.length());
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.equals("classes.dex") ? dex : "<manifest/>".getBytes("UTF-8"));
                zip.closeEntry();
            }
            // After the flush every entry is in the file. The central directory is written only
            // when the stream closes, so the current position is where it will begin.
            zip.flush();
            // The md5 covers exactly the bytes up to that position, the local headers and data of
            // both entries.
            byte[] beforeCentralDirectory = Arrays.copyOf(Files.readAllBytes(file.toPath()),
                    (int) out.getChannel().position());
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(beforeCentralDirectory)) {
                // Two lowercase hex digits per byte, 32 characters in all.
                hex.append(String.format("%02x", b));
            }
            apkMd5 = hex.toString();
        }
        return file;
    }

    /**
     * What the server recorded for the installed APK. An upload that an earlier check left pending (its server
     * gone) goes first, so this checks again until it is this APK's turn, as the app's next start would.
     */
    private JsonObject awaitUpload() {
        // One-element arrays let the lambda update them. The first extra check comes after 2 s,
        // then one every 2 s while no matching upload is found.
        long[] nextCheck = {System.currentTimeMillis() + 2000};
        JsonObject[] upload = new JsonObject[1];
        waitFor(() -> {
            if (System.currentTimeMillis() > nextCheck[0]) {
                nextCheck[0] += 2000;
                // A repeated check gives the SDK the chance to send the next upload it still
                // holds.
                TMAssistantSDK.get().checkSelfUpdate();
            }
            // Uploads from other APKs are skipped by comparing manifestMd5 with this test's
            // apkMd5.
            upload[0] = UpdateExchanges.uploads().stream()
                    .filter(each -> apkMd5.equals(each.get("manifestMd5").getAsString())).findFirst().orElse(null);
            return upload[0] != null;
        });
        return upload[0];
    }

    /** The file at the address the update info names (as MainActivity logs it) under this name. */
    private static byte[] fetch(String info, String name) throws Exception {
        // Finds ", name=value" in the info text; ", url=ADDR," yields ADDR. The leading ", " keeps
        // url from matching inside ", diffUrl=".
        Matcher url = Pattern.compile(", " + name + "=([^,}]+)").matcher(info);
        // The whole info text becomes the failure message when the name is absent.
        assertTrue(info, url.find());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url.group(1)).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** MainActivity.initData's calls; the update info the listener receives. */
    private TMSelfUpdateUpdateInfo checkSelfUpdate() {
        // The scene value is passed to initSelfUpdate in its Bundle.
        Bundle params = new Bundle();
        params.putString("scene", "FOO");
        TMAssistantSDK.get().initSelfUpdate(app, "990483", selfUpdateListener, yybListener, params);
        TMAssistantSDK.get().initTMAssistantCallYYBApi(app);
        TMAssistantSDK.get().registerCallYYBListener(callYybListener);
        TMAssistantSDK.get().checkSelfUpdate();
        // The result arrives asynchronously through selfUpdateListener, so this waits for the
        // first info.
        waitFor(() -> !received.isEmpty());
        return received.get(0);
    }

    @Test
    public void newerReleaseIsUpdatedThroughTheAppStorePage() throws Exception {
        TMSelfUpdateUpdateInfo info = checkSelfUpdate();
        // Status 0 with update method 1 is the outcome this test expects for a newer release.
        assertEquals(0, info.getStatus());
        assertEquals(1, info.getUpdateMethod());
        // With no store package installed the install state reads 1; after the package below is
        // installed it reads 0.
        assertEquals(1, TMAssistantSDK.get().checkYYBInstallState());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.tencent.android.qqdownloader";
        // A store package with version code 8000000, registered in Robolectric's package manager
        // only, without any code.
        store.setLongVersionCode(8000000);
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(app.getPackageManager()).installPackage(store);
        assertEquals(0, TMAssistantSDK.get().checkYYBInstallState());

        TMAssistantCallYYBParamStruct callYYBParam = new TMAssistantCallYYBParamStruct();
        callYYBParam.taskPackageName = "com.syrodex.bls.flowershop";
        // The same call as in SdkDownloadTest, but with the store present it opens the store
        // instead of downloading it.
        TMAssistantSDK.get().startToYYBDownloadTaskList(app, callYYBParam, true, true, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.android.qqdownloader", intent.getPackage());
        assertEquals("market://details?id=com.syrodex.bls.flowershop", intent.getDataString());
        // The store path still uploads this APK's data, which must name this package and report
        // every entry of the zip.
        JsonObject upload = awaitUpload();
        assertEquals("com.syrodex.bls.flowershop", upload.get("packageName").getAsString());
        JsonObject fileInfos = upload.getAsJsonObject("fileInfos");
        assertEquals(dataOffsets.keySet(), fileInfos.keySet());
        for (String name : dataOffsets.keySet()) {
            // Each reported offset must equal the one writeApk computed, for example 49 for
            // AndroidManifest.xml.
            assertEquals(name, (int) dataOffsets.get(name), fileInfos.getAsJsonObject(name).get("offset").getAsInt());
        }
    }

    @Test
    public void olderReleaseTheServerHasIsUpdatedByPatch() throws Exception {
        // Gives the server the installed zip as an older release, so the info then names both a
        // full release (url) and a patch (diffUrl).
        UpdateExchanges.addOlderRelease(new File(installed.applicationInfo.sourceDir));
        // MainActivity's own setup runs the check; this listener lets the test read the info it
        // gets.
        SelfUpdateManager.getInstance().registerListener(selfUpdateListener);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The toast marks that MainActivity has handled the update info.
        waitFor(() -> "省流量更新".equals(ShadowToast.getTextOfLatestToast()));

        // The info's toString is the text MainActivity logs, from which fetch reads the addresses.
        String info = received.get(0).toString();
        byte[] release = fetch(info, "url");
        byte[] patch = fetch(info, "diffUrl");
        // The sizes in the info must equal the byte counts actually downloaded from each address.
        assertTrue(info, info.contains(", fileSize=" + release.length + ",")
                && info.contains(", diffFileSize=" + patch.length + ","));
        File patchFile = folder.newFile("update.patch");
        Files.write(patchFile.toPath(), patch);
        File newApk = new File(folder.getRoot(), "new.apk");
        TMAppUpdateInfo updateInfo = new TMAppUpdateInfo();
        // The report for this task is found by this path under B37, as in ApkPatchTest.
        updateInfo.updateDownloadUrl = patchFile.getPath();
        updateInfo.patchAlgorithm = 2;
        // Applies the downloaded patch to the installed APK, the zip this test wrote, and writes
        // the result to newApk; the call must return 0.
        assertEquals(0, ApkUpdateManager.getInstance().patchInstalledApk(app.getPackageName(), patchFile.getPath(),
                newApk.getPath(), updateInfo));
        waitFor(() -> UserAction.events("TMUpdateSDKTaskInfo").stream()
                .anyMatch(report -> patchFile.getPath().equals(report.get("B37")) && "1".equals(report.get("B49"))));
        // The patched APK must equal the full release byte for byte.
        assertArrayEquals(release, Files.readAllBytes(newApk.toPath()));
    }

    @Test
    public void latestReleaseInstalledGivesNoUpdate() throws Exception {
        // Version code 2 makes the installed app the latest release for this check.
        installed.setLongVersionCode(2);
        TMSelfUpdateUpdateInfo info = checkSelfUpdate();
        assertEquals(0, info.getStatus());
        assertEquals(0, info.getUpdateMethod());
        // Even with no update the check still uploads this APK's data.
        awaitUpload();
    }

    @Test
    public void unreachableServerFailsTheCheck() throws Exception {
        // The socket is bound and then closed at the end of the try, so nothing listens on its
        // port afterwards.
        try (ServerSocket closed = new ServerSocket(0)) {
            // Swaps only the trailing port: host:8080 becomes host:N, where N is the closed port.
            System.setProperty("shop.server", server.url().replaceFirst(":\\d+$", ":" + closed.getLocalPort()));
        }
        // Status 1 is what a check that cannot reach its server gives.
        assertEquals(1, checkSelfUpdate().getStatus());
    }
}
