/*
 * Runs the SDK's download client under Robolectric against a ShopServer started for each test and
 * stopped after it. The tests cover three cases: the store APK fetched and handed to the package
 * installer, a download that fails once the server is stopped, and a file cut off midway that a
 * second request resumes with a Range header. Listener callbacks land in plain lists, and each
 * test reads those lists after waitFor has seen the state it expects.
 */
package com.tencent.tmselfupdatesdk;

import static com.syrodex.bls.flowershop.AppTestBase.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.tmassistantbase.util.GlobalUtil;
import com.tencent.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;
import com.tencent.tmselfupdatesdk.download.SelfUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import shopserver.ShopServer;
import shopserver.UpdateExchanges;

/** The SDK download client (TMSDKDownload on the Halley downloader files) against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkDownloadTest {
    /**
     * Started afresh in setUp, so the test that stops it early leaves the next test a running
     * server.
     */
    private ShopServer server;
    private Application app;
    /**
     * Every state passed to onDownloadYYBStateChanged, in arrival order, whatever the URL.
     */
    private final List<Integer> states = new ArrayList<>();
    /**
     * One {received, total} pair per progress callback; missingStoreIsDownloadedAndInstalled reads
     * only the last pair.
     */
    private final List<long[]> progress = new ArrayList<>();

    /**
     * Records state and progress for the assertions and ignores onCheckDownloadYYBState.
     */
    private final YYBDownloadListener yybListener = new YYBDownloadListener() {
        @Override
        public void onDownloadYYBStateChanged(String url, int state, int errorCode, String message) {
            states.add(state);
        }

        @Override
        public void onDownloadYYBProgressChanged(String url, long receiveDataLen, long totalDataLen) {
            progress.add(new long[]{receiveDataLen, totalDataLen});
        }

        @Override
        public void onCheckDownloadYYBState(String url, int state, long receiveDataLen, long totalDataLen) {
        }
    };

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
        // shop.server is a JVM-wide property, so each setUp sets it again to this test's server
        // address.
        System.setProperty("shop.server", server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }


    /** MainActivity's update through the app store, here with the store not installed. */
    private void updateThroughTheStore() {
        // No self-update listener is passed; only the store download's callbacks are of interest
        // here.
        TMAssistantSDK.get().initSelfUpdate(app, "990483", null, yybListener, new Bundle());
        TMAssistantCallYYBParamStruct param = new TMAssistantCallYYBParamStruct();
        param.taskPackageName = "com.syrodex.bls.flowershop";
        // The package manager has no store package here, so the test expects this call to download
        // the store APK and report through yybListener.
        TMAssistantSDK.get().startToYYBDownloadTaskList(app, param, true, true, 1);
    }

    @Test
    public void missingStoreIsDownloadedAndInstalled() throws Exception {
        // Fetches the APK straight from the server first, to have the exact bytes the SDK should
        // end up saving.
        byte[] apk;
        try (InputStream in = new URL(server.url() + "/downcenter/a/50801").openStream()) {
            apk = in.readAllBytes();
        }
        updateThroughTheStore();
        waitFor(() -> states.contains(4));
        // The final progress report must be complete: for an n-byte APK it reads {n, n}.
        assertArrayEquals(new long[]{apk.length, apk.length}, progress.get(progress.size() - 1));
        // The install request is an activity intent, which Robolectric records instead of
        // starting.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's file URI must name the downloaded file, and that file must match the direct
        // fetch byte for byte.
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(install.getData().getPath())));

        // Announces the store package as added, as the system would after installing. The SDK's
        // response is seen only through the EventReporter log tag.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.tencent.android.qqdownloader")));
        waitFor(() -> ShadowLog.getLogsForTag("EventReporter").stream()
                .anyMatch(log -> log.msg.startsWith("AllInstallSuccess")));
    }

    @Test
    public void storeDownloadFromAnUnreachableServerFails() throws Exception {
        // Stopped before the SDK runs, so the download has nothing to connect to.
        server.stop();
        updateThroughTheStore();
        waitFor(() -> states.contains(5));
        assertFalse(states.contains(4));
        // The failed download must start no install activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void interruptedDownloadResumesFromTheSavedBlocks() throws Exception {
        // Random content means the resumed file can only match if the two parts were joined at the
        // right place.
        byte[] data = new byte[20000];
        new Random().nextBytes(data);
        List<String> ranges = new ArrayList<>();
        // ranges gets each request's Range header, null when there is none. A request without
        // Range is cut short, and a request with one gets UpdateExchanges.sendFile.
        server.context("/cut/file.bin", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            if (range == null) {
                // the connection breaks off after 12000 bytes
                ex.sendResponseHeaders(200, data.length);
                ex.getResponseBody().write(data, 0, 12000);
                ex.getResponseBody().flush();
            } else {
                UpdateExchanges.sendFile(ex, "application/octet-stream", data);
            }
        });
        String url = server.url() + "/cut/file.bin";
        List<Integer> fileStates = new ArrayList<>();
        IDownloadStateListener listener = new IDownloadStateListener() {
            @Override
            public void onDownloadSDKServiceInvalid() {
            }

            @Override
            public void onDownloadStateChanged(String stateUrl, int state, int errorCode, String errorMsg) {
                // Filters on this test's URL so that states of any other task of the shared
                // manager are left out.
                if (url.equals(stateUrl)) {
                    fileStates.add(state);
                }
            }

            @Override
            public void onDownloadProgressChanged(String stateUrl, long receiveDataLen, long totalDataLen) {
            }
        };
        // No initSelfUpdate runs in this test, so the context is set by hand before the manager is
        // used.
        GlobalUtil.getInstance().setContext(app);
        SelfUpdateManager manager = SelfUpdateManager.getInstance();
        // The first attempt ends in state 5 after the short body.
        manager.downloadNormalFile(url, "file.bin", listener);
        waitFor(() -> fileStates.contains(5));
        // The same URL and file name again, which should continue from the 12000 saved bytes
        // instead of starting over.
        manager.downloadNormalFile(url, "file.bin", listener);
        waitFor(() -> fileStates.contains(4));
        // Exactly two requests: the first without Range, the second for the last 8000 bytes, 12000
        // through 19999 inclusive of the 20000.
        assertEquals(Arrays.asList(null, "bytes=12000-19999"), ranges);
        // The saved path comes from the patch client's task state for this URL, and that file must
        // hold all 20000 bytes in order.
        assertArrayEquals(data, Files.readAllBytes(Paths.get(manager.getPatchClient(null).getDownloadTaskState(url).mSavePath)));
    }
}
