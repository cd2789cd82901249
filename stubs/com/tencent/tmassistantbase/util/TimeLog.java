/* Stand-in for com.tencent.tmassistantbase.util.TimeLog of Tencent's SDK (not available): logs timings
 * to logcat. */
package com.tencent.tmassistantbase.util;

import android.util.Log;

public class TimeLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
