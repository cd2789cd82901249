/*
 * Exercises the SDK's hot patch handling as initSelfUpdate starts it, against a fresh ShopServer
 * for each test. Outcomes are read from the StatsReporter log tag, the TMSDKPrefer shared
 * preferences, the patch file path and PatchManager's patchInfo. The tests cover a patch that
 * reaches loading, a server answer whose patch is not loaded, and the rollback of a patch recorded
 * as loaded.
 */
package com.tencent.tmselfupdatesdk.patch;

import static com.syrodex.bls.flowershop.AppTestBase.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tmassistantbase.common.SettingStore;
import com.tencent.tmassistantbase.jce.GetHotSdkUpdateResponse;
import com.tencent.tmselfupdatesdk.TMAssistantSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import shopserver.ShopServer;

/** The SDK's hot patch (PatchManager) as the SDK's initialisation takes it up, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HotPatchTest {
    private ShopServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }


    private static boolean reported(String event) {
        // The trailing space keeps one event name from matching a longer one that starts with it.
        return ShadowLog.getLogsForTag("StatsReporter").stream().anyMatch(log -> log.msg.startsWith(event + " "));
    }

    private void initSdk() {
        // No listeners are passed; only the patch handling started by initialisation is observed.
        TMAssistantSDK.get().initSelfUpdate(app, "990483", null, null, new Bundle());
    }

    @Test
    public void newerPatchIsDownloadedUnzippedAndCannotLoadOnAJvm() throws Exception {
        initSdk();
        // loading follows only a patch.dex with the md5 the server gave (else loadPatchFailWrongMd5)
        waitFor(() -> reported("loadPatchException"));
        // The patch had the expected md5, so the load was attempted and failed for another reason.
        assertFalse(reported("loadPatchFailWrongMd5"));
        // The md5 is stored in shared preferences even though the load failed.
        assertFalse(app.getSharedPreferences("TMSDKPrefer", 0).getString("key_patch_md5", "").isEmpty());
        // The failed patch file is not kept on disk.
        assertFalse(new File(PatchManager.getInstance().getPatchFilePath()).exists());
        // No patch counts as loaded after the failure.
        assertNull(PatchManager.getInstance().patchInfo);
    }

    @Test
    public void patchAnsweredWithoutMd5IsNotLoaded() throws Exception {
        // asked already today: initialising sends no request, the answer below is the only one
        app.getSharedPreferences("TMSDKPrefer", 0).edit()
                .putString("key_last_request_patch_day", PatchManager.getTodayDate())
                .putLong("key_last_request_patch_success_time", System.currentTimeMillis()).commit();
        initSdk();
        // Built by hand and handed straight to the callback, with no md5 given.
        GetHotSdkUpdateResponse answer = new GetHotSdkUpdateResponse();
        answer.patchUrl = server.url() + "/tmselfupdate/sdkpatch/tmselfupdate-3052-81.zip";
        answer.patchSdkVersion = 3052;
        answer.patchBuilderNum = 81;
        answer.netType = 7;
        new PatchUpdateCallback(PatchManager.getInstance()).onRequestSucceed(answer);
        // Waits for either report, so the wrong outcome also ends the wait and then fails the next
        // assertion.
        waitFor(() -> reported("loadPatchFailWrongMd5") || reported("loadPatchException"));
        assertFalse(reported("loadPatchException"));
        assertFalse(new File(PatchManager.getInstance().getPatchFilePath()).exists());
    }

    @Test
    public void rollbackRemovesThePatchInUseAndReloads() throws Exception {
        // a patch an earlier run loaded (no dex loads on a JVM): the build 3051-80, since withdrawn
        File dex = new File(app.getDir("tmsdkpatch", Context.MODE_PRIVATE), "patch.dex");
        // Four bytes, not a real dex; the test needs only a file that a rollback can delete.
        Files.write(dex.toPath(), new byte[]{'d', 'e', 'x', '\n'});
        PatchInfo loaded = new PatchInfo();
        loaded.patchPath = dex.getPath();
        loaded.sdkName = "selfUpdate-jce";
        loaded.sdkVersionName = "3.0.5.1";
        loaded.sdkVersionCode = 3051;
        loaded.sdkBuildNo = 80;
        // Set as if an earlier run had loaded this patch.
        PatchManager.getInstance().patchInfo = loaded;

        initSdk();
        // in use until the answer came: reported once today
        waitFor(() -> PatchManager.getTodayDate().equals(SettingStore.getInstance().getString("3051-80", "")));
        waitFor(() -> PatchManager.getInstance().patchInfo == null);
        // The rollback is marked on the same PatchInfo object the test set.
        assertTrue(loaded.isRolledBack);
        assertFalse(dex.exists());
    }
}
