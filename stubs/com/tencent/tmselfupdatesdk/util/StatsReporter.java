/* Stand-in for com.tencent.tmselfupdatesdk.util.StatsReporter of Tencent's
 * self-update SDK (not available): the report service does not exist here, so reports are logged. */
package com.tencent.tmselfupdatesdk.util;

import com.tencent.tmassistantbase.util.TMLog;

import java.util.Arrays;

public class StatsReporter {

    public static void report(String event, boolean success, String... params) {
        TMLog.i("StatsReporter", event + " " + success + " " + Arrays.toString(params));
    }
}
