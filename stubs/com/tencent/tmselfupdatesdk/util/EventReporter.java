/* Stand-in for com.tencent.tmselfupdatesdk.util.EventReporter of Tencent's self-update SDK (not available):
 * the event service does not exist here, so events are logged. */
package com.tencent.tmselfupdatesdk.util;

import com.tencent.tmassistantbase.util.TMLog;

import java.util.Arrays;

public class EventReporter {

    public static void report(String event, boolean success, String[] params) {
        TMLog.i("EventReporter", event + " " + success + " " + Arrays.toString(params));
    }
}
