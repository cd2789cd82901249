package com.tencent.tmselfupdatesdk.patch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tmassistantbase.common.SdkConfig;
import com.tencent.tmassistantbase.common.SettingStore;
import com.tencent.tmassistantbase.jce.GetHotSdkUpdateResponse;
import com.tencent.tmassistantbase.network.NetworkUtil;
import com.tencent.tmassistantbase.util.FileUtil;
import com.tencent.tmassistantbase.util.GlobalUtil;
import com.tencent.tmassistantbase.util.LogUtil;
import com.tencent.tmselfupdatesdk.IDownloadStateListener;
import com.tencent.tmselfupdatesdk.util.ReflectUtil;
import com.tencent.tmselfupdatesdk.util.StatsReporter;
import com.tencent.yybsdk.apkpatch.util.FileHelper;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Singleton that decides which hot-loaded SDK patch the host uses, loads a downloaded dex patch
 * through a DexClassLoader, and throttles update checks against a server. getPatchInfo is the
 * entry point: it stores the context that every path, preference and loader helper dereferences,
 * so it must run before them with a non-null context. It then loads the local patch if none is
 * held, drops a patch flagged as exceptioned or rolled back, and may start a PatchRequestTask
 * thread. Loading checks the file's MD5 against the value saved in the "TMSDKPrefer" preferences,
 * and the volatile loading flag keeps loads from overlapping. Server replies are handled by
 * PatchUpdateCallback, which writes this object's shared fields.
 */
public class PatchManager {
    Context context;

    private static PatchManager instance;

    /**
     * Current loaded patch, written by loadPatchFromFile and PatchLoadTask, cleared by
     * getPatchInfo, and read by PatchUpdateCallback for version comparisons and rollback.
     */
    PatchInfo patchInfo;

    /**
     * Latest reply offering a patch, stored by PatchUpdateCallback before it decides whether to
     * download.
     */
    GetHotSdkUpdateResponse updateResponse;

    /**
     * True while a load is under way; loadPatchFromFile sets it under this object's monitor and
     * clears it on every exit, or PatchLoadTask clears it when the load is handed off.
     */
    volatile boolean loading = false;

    private HotSdkUpdateEngine updateEngine;

    private UpdateCallback updateCallback = new PatchUpdateCallback(this);

    IDownloadStateListener downloadListener = new PatchDownloadCallback(this);

    /**
     * Daily cap checked by shouldRequestPatch against the counter kept by refreshPatchFromNetwork,
     * so release builds make at most three checks per calendar day.
     */
    private static final int maxRequestTimesPerDay = SdkConfig.DEBUG ? 100000 : 3;

    private String patchDownloadUrl = "http://downloads.example/sdk/patch.zip";

    /**
     * One formatter per thread, because SimpleDateFormat instances are not safe to share between
     * threads.
     */
    public static ThreadLocal<SimpleDateFormat> dateFormat =
            new DayFormatThreadLocal();

    private PatchManager() {
    }

    public static synchronized PatchManager getInstance() {
        if (instance == null) {
            instance = new PatchManager();
        }
        return instance;
    }

    public PatchInfo getPatchInfo(Context context) {
        if (SdkConfig.DEBUG)
            LogUtil.info("PatchManager", "PatchManager >> getPatchInfo called..");

        if (context == null) {
            return null;
        }
        this.context = context;
        GlobalUtil.getInstance().setContext(this.context);
        // The file is read only when nothing is held yet. On the main thread loadPatchFromFile
        // returns null while PatchLoadTask keeps loading, so the patch appears on a later call.
        if (hasPatchFile() && this.patchInfo == null) {
            if (SdkConfig.DEBUG) {
                LogUtil.info("PatchManager", "更新包已存在，加载本地包. path:" + getPatchFilePath());
            }
            PatchInfo loaded = loadPatchFromFile(context);
            if (loaded != null) {
                this.patchInfo = loaded;
            }
        }

        if (patchInfo == null || patchInfo.hasException || patchInfo.isRolledBack) {
            if (patchInfo == null) {
                if (SdkConfig.DEBUG)
                    LogUtil.info("PatchManager", "更新包信息为空，返回null.");
            } else if (patchInfo.hasException) {
                if (SdkConfig.DEBUG)
                    LogUtil.info("PatchManager", "更新包信息不为空，但发生过异常，返回null.");
            } else {
                if (SdkConfig.DEBUG)
                    LogUtil.info("PatchManager", "更新包信息不为空，但已被回滚，返回null.");
            }
            // Clearing the field makes the caller fall back to the built-in SDK, and a later call
            // checks the patch file again.
            patchInfo = null;
        }

        // The update check runs on its own thread whether or not a patch is returned now.
        if (shouldRequestPatch()) {
            Thread t =
                    new Thread(new PatchRequestTask(this, context));
            t.start();
        }

        if (SdkConfig.DEBUG)
            LogUtil.info("PatchManager", "PatchManager >> getPatchInfo return " + patchInfo);

        Log.i("PatchManager", "当前使用的SDK版本号【" + (patchInfo != null ? patchInfo.sdkVersionCode : 3050) + "】, BuildNo:" + (patchInfo != null ? patchInfo.sdkBuildNo : 78));
        return patchInfo;
    }

