/* Stand-in for com.tencent.tmassistantbase.util.SdkLog of Tencent's SDK (not available): logs to logcat. */
package com.tencent.tmassistantbase.util;

import android.util.Log;

public class SdkLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
