/* Stand-in for com.tencent.yybsdk.apkpatch.zip.NumberUtils of Tencent's APK patch library (not available):
 * turns little-endian zip fields read through big-endian buffers into their values. */
package com.tencent.yybsdk.apkpatch.zip;

public class NumberUtils {

    public static int toUnsignedShort(short value) {
        return Short.reverseBytes(value) & 0xFFFF;
    }

    public static long toUnsignedLong(long value) {
        return Long.reverseBytes(value);
    }
}
