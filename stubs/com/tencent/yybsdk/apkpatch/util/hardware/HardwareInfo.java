/* Stand-in for com.tencent.yybsdk.apkpatch.util.hardware.HardwareInfo of Tencent's APK patch library (not
 * available): the hardware facts a patch report carries (processors, architecture, memory, ABIs). */
package com.tencent.yybsdk.apkpatch.util.hardware;

import android.os.Build;

public class HardwareInfo {
    public static int statB51Part1 = Runtime.getRuntime().availableProcessors();
    public static String statB51Part2 = System.getProperty("os.arch");
    public static long statB51Part3 = Runtime.getRuntime().maxMemory();
    public static String statB52 = String.join(";", Build.SUPPORTED_ABIS);
}
