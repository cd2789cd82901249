/*
 * Runs as a task that sends a "patchDailyUsed" stat for one patch's SDK version and build number.
 * The day last reported is kept in SettingStore under the key from PatchManager.buildVersionKey.
 * Callers must pass the day in one consistent string form, because only an exact match suppresses
 * the report.
 */
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.common.SettingStore;
import com.tencent.tmselfupdatesdk.util.StatsReporter;

class PatchDailyReporter implements Runnable {
    final PatchManager patchManager;
    final String currentDay;
    final PatchInfo patchInfo;
    final String reportParam;

    PatchDailyReporter(PatchManager patchManager, String currentDay, PatchInfo patchInfo, String reportParam) {
        this.patchManager = patchManager;
        this.currentDay = currentDay;
        this.patchInfo = patchInfo;
        this.reportParam = reportParam;
    }

    @Override
    public void run() {
        // Report patch usage at most once per stored day value for this patch version
        String savedDay = SettingStore.getInstance().getString(this.patchManager.buildVersionKey(this.patchInfo.sdkVersionCode, this.patchInfo.sdkBuildNo), "");
        // A report is sent for any day string other than the stored one, including the empty
        // default for a version never reported. The day is stored before the report is sent, so a
        // second run with the same day sends nothing.
        if (!this.currentDay.equals(savedDay)) {
            SettingStore.getInstance().setString(this.patchManager.buildVersionKey(this.patchInfo.sdkVersionCode, this.patchInfo.sdkBuildNo), this.currentDay);
            StatsReporter.report("patchDailyUsed", true, this.patchManager.buildVersionKey(this.patchInfo.sdkVersionCode, this.patchInfo.sdkBuildNo), this.reportParam);
        }
    }
}
