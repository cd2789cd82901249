/* Stand-in for com.tencent.hlyyb.downloader.c.TaskCallbackHub of Tencent's Halley downloader (not available):
 * the downloader's global listener, told of every task's events before the task's own listeners. No download
 * statistics service exists here, so it logs how each task goes. */
package com.tencent.hlyyb.downloader.c;

import android.util.Log;

import com.tencent.hlyyb.downloader.DownloaderTaskListener;
import com.tencent.hlyyb.downloader.e.DownloadTask;

public class TaskCallbackHub implements DownloaderTaskListener {
    private static final String TAG = "HalleyDownloader";
    private static TaskCallbackHub instance;

    public static synchronized TaskCallbackHub getInstance() {
        if (instance == null) {
            instance = new TaskCallbackHub();
        }
        return instance;
    }

    @Override
    public void onTaskStartedSubloop(DownloadTask task) {
        Log.i(TAG, "started " + task.url + " from " + task.getReceived() + " bytes");
    }

    @Override
    public void onTaskDetectedSubloop(DownloadTask task) {
        Log.i(TAG, "size of " + task.url + ": " + task.getTotal() + " bytes");
    }

    @Override
    public void onTaskPausedSubloop(DownloadTask task) {
        Log.i(TAG, "paused " + task.url + " at " + task.getReceived() + " bytes");
    }

    @Override
    public void onTaskFailedSubloop(DownloadTask task) {
        Log.i(TAG, "failed " + task.url + " at " + task.getReceived() + " bytes: " + task.errorCode + " "
                + task.errorMsg);
    }

    @Override
    public void onTaskCompletedSubloop(DownloadTask task) {
        Log.i(TAG, "completed " + task.url + " into " + task.file);
    }
}
