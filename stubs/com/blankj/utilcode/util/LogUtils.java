/* Stand-in for com.blankj.utilcode.util.LogUtils (utilcode 1.x, whose served lines are built on AndroidX):
 * the contents joined into one android.util.Log line, tagged with the calling class. */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void i(Object... contents) {
        Log.i(tag(), join(contents));
    }

    public static void d(Object... contents) {
        Log.d(tag(), join(contents));
    }

    private static String tag() {
        String name = new Throwable().getStackTrace()[2].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static String join(Object... contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            sb.append(sb.length() == 0 ? "" : " ").append(content);
        }
        return sb.toString();
    }
}