    final PatchInfo loadPatchFromFile(Context context) {
        if (SdkConfig.DEBUG)
            LogUtil.info("PatchManager", "loadPatchFromFile..");

        // Check-and-set under the lock lets only one load proceed; a concurrent caller gets null
        // at once instead of waiting.
        synchronized (this) {
            if (loading) {
                if (SdkConfig.DEBUG)
                    LogUtil.error("PatchManager", "更新包已在加载中.. 暂时返回null");
                return null;
            }
            loading = true;
        }
        PatchInfo info = new PatchInfo();
        info.patchPath = getPatchFilePath();
        String localMD5 = FileUtil.getFileMd5(info.patchPath);
        String serverMd5 = getString("key_patch_md5", "");
        if (SdkConfig.DEBUG) LogUtil.info("PatchManager", "localMD5=" + localMD5 + "\nserverMd5=" + serverMd5);
        // The comparison ignores case; any mismatch deletes the file and releases the loading flag
        // before returning.
        if (!serverMd5.equalsIgnoreCase(localMD5)) {
            //md5 mismatch. delete file
            if (SdkConfig.DEBUG)
                LogUtil.error("PatchManager", "更新包MD5与服务器下发的MD5不匹配，删除本地包，返回空.");
            FileHelper.deleteFile(info.patchPath);
            synchronized (this) {
                loading = false;
            }
            StatsReporter.report("loadPatchFailWrongMd5", true, localMD5, serverMd5);
            return null;
        }

        // Optimized dex output goes to an "oat" folder inside the same private directory as the
        // patch file.
        info.optimizedDir = context.getDir("tmsdkpatch", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + "oat";

        // Off the main thread the load happens here and its result is returned; on the main thread
        // it is delegated to PatchLoadTask and this call returns null.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            info.loaderInfo = loadPatch(context, info);
            if (info.loaderInfo != null) {
                this.patchInfo = info;
                synchronized (this) {
                    loading = false;
                }
                if (SdkConfig.DEBUG) LogUtil.info("PatchManager", "loadPatchFromFile. succeed! mPatchInfo=" + this.patchInfo);
                return this.patchInfo;
            } else {
                synchronized (this) {
                    loading = false;
                }
            }
        } else {
            if (SdkConfig.DEBUG)
                LogUtil.info("PatchManager", "current is main thread. load patch in a new thread..");

            Thread loadTask = new Thread(new PatchLoadTask(this, info, context));
            loadTask.start();
        }

        return null;
    }

    final void refreshPatchFromNetwork(Context context) {
        if (SdkConfig.DEBUG)
            LogUtil.info("PatchManager", "refreshPatchFromNetwork. 拉取更新包信息..");

        // On the first request of a new day the date is stored and the count restarts at 1;
        // otherwise the count is incremented, e.g. 2 becomes 3, which then blocks further requests
        // at the release cap.
        String date = PatchManager.getTodayDate();
        if (!getString("key_last_request_patch_day", "").equals(date)) {
            saveString("key_last_request_patch_day", date);
            saveInt("key_today_request_patch_times", 1);
        } else {
            int times = getInt("key_today_request_patch_times", 0);
            ++times;
            saveInt("key_today_request_patch_times", times);
        }

        // The engine is created once and reused, with the callback bound before its first request.
        if (updateEngine == null) {
            updateEngine = new HotSdkUpdateEngine();
            updateEngine.setCallback(updateCallback);
        }

        // The current patch is passed so the server sees the loaded patch's version rather than
        // the fixed one.
        updateEngine.requestUpdate(this.patchInfo);
    }

