/*
 * Checks ApkUpdateManager's patch task with a patch that cannot be applied, reading the outcome
 * from the TMUpdateSDKTaskInfo events. It also checks that EventTimer adds a step's time across
 * reads and restarts, and that ApkZipUtils' entry readers release the APK file. The tests run
 * under Robolectric and need no server.
 */
package com.tencent.yybsdk.apkpatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrodex.bls.flowershop.AppTestBase;
import com.tencent.beacon.event.UserAction;
import com.tencent.tmselfupdatesdk.download.ApkUpdateManager;
import com.tencent.tmselfupdatesdk.model.TMAppUpdateInfo;
import com.tencent.yybsdk.apkpatch.report.EventTimer;
import com.tencent.yybsdk.apkpatch.util.ApkZipUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * ApkUpdateManager's patch task with a patch that can't be applied (SelfUpdateTest applies a good one), the timing
 * of its steps, and the APK entry readers of the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkPatchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void corruptPatchIsReportedAsFailed() throws Exception {
        // The manager needs the application before it can run a patch task.
        ApkUpdateManager.getInstance().init(RuntimeEnvironment.getApplication());
        File oldApk = folder.newFile("old.apk");
        // An old APK with one entry of 2000 zero bytes, for the patch to be applied against.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(oldApk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[2000]);
        }
        File patchFile = folder.newFile("broken.patch");
        // a new APK's cut-EOCD md5, then a bsdiff patch cut short after its magic
        Files.write(patchFile.toPath(), "0123456789abcdef0123456789abcdefBSDIFF40".getBytes(StandardCharsets.US_ASCII));
        File out = new File(folder.getRoot(), "new.apk");
        TMAppUpdateInfo info = new TMAppUpdateInfo();
        // The report for this task is matched on this path under B37.
        info.updateDownloadUrl = patchFile.getPath();
        info.patchAlgorithm = 2;

        // Patches the given file directly, without looking up an installed package as
        // patchInstalledApk does.
        ApkUpdateManager.getInstance().patchApk(oldApk.getPath(), patchFile.getPath(), out.getPath(), info);
        Supplier<Map<String, String>> report = () -> UserAction.events("TMUpdateSDKTaskInfo").stream()
                .filter(params -> patchFile.getPath().equals(params.get("B37"))).findFirst().orElse(null);
        // The task runs asynchronously; its report is the signal that it finished.
        AppTestBase.waitFor(() -> report.get() != null);
        assertEquals("1", report.get().get("B31"));
        assertEquals("-1", report.get().get("B25"));
        assertNull(report.get().get("B49"));
        // A failed patch leaves no output file behind.
        assertFalse(out.exists());
    }

    @Test
    public void stepTimeIsCountedOnceAcrossReadsAndRestarts() throws Exception {
        EventTimer timer = new EventTimer();
        long begin = System.currentTimeMillis();
        // Starts step 1, reads it mid-run and stops it, each after about 100 ms.
        timer.start(1);
        Thread.sleep(100);
        // A read in the middle must neither stop nor reset the running step.
        timer.getTimer(1);
        Thread.sleep(100);
        timer.stop(1);
        long firstRun = timer.getTimer(1).getCostTime();
        // The first run can't exceed the wall time since begin, about 200 ms, so no part of it was
        // counted twice.
        assertTrue(firstRun + " ms", firstRun <= System.currentTimeMillis() - begin);

        Thread.sleep(100);
        long restart = System.currentTimeMillis();
        // Restarting the same step adds to its earlier time. With firstRun 200 and 150 ms more,
        // total is about 350, so the difference is over 100 but no more than the time since
        // restart.
        timer.start(1);
        Thread.sleep(150);
        long total = timer.getTimer(1).getCostTime();
        assertTrue(firstRun + " then " + total + " ms", total - firstRun > 100
                && total - firstRun <= System.currentTimeMillis() - restart);
    }

    @Test
    public void entryReadersLeaveTheApkClosed() throws Exception {
        File apk = folder.newFile("installed.apk");
        byte[] dex = new byte[2000];
        new Random().nextBytes(dex);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(dex);
        }
        // One entry, classes.dex, is counted by each reader.
        assertEquals(1, ApkZipUtils.getEntryMd5s(apk.getPath()).size());
        assertEquals(1, ApkZipUtils.getEntryDataOffsets(apk.getPath()).size());
        // each file this process holds open is a link in /proc/self/fd
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            // A descriptor link resolving to the APK means a reader left it open; links that can't
            // be read, such as one closed while the list is walked, count as no match.
            assertFalse(fds.anyMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(apk.toPath());
                } catch (Exception e) {
                    return false;
                }
            }));
        }
    }
}
