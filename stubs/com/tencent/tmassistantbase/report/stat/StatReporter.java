/* Stand-in for com.tencent.tmassistantbase.report.stat.StatReporter of Tencent's SDK (not available):
 * the statistics service does not exist here, so reports are logged. */
package com.tencent.tmassistantbase.report.stat;

import com.tencent.tmassistantbase.util.TMLog;

import java.util.Arrays;

public class StatReporter {
    private static StatReporter instance;

    public static synchronized StatReporter getInstance() {
        if (instance == null) {
            instance = new StatReporter();
        }
        return instance;
    }

    public void report(String event, String[] params) {
        TMLog.i("StatReporter", event + " " + Arrays.toString(params));
    }
}
