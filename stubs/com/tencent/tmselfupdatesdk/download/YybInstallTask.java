/* Stand-in for com.tencent.tmselfupdatesdk.download.YybInstallTask of Tencent's self-update SDK
 * (not available): installs the downloaded app store APK, run on the worker thread. */
package com.tencent.tmselfupdatesdk.download;

class YybInstallTask implements Runnable {
    final SelfUpdateManager manager;

    YybInstallTask(SelfUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.installDownloadedYyb();
    }
}
