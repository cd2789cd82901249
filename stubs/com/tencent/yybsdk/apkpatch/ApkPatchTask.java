/* Stand-in for com.tencent.yybsdk.apkpatch.ApkPatchTask of Tencent's APK patch library (not available):
 * old APK + patch = new APK, as ApkUpdateManager.patchApk describes it. */
package com.tencent.yybsdk.apkpatch;

import android.os.Bundle;

import com.tencent.yybsdk.apkpatch.source.PatchFileSource;

public class ApkPatchTask {
    final String url;
    final String oldApkPath;
    final PatchFileSource source;
    final String newApkPath;
    final int algorithm;
    final Bundle extras;

    public ApkPatchTask(String url, String oldApkPath, PatchFileSource source, String newApkPath, int algorithm,
                        Bundle extras) {
        this.url = url;
        this.oldApkPath = oldApkPath;
        this.source = source;
        this.newApkPath = newApkPath;
        this.algorithm = algorithm;
        this.extras = extras;
    }
}
