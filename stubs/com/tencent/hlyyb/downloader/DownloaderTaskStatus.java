/* Stand-in for com.tencent.hlyyb.downloader.DownloaderTaskStatus of Tencent's Halley downloader
 * (not available): the status of a download task. */
package com.tencent.hlyyb.downloader;

public enum DownloaderTaskStatus {
    PENDING, STARTED, PAUSED, DOWNLOADING, COMPLETE, FAILED, DELETED
}
