/* Stand-in for com.tencent.yybsdk.apkpatch.PatchConfig of Tencent's APK patch library (not available): the
 * files of one patch task. The new APK is written in the temporary folder and moved into place when complete. */
package com.tencent.yybsdk.apkpatch;

import java.io.File;

public class PatchConfig {
    private final ApkPatchTask task;
    private final String outputFilePath;

    PatchConfig(ApkPatchTask task, String tempDir) {
        this.task = task;
        this.outputFilePath = new File(tempDir, new File(task.newApkPath).getName() + ".tmp").getPath();
    }

    public String getPatchFilePath() {
        return task.source.getPatchPath();
    }

    public String getOutputFilePath() {
        return outputFilePath;
    }

    /** the old APK */
    public String getStreamPath() {
        return task.oldApkPath;
    }

    public String getLazyStreamPath() {
        return task.oldApkPath;
    }
}
