/* Stand-in for com.tencent.tmselfupdatesdk.SelfUpdateReporter of Tencent's self-update SDK (not available):
 * the report service does not exist here, so reports are logged. */
package com.tencent.tmselfupdatesdk;

import com.tencent.tmassistantbase.util.TMLog;

import java.util.Arrays;

public class SelfUpdateReporter {

    public static void report(int type, String... params) {
        TMLog.i("SelfUpdateReporter", type + " " + Arrays.toString(params));
    }

    public static void report(int type, int code, String param) {
        report(type, String.valueOf(code), param);
    }

    public static void report(int type, int code, int errorCode) {
        report(type, String.valueOf(code), String.valueOf(errorCode));
    }
}