    private boolean hasPatchFile() {
        File file = new File(getPatchFilePath());
        return file.exists();
    }

    public String getPatchFilePath() {
        // Context.getDir creates the private "tmsdkpatch" directory if it is missing, so only
        // patch.dex itself may be absent.
        return context.getDir("tmsdkpatch", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + "patch.dex";
    }

    public String getPatchDir() {
        return context.getDir("tmsdkpatch", Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * Requests need a network. The 10-minute gap since the last successful reply and the daily cap
     * apply only while the stored request day is today, so the first check of a new day always
     * passes. For example, a success 5 minutes ago gives 300000 ms, which is at most 600000 ms, so
     * the result is false.
     */
    private boolean shouldRequestPatch() {
        if (!NetworkUtil.isNetworkAvailable()) {
            if (SdkConfig.DEBUG)
                LogUtil.error("PatchManager", "不满足拉取更新条件，没有网络.");
            return false;
        }

        String lastRequestDate = getString("key_last_request_patch_day", "");
        if (lastRequestDate.equals(getTodayDate())) {// 如果今日日期版本一致
            int todayRequestTimes = getInt("key_today_request_patch_times", 0);
            long lastSuccessTime = getLong("key_last_request_patch_success_time", 0);
            if (System.currentTimeMillis() - lastSuccessTime <= 600 * 1000) {
                if (SdkConfig.DEBUG)
                    LogUtil.error("PatchManager", "不满足拉取更新条件，距离上一次拉取成功间隔不到：10分钟" + ". 当前时间间隔："
                            + ((System.currentTimeMillis() - lastSuccessTime) / 1000 / 60) + "分钟");
                return false;
            }
            if (todayRequestTimes >= maxRequestTimesPerDay) {
                if (SdkConfig.DEBUG)
                    LogUtil.error("PatchManager", "不满足拉取更新条件，当天已拉取次数：" + todayRequestTimes + ". 当天最大可拉取次数："
                            + maxRequestTimesPerDay);
                return false;
            }
        }
        return true;
    }

    /**
     * Each setter commits synchronously, so the value is on disk before the method returns.
     */
    void saveString(String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private String getString(String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    private void saveInt(String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private int getInt(String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    void saveLong(String key, long value) {
        SharedPreferences sp = context.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    private long getLong(String key, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    /**
     * The formatted day string is the key used to compare request days and daily report dates.
     */
    public static String getTodayDate() {
        Date date = new Date();
        return dateFormat.get().format(date);
    }

    /**
     * Parses the dex at info.patchPath, then fills info's name and version fields from the patch's
     * entry object. On success it reports a load and returns the class loader and entry class; any
     * Throwable deletes the patch file and returns null.
     */
    PatchLoaderInfo loadPatch(Context context, PatchInfo info) {
        long startTime = System.currentTimeMillis();
        if (SdkConfig.DEBUG)
            LogUtil.info("PatchManager", "loadPatch start.. context=" + context + ". patchInfo=" + info);

        ClassLoader parentClassLoader = context.getApplicationContext().getClassLoader();
        try {
            // the parent of the app class loader becomes the parent of the new
            // DexClassLoader instance.
            File optimizedDirectory = new File(info.optimizedDir);
            if (!(optimizedDirectory.exists() && optimizedDirectory.isDirectory())) {
                optimizedDirectory.mkdirs();
            }
            PatchLoaderInfo patchLoaderInfo = new PatchLoaderInfo();

            // The parent is the app loader's own parent, so the patch's classes are resolved from
            // the patch instead of from the app's copies of the same names.
            patchLoaderInfo.classLoader = new DexClassLoader(info.patchPath, info.optimizedDir, info.libraryPath, parentClassLoader.getParent());
            patchLoaderInfo.entryClass = patchLoaderInfo.classLoader.loadClass("com.tencent.tmselfupdatesdk.entry.TMAssistantSDKImpl");
            if (SdkConfig.DEBUG) LogUtil.info("PatchManager", "patchLoaderInfo.entryClass=" + patchLoaderInfo.entryClass);
            if (SdkConfig.DEBUG)
                LogUtil.info("PatchManager", "patchLoaderInfo.entryClass.getInstance=" + ReflectUtil.on(patchLoaderInfo.entryClass).call("get").get());

            // Each getter is called on the object returned by the entry class's static get(); the
            // Integer casts unbox, so a null result throws and lands in the catch.
            info.sdkName = (String) ReflectUtil.on(patchLoaderInfo.entryClass).call("get").call("getSDKName").get();
            info.sdkVersionName = (String) ReflectUtil.on(patchLoaderInfo.entryClass).call("get").call("getSDKVersionName").get();
            info.sdkVersionCode = (Integer) ReflectUtil.on(patchLoaderInfo.entryClass).call("get").call("getSDKVersionCode").get();
            info.sdkBuildNo = (Integer) ReflectUtil.on(patchLoaderInfo.entryClass).call("get").call("getSDKBuildNo").get();

            long endTime = System.currentTimeMillis();
            Log.e("PatchManager", "load success.. context=" + context + ". cost time:" + (endTime - startTime) + "ms." + " info=" + info);

            StatsReporter.report("loadPatchSuccess", true, buildVersionKey(info.sdkVersionCode, info.sdkBuildNo));
            return patchLoaderInfo;
        } catch (Throwable th) {
            Log.e("PatchManager", "load exception.. context=" + context + ". info=" + info);
            // After a failed load the file is deleted, so the next getPatchInfo finds no patch to
            // retry.
            FileHelper.deleteFile(info.patchPath);
            StatsReporter.report("loadPatchException", true, buildVersionKey(info.sdkVersionCode, info.sdkBuildNo));
            th.printStackTrace();
        }
        return null;
    }

    /**
     * The flag makes getPatchInfo discard this patch. The recorded version key stops
     * PatchUpdateCallback from downloading the same version again.
     */
    public void markPatchException(PatchInfo patchInfo) {
        patchInfo.hasException = true;
        recordExceptionVersion(patchInfo.sdkVersionCode, patchInfo.sdkBuildNo);
        FileHelper.deleteFile(patchInfo.patchPath);
    }

    /**
     * A PatchDailyReporter thread starts only when the date stored in SettingStore under this
     * version's key is not today's date.
     */
    public void runPatchIfNeeded(PatchInfo patchInfo, String state) {
        String todayDate = getTodayDate();
        String date = SettingStore.getInstance().getString(buildVersionKey(patchInfo.sdkVersionCode, patchInfo.sdkBuildNo), "");
        if (!todayDate.equals(date)) {
            Thread reportThread =
                    new Thread(new PatchDailyReporter(this, todayDate, patchInfo, state));
            reportThread.start();
        }
    }

    final List<String> getExceptionSdkVersions() {
        // The record is a "|"-separated list of version keys, split back into a list here.
        return Arrays.asList(SettingStore.getInstance().getString("key_exception_hot_sdk_versions", "").split("\\|"));
    }

    private void recordExceptionVersion(int version, int buildNo) {
        List<String> exceptions = getExceptionSdkVersions();
        String current = buildVersionKey(version, buildNo);
        // A key is appended only once, e.g. "3060-80" plus 3070 build 81 becomes
        // "3060-80|3070-81"; the report is sent only on the first recording.
        if (!exceptions.contains(current)) {
            String record = SettingStore.getInstance().getString("key_exception_hot_sdk_versions", "");

            if (!TextUtils.isEmpty(record)) {
                SettingStore.getInstance().setString("key_exception_hot_sdk_versions", (record + "|" + current));
            } else {
                SettingStore.getInstance().setString("key_exception_hot_sdk_versions", (current));
            }

            StatsReporter.report("runPatchException", true, current);
        }
    }

    /**
     * Joins the version and build number with a dash, e.g. 3060 and 80 give "3060-80".
     */
    String buildVersionKey(int version, int buildNo) {
        StringBuilder sb = new StringBuilder();
        sb.append(version);
        sb.append("-");
        sb.append(buildNo);

        return sb.toString();
    }


}
