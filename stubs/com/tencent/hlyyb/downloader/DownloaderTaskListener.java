/* Stand-in for com.tencent.hlyyb.downloader.DownloaderTaskListener of Tencent's Halley downloader
 * (not available): a download task's events, on the main thread (*Mainloop) and on the task's event thread
 * (*Subloop). A listener overrides the events it needs. */
package com.tencent.hlyyb.downloader;

import com.tencent.hlyyb.downloader.e.DownloadTask;

public interface DownloaderTaskListener {

    default void onTaskPendingMainloop(DownloadTask task) {
    }

    default void onTaskStartedMainloop(DownloadTask task) {
    }

    /** The file's size is known. */
    default void onTaskDetectedMainloop(DownloadTask task) {
    }

    default void onTaskReceivedMainloop(DownloadTask task) {
    }

    default void onTaskPausedMainloop(DownloadTask task) {
    }

    default void onTaskFailedMainloop(DownloadTask task) {
    }

    default void onTaskCompletedMainloop(DownloadTask task) {
    }

    default void onTaskStartedSubloop(DownloadTask task) {
    }

    default void onTaskDetectedSubloop(DownloadTask task) {
    }

    default void onTaskReceivedSubloop(DownloadTask task) {
    }

    default void onTaskPausedSubloop(DownloadTask task) {
    }

    default void onTaskFailedSubloop(DownloadTask task) {
    }

    default void onTaskCompletedSubloop(DownloadTask task) {
    }
}
