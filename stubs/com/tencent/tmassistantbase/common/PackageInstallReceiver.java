/* Stand-in for com.tencent.tmassistantbase.common.PackageInstallReceiver of Tencent's self-update SDK
 * (not available): the package-added broadcast, passed on to the registered callbacks. */
package com.tencent.tmassistantbase.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.CopyOnWriteArrayList;

public class PackageInstallReceiver extends BroadcastReceiver {
    private static PackageInstallReceiver instance;
    private final CopyOnWriteArrayList<PackageInstallCallback> callbacks = new CopyOnWriteArrayList<>();
    private Context registeredContext;

    public static synchronized PackageInstallReceiver getInstance() {
        if (instance == null) {
            instance = new PackageInstallReceiver();
        }
        return instance;
    }

    public void addCallback(PackageInstallCallback callback) {
        callbacks.addIfAbsent(callback);
    }

    public synchronized void register(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != registeredContext) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            appContext.registerReceiver(this, filter);
            registeredContext = appContext;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        for (PackageInstallCallback callback : callbacks) {
            callback.onPackageInstalled(packageName);
        }
    }
}
