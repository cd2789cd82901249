/* Stand-in for com.tencent.tmselfupdatesdk.download.YybInstallListener of Tencent's self-update SDK
 * (not available): when the app store gets installed, reports it (InstallReportTask) on the worker thread. */
package com.tencent.tmselfupdatesdk.download;

import android.os.Handler;

import com.tencent.tmassistantbase.common.PackageInstallCallback;
import com.tencent.tmassistantbase.util.WorkerThread;

class YybInstallListener implements PackageInstallCallback {
    final SelfUpdateManager manager;

    YybInstallListener(SelfUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPackageInstalled(String packageName) {
        if ("com.tencent.android.qqdownloader".equals(packageName)) {
            new Handler(WorkerThread.getInstance().getLooper()).post(new InstallReportTask(this));
        }
    }
}
