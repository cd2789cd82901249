/* Stand-in for com.tencent.tmdownloader.sdkdownload.TMSDKDownload, Tencent's SDK download client (not
 * available), loaded by name by SelfUpdateManager. It downloads files over HTTP into the app's "tmassistant"
 * folder with the Halley downloader's DownloadTask (an interrupted download resumes), and tells each client
 * key's IDownloadStateListener on the main thread: states 1 waiting, 2 downloading, 3 paused, 4 succeeded,
 * 5 failed, and the progress. */
package com.tencent.tmdownloader.sdkdownload;

import android.content.Context;
import android.os.Bundle;

import com.tencent.hlyyb.downloader.DownloaderTaskListener;
import com.tencent.hlyyb.downloader.DownloaderTaskStatus;
import com.tencent.hlyyb.downloader.e.DownloadTask;
import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.client.sdk.api.SdkDownloadClient;
import com.tencent.tmassistantbase.util.FileUtil;
import com.tencent.tmselfupdatesdk.IDownloadStateListener;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TMSDKDownload extends SdkDownloadClient {
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_SUCCEED = 4;
    public static final int STATE_FAILED = 5;
    public static final int STATE_DELETED = 6;
    /** the state of each DownloaderTaskStatus, in its order */
    private static final int[] STATES = {STATE_WAITING, STATE_DOWNLOADING, STATE_PAUSED, STATE_DOWNLOADING,
            STATE_SUCCEED, STATE_FAILED, STATE_DELETED};
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private static TMSDKDownload instance;
    private Context context;
    private final Map<String, IDownloadStateListener> listeners = new ConcurrentHashMap<>();
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static synchronized TMSDKDownload get() {
        if (instance == null) {
            instance = new TMSDKDownload();
        }
        return instance;
    }

    @Override
    public void initDownloaderInternal(Context context, String clientKey) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void registerDownloadStateListenerInternal(String clientKey, IDownloadStateListener listener) {
        if (listener != null) {
            listeners.put(clientKey, listener);
        }
    }

    @Override
    public TMAssistantDownloadTaskInfo getDownloadTaskStateInternal(String clientKey, String url) {
        return getDownloadTaskState(url);
    }

    /** The last download of the URL, or null when there was none. */
    @Override
    public TMAssistantDownloadTaskInfo getDownloadTaskState(String url) {
        DownloadTask task = tasks.get(url);
        if (task == null) {
            return null;
        }
        TMAssistantDownloadTaskInfo info = new TMAssistantDownloadTaskInfo();
        info.mSavePath = task.file.getPath();
        info.mState = task.isComplete() ? STATE_SUCCEED : STATES[task.getStatus().ordinal()];
        info.mReceiveDataLen = task.getReceived();
        info.mTotalDataLen = task.getTotal();
        return info;
    }

    /**
     * Downloads the URL into fileName (by default the URL's file name, ".apk" added for an APK).
     *
     * @return 4 when the file has been downloaded before, else 0 (the states follow)
     */
    @Override
    public synchronized int startDownloadTaskInternal(String clientKey, String url, String contentType,
                                                      String fileName, Bundle extras) {
        DownloadTask task = tasks.get(url);
        DownloaderTaskStatus status = task == null ? null : task.getStatus();
        if ((status == DownloaderTaskStatus.PENDING || status == DownloaderTaskStatus.STARTED
                || status == DownloaderTaskStatus.DOWNLOADING) && !task.isComplete()) {
            return 0; // being downloaded
        }
        String name = fileName;
        if (name == null) {
            name = FileUtil.getFileNameFromUrl(url);
            name += APK_TYPE.equals(contentType) && !name.endsWith(".apk") ? ".apk" : "";
        }
        task = new DownloadTask(url, new File(new File(context.getFilesDir(), "tmassistant"), name));
        tasks.put(url, task);
        if (task.isComplete()) {
            return STATE_SUCCEED;
        }
        task.addListener(new ClientListener(clientKey));
        task.start();
        return 0;
    }

    /** Hands a task's main-thread events to the listener of the client key that started it. */
    private class ClientListener implements DownloaderTaskListener {
        private final String clientKey;

        ClientListener(String clientKey) {
            this.clientKey = clientKey;
        }

        private void state(DownloadTask task, int state, int errorCode, String errorMsg) {
            IDownloadStateListener listener = listeners.get(clientKey);
            if (listener != null) {
                listener.onDownloadStateChanged(task.url, state, errorCode, errorMsg);
            }
        }

        @Override
        public void onTaskPendingMainloop(DownloadTask task) {
            state(task, STATE_WAITING, 0, "");
        }

        @Override
        public void onTaskStartedMainloop(DownloadTask task) {
            state(task, STATE_DOWNLOADING, 0, "");
        }

        @Override
        public void onTaskReceivedMainloop(DownloadTask task) {
            IDownloadStateListener listener = listeners.get(clientKey);
            if (listener != null) {
                listener.onDownloadProgressChanged(task.url, task.getReceived(), task.getTotal());
            }
        }

        @Override
        public void onTaskFailedMainloop(DownloadTask task) {
            state(task, STATE_FAILED, task.errorCode, task.errorMsg);
        }

        @Override
        public void onTaskCompletedMainloop(DownloadTask task) {
            state(task, STATE_SUCCEED, 0, "");
        }
    }
}
