package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.common.SettingsStore;
import com.tencent.tmselfupdatesdk.util.ReportUtil;

class PatchDailyReporter implements Runnable {
    final PatchManager patchManager;
    final String currentDay;
    final PatchInfo patchInfo;
    final String reportParam;

    PatchDailyReporter(PatchManager patchManager, String str, PatchInfo patchInfo, String str2) {
        this.patchManager = patchManager;
        this.currentDay = str;
        this.patchInfo = patchInfo;
        this.reportParam = str2;
    }

    @Override
    public void run() {
        // Report patch usage at most once per stored day value for this patch version
        String savedDay = SettingsStore.getInstance().getString(this.patchManager.buildVersionKey(this.patchInfo.sdkVersion, this.patchInfo.builderNum), "");
        if (!this.currentDay.equals(savedDay)) {
            SettingsStore.getInstance().putString(this.patchManager.buildVersionKey(this.patchInfo.sdkVersion, this.patchInfo.builderNum), this.currentDay);
            ReportUtil.report("patchDailyUsed", true, this.patchManager.buildVersionKey(this.patchInfo.sdkVersion, this.patchInfo.builderNum), this.reportParam);
        }
    }
}
