/* Stand-in for com.tencent.tmassistantbase.util.SdkEnvironment of Tencent's SDK (not available): the settings
 * ApkUpdateManager hands to the APK patch library: its temporary folder and its number of workers. */
package com.tencent.tmassistantbase.util;

import android.content.Context;

import java.io.File;

public class SdkEnvironment {
    private static SdkEnvironment instance;
    private Context context;
    public int patchOption = 3;

    public static synchronized SdkEnvironment getInstance() {
        if (instance == null) {
            instance = new SdkEnvironment();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getPatchParam() {
        return new File(context.getCacheDir(), "apkpatch").getPath();
    }
}
