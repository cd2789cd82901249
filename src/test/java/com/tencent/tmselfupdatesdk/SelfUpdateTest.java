package com.tencent.tmselfupdatesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.tencent.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;
import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import shopserver.ShopServer;
import shopserver.UpdateExchanges;

/** The self-update SDK driven as MainActivity drives it, against the update exchanges of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ShopServer server;
    private Application app;
    private PackageInfo installed;
    private String apkMd5;
    private final Map<String, Integer> dataOffsets = new LinkedHashMap<>();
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
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
        app = RuntimeEnvironment.getApplication();
        installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.applicationInfo.sourceDir = writeApk().getPath();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A small zip as the installed APK; notes its data offsets and the md5 of all before its central directory. */
    private File writeApk() throws Exception {
        File file = folder.newFile("installed.apk");
        byte[] dex = new byte[400];
        new Random().nextBytes(dex);
        try (FileOutputStream out = new FileOutputStream(file); ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String name : new String[]{"AndroidManifest.xml", "classes.dex"}) {
                dataOffsets.put(name, (int) out.getChannel().position() + 30 + name.length());
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.equals("classes.dex") ? dex : "<manifest/>".getBytes("UTF-8"));
                zip.closeEntry();
            }
            zip.flush();
            byte[] beforeCentralDirectory = Arrays.copyOf(Files.readAllBytes(file.toPath()),
                    (int) out.getChannel().position());
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(beforeCentralDirectory)) {
                hex.append(String.format("%02x", b));
            }
            apkMd5 = hex.toString();
        }
        return file;
    }

    private static <T> T await(Supplier<T> result) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        T value;
        while ((value = result.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value;
    }

    /**
     * What the server recorded for the installed APK. An upload that an earlier check left pending (its server
     * gone) goes first, so this checks again until it is this APK's turn, as the app's next start would.
     */
    private JsonObject awaitUpload() throws InterruptedException {
        long[] nextCheck = {System.currentTimeMillis() + 2000};
        return await(() -> {
            if (System.currentTimeMillis() > nextCheck[0]) {
                nextCheck[0] += 2000;
                TMAssistantSDK.get().checkSelfUpdate();
            }
            return UpdateExchanges.uploads().stream()
                    .filter(upload -> apkMd5.equals(upload.get("manifestMd5").getAsString())).findFirst().orElse(null);
        });
    }

    /** MainActivity.initData's calls; the update info the listener receives. */
    private TMSelfUpdateUpdateInfo checkSelfUpdate() throws InterruptedException {
        Bundle params = new Bundle();
        params.putString("scene", "FOO");
        TMAssistantSDK.get().initSelfUpdate(app, "990483", selfUpdateListener, yybListener, params);
        TMAssistantSDK.get().initTMAssistantCallYYBApi(app);
        TMAssistantSDK.get().registerCallYYBListener(callYybListener);
        TMAssistantSDK.get().checkSelfUpdate();
        return await(() -> received.isEmpty() ? null : received.get(0));
    }

    @Test
    public void newerReleaseIsUpdatedThroughTheAppStorePage() throws Exception {
        TMSelfUpdateUpdateInfo info = checkSelfUpdate();
        assertEquals(0, info.getStatus());
        assertEquals(1, info.getUpdateMethod());
        assertEquals(1, TMAssistantSDK.get().checkYYBInstallState());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.tencent.android.qqdownloader";
        store.setLongVersionCode(8000000);
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(app.getPackageManager()).installPackage(store);
        assertEquals(0, TMAssistantSDK.get().checkYYBInstallState());

        TMAssistantCallYYBParamStruct callYYBParam = new TMAssistantCallYYBParamStruct();
        callYYBParam.taskPackageName = "com.syrodex.bls.flowershop";
        TMAssistantSDK.get().startToYYBDownloadTaskList(app, callYYBParam, true, true, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.android.qqdownloader", intent.getPackage());
        assertEquals("market://details?id=com.syrodex.bls.flowershop", intent.getDataString());
        awaitUpload();
    }

    @Test
    public void latestReleaseInstalledGivesNoUpdate() throws Exception {
        installed.setLongVersionCode(2);
        TMSelfUpdateUpdateInfo info = checkSelfUpdate();
        assertEquals(0, info.getStatus());
        assertEquals(0, info.getUpdateMethod());
        awaitUpload();
    }

    @Test
    public void unreachableServerFailsTheCheck() throws Exception {
        server.stop();
        assertEquals(1, checkSelfUpdate().getStatus());
    }

    @Test
    public void unknownApkIsUploadedEntryByEntry() throws Exception {
        checkSelfUpdate();
        JsonObject upload = awaitUpload();
        assertEquals("com.syrodex.bls.flowershop", upload.get("packageName").getAsString());
        JsonObject fileInfos = upload.getAsJsonObject("fileInfos");
        assertEquals(dataOffsets.keySet(), fileInfos.keySet());
        for (String name : dataOffsets.keySet()) {
            assertEquals(name, (int) dataOffsets.get(name), fileInfos.getAsJsonObject(name).get("offset").getAsInt());
        }
    }
}
