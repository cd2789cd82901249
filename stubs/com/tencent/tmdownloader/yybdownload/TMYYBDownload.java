/* Stand-in for com.tencent.tmdownloader.yybdownload.TMYYBDownload, Tencent's client of the app store 应用宝
 * (com.tencent.android.qqdownloader), loaded by name by the SDK. Plain: the store is "installed" when its
 * package is in the PackageManager (older than MIN_VERSION_CODE counts as too old), opening an app's page is
 * an Intent to the store's package, and a download task is kept in a list and reported to the listeners as
 * waiting for the store. */
package com.tencent.tmdownloader.yybdownload;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tencent.tmassistantbase.client.sdk.api.YybDownloadClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TMYYBDownload implements YybDownloadClient {
    public static final String QQDOWNLOADER = "com.tencent.android.qqdownloader";
    public static final int MIN_VERSION_CODE = 7000000;
    /** task state reported for a task the store has not taken up yet */
    public static final int STATE_WAITING = 1;

    private static TMYYBDownload instance;
    private Context context;
    private final List<ITMAssistantCallBackListener> listeners = new CopyOnWriteArrayList<>();
    final List<TMAssistantCallYYBParamStruct> tasks = new ArrayList<>();

    public static synchronized TMYYBDownload get() {
        if (instance == null) {
            instance = new TMYYBDownload();
        }
        return instance;
    }

    @Override
    public int initTMAssistantCallYYBApiV1(Context context) {
        this.context = context.getApplicationContext();
        return 0;
    }

    @Override
    public void registerListener(ITMAssistantCallBackListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(ITMAssistantCallBackListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void destroyQQDownloaderOpenSDK() {
        listeners.clear();
    }

    @Override
    public void startToAppDetailV1(Context context, TMAssistantCallYYBParamStruct param, boolean autoDownload,
                                   boolean autoInstall) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + param.taskPackageName))
                .setPackage(QQDOWNLOADER)
                .putExtra("channelId", param.channelId)
                .putExtra("via", param.via)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void addDownloadTaskFromAppDetailV1(TMAssistantCallYYBParamStruct param, boolean autoDownload,
                                               boolean autoInstall) {
        synchronized (tasks) {
            tasks.add(param);
        }
        for (ITMAssistantCallBackListener listener : listeners) {
            listener.OnDownloadTaskStateChanged(param, STATE_WAITING, 0, "waiting for " + QQDOWNLOADER);
        }
    }

    @Override
    public int checkQQDownloaderInstalledV1() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(QQDOWNLOADER, 0);
            return info.versionCode < MIN_VERSION_CODE ? 2 : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    @Override
    public boolean isDuanCengActionExist(String packageName) {
        synchronized (tasks) {
            for (TMAssistantCallYYBParamStruct task : tasks) {
                if (packageName.equals(task.taskPackageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
