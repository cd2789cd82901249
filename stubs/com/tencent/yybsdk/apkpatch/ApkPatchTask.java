/* Stand-in for com.tencent.yybsdk.apkpatch.ApkPatchTask of Tencent's APK patch library (not available):
 * old APK + patch = new APK, as ApkUpdateManager.patchApk describes it, with the statistics request it is
 * reported under (null: a new task id). */
package com.tencent.yybsdk.apkpatch;

import com.tencent.yybsdk.apkpatch.report.TaskRequest;
import com.tencent.yybsdk.apkpatch.source.PatchFileSource;

public class ApkPatchTask {
    final String url;
    final String oldApkPath;
    final PatchFileSource source;
    final String newApkPath;
    final int algorithm;
    final TaskRequest request;

    public ApkPatchTask(String url, String oldApkPath, PatchFileSource source, String newApkPath, int algorithm,
                        TaskRequest request) {
        this.url = url;
        this.oldApkPath = oldApkPath;
        this.source = source;
        this.newApkPath = newApkPath;
        this.algorithm = algorithm;
        this.request = request;
    }
}
