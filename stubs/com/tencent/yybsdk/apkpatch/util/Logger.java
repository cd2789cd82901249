/* Stand-in for com.tencent.yybsdk.apkpatch.util.Logger of Tencent's APK patch library (not available):
 * logs to logcat while DEBUG is on, and logToFile also appends to a file in logDir when that is set. */
package com.tencent.yybsdk.apkpatch.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Logger {
    public static boolean DEBUG = false;
    public static String logDir;

    public static void log(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void logToFile(String tag, String file, String msg) {
        log(tag, msg);
        if (logDir != null) {
            new File(logDir).mkdirs();
            try (FileWriter writer = new FileWriter(new File(logDir, file), true)) {
                writer.write(tag + ": " + msg + "\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
