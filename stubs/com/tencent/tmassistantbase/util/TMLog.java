/* Stand-in for com.tencent.tmassistantbase.util.TMLog of Tencent's SDK (not available): logs to logcat. */
package com.tencent.tmassistantbase.util;

import android.util.Log;

public class TMLog {
    public static boolean isWriteLogToFile = false;

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
