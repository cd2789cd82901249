/* Stands in for the missing part of Tencent's self-update SDK that turns the update check's outcome into a
 * TMSelfUpdateUpdateInfo for the app: handed on the main thread to the ITMSelfUpdateListeners registered
 * with SelfUpdateManager. */
package com.tencent.tmselfupdatesdk.download;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tmassistantbase.jce.AppUpdateInfo;
import com.tencent.tmassistantbase.util.GlobalUtil;
import com.tencent.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SelfUpdateCheckListener implements UpdateListener {
    final SelfUpdateManager manager;

    public SelfUpdateCheckListener(SelfUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCheckUpdateSucceed(ArrayList<AppUpdateInfo> updateList) {
        String packageName = GlobalUtil.getInstance().getContext().getPackageName();
        AppUpdateInfo own = null;
        for (AppUpdateInfo info : updateList) {
            if (packageName.equals(info.packageName)) {
                own = info;
            }
        }
        notifyUpdateInfo(new TMSelfUpdateUpdateInfo(0, own));
    }

    @Override
    public void onCheckUpdateFailed(String message) {
        notifyUpdateInfo(new TMSelfUpdateUpdateInfo(1, null));
    }

    private void notifyUpdateInfo(final TMSelfUpdateUpdateInfo info) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (WeakReference<Object> listener : manager.listeners) {
                Object listenerObj = listener.get();
                if (listenerObj instanceof ITMSelfUpdateListener) {
                    ((ITMSelfUpdateListener) listenerObj).onUpdateInfoReceived(info);
                }
            }
        });
    }
}
