/* Stand-in for com.tencent.yybsdk.apkpatch.ApkPatchManager of Tencent's APK patch library (not available):
 * holds the patch settings ApkUpdateManager gives it and runs each task as an ApkPatchSession on its workers. */
package com.tencent.yybsdk.apkpatch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.yybsdk.apkpatch.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApkPatchManager {
    private static ApkPatchManager instance;
    Context context;
    /** folder for the engine's temporary files */
    String patchParam;
    /** number of patch workers */
    int patchOption;
    private ExecutorService workers;

    public static synchronized ApkPatchManager getInstance() {
        if (instance == null) {
            instance = new ApkPatchManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        Constants.statB33 = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Constants.statB2 = info.versionCode;
            Constants.statB3 = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setPatchParam(String patchParam) {
        this.patchParam = patchParam;
    }

    public void setPatchOption(int patchOption) {
        this.patchOption = patchOption;
    }

    public void setLogEnabled(boolean logEnabled, boolean logToFile) {
        Logger.DEBUG = logEnabled;
        Logger.logDir = logToFile ? patchParam : null;
    }

    /** Runs the task on a worker; the session reports its result through StatisticsReporter. */
    public synchronized ApkPatchSession startTask(ApkPatchTask task) {
        if (workers == null) {
            workers = Executors.newFixedThreadPool(Math.max(1, patchOption), runnable -> {
                Thread thread = new Thread(runnable, "apkpatch");
                thread.setDaemon(true);
                return thread;
            });
        }
        ApkPatchSession session = new ApkPatchSession(task, new PatchConfig(task, patchParam));
        workers.execute(session);
        return session;
    }
}
