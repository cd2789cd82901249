/* Stand-in for com.tencent.tmselfupdatesdk.download.PreDownloadYybTask of Tencent's self-update SDK
 * (not available): downloads the app store's APK through the SDK download client (when that module is
 * present), installing it afterwards when asked to; an APK downloaded before goes on at once. */
package com.tencent.tmselfupdatesdk.download;

import android.os.Bundle;

import com.tencent.tmassistantbase.client.sdk.api.SdkDownloadClient;

class PreDownloadYybTask implements Runnable {
    final SelfUpdateManager manager;
    final boolean installAfterDownload;

    PreDownloadYybTask(SelfUpdateManager manager, boolean installAfterDownload) {
        this.manager = manager;
        this.installAfterDownload = installAfterDownload;
    }

    @Override
    public void run() {
        manager.installAfterDownload = installAfterDownload;
        SdkDownloadClient client = manager.getSdkDownloadClient();
        if (client != null && client.startDownloadTaskInternal("selfUpdateSDK_client_yybupdate", manager.yybUrl,
                "application/vnd.android.package-archive", null, new Bundle()) == 4) {
            new YybDownloadStateListener(manager).onDownloadStateChanged(manager.yybUrl, 4, 0, "");
        }
    }
}
