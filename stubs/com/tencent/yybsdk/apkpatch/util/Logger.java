/* Stand-in for com.tencent.yybsdk.apkpatch.util.Logger of Tencent's APK patch library (not available):
 * its debug switch. */
package com.tencent.yybsdk.apkpatch.util;

public class Logger {
    public static boolean DEBUG = false;
}
