package com.tencent.yybsdk.apkpatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.tencent.beacon.event.UserAction;
import com.tencent.tmselfupdatesdk.download.ApkUpdateManager;
import com.tencent.tmselfupdatesdk.model.TMAppUpdateInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.sigpipe.jbsdiff.Diff;

/** ApkUpdateManager's patch tasks: old APK + patch = new APK, reported through StatisticsReporter. */
@RunWith(RobolectricTestRunner.class)
public class ApkPatchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Random random = new Random();
    private File oldApk;
    private byte[] newApk;
    private byte[] patch;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApkUpdateManager.getInstance().init(app);
        byte[] dex = new byte[2000];
        random.nextBytes(dex);
        oldApk = folder.newFile("old.apk");
        Files.write(oldApk.toPath(), zip("1.0", dex));
        dex[700] ^= 1;
        newApk = zip("1.1", dex);
        ByteArrayOutputStream patchStream = new ByteArrayOutputStream();
        // The server's patch: the new APK's md5 up to its central directory, then the bsdiff patch.
        int centralDirectory = ByteBuffer.wrap(newApk).order(ByteOrder.LITTLE_ENDIAN).getInt(newApk.length - 6);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Arrays.copyOf(newApk, centralDirectory))) {
            md5.append(String.format("%02x", b));
        }
        patchStream.write(md5.toString().getBytes("US-ASCII"));
        Diff.diff(Files.readAllBytes(oldApk.toPath()), newApk, patchStream);
        patch = patchStream.toByteArray();
    }

    /** A zip as an APK; its last entry leaves over 256 bytes after its local header. */
    private static byte[] zip(String version, byte[] dex) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest versionName=\"" + version + "\"/>").getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(dex);
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> awaitReport(String url) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            for (Map<String, String> params : UserAction.events("TMUpdateSDKTaskInfo")) {
                if (url.equals(params.get("B37"))) {
                    return params;
                }
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    private TMAppUpdateInfo updateInfo(String url) {
        TMAppUpdateInfo info = new TMAppUpdateInfo();
        info.updateDownloadUrl = url;
        info.patchAlgorithm = 2;
        return info;
    }

    @Test
    public void patchOfTheInstalledApkGivesTheNewApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.sourceDir = oldApk.getPath();
        File patchFile = folder.newFile("1.0-1.1.patch");
        Files.write(patchFile.toPath(), patch);
        File out = new File(folder.getRoot(), "new.apk");
        String url = "http://127.0.0.1/patch/" + random.nextLong();

        assertEquals(0, ApkUpdateManager.getInstance().patchInstalledApk(app.getPackageName(), patchFile.getPath(),
                out.getPath(), updateInfo(url)));
        Map<String, String> report = awaitReport(url);
        assertEquals("0", report.get("B31"));
        assertEquals("1", report.get("B49"));
        assertArrayEquals(newApk, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void corruptPatchIsReportedAsFailed() throws Exception {
        File patchFile = folder.newFile("broken.patch");
        Files.write(patchFile.toPath(), Arrays.copyOf(patch, patch.length / 2));
        File out = new File(folder.getRoot(), "new.apk");
        String url = "http://127.0.0.1/patch/" + random.nextLong();

        ApkUpdateManager.getInstance().patchApk(oldApk.getPath(), patchFile.getPath(), out.getPath(),
                updateInfo(url));
        Map<String, String> report = awaitReport(url);
        assertEquals("1", report.get("B31"));
        assertEquals("-1", report.get("B25"));
        assertNull(report.get("B49"));
        assertFalse(out.exists());
    }
}
