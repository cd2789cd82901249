/* Stand-in for com.tencent.tmassistantbase.util.LogUtil of Tencent's SDK (not available): logs to logcat. */
package com.tencent.tmassistantbase.util;

import android.util.Log;

public class LogUtil {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
