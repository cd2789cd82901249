/* Stand-in for com.tencent.yybsdk.apkpatch.ApkPatchManager of Tencent's APK patch library (not available):
 * holds the patch settings ApkUpdateManager gives it. The patch engine that runs tasks is not here yet. */
package com.tencent.yybsdk.apkpatch;

import android.content.Context;

public class ApkPatchManager {
    private static ApkPatchManager instance;
    Context context;
    /** folder for the engine's temporary files */
    String patchParam;
    /** number of patch workers */
    int patchOption;
    boolean logEnabled;
    boolean logToFile;

    public static synchronized ApkPatchManager getInstance() {
        if (instance == null) {
            instance = new ApkPatchManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setPatchParam(String patchParam) {
        this.patchParam = patchParam;
    }

    public void setPatchOption(int patchOption) {
        this.patchOption = patchOption;
    }

    public void setLogEnabled(boolean logEnabled, boolean logToFile) {
        this.logEnabled = logEnabled;
        this.logToFile = logToFile;
    }

    public void startTask(ApkPatchTask task) {
        throw new UnsupportedOperationException("no APK patch engine yet: " + task.url);
    }
}
