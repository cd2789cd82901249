/* Stand-in for com.tencent.yybsdk.apkpatch.util.DeviceInfo of Tencent's APK patch library (not available): the
 * device facts a patch report carries (model, Android API level, manufacturer). */
package com.tencent.yybsdk.apkpatch.util;

import android.os.Build;

public class DeviceInfo {
    private static final DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    public String getStatB5() {
        return Build.MODEL;
    }

    public int getStatB29() {
        return Build.VERSION.SDK_INT;
    }

    public String getStatB57() {
        return Build.MANUFACTURER;
    }
}
