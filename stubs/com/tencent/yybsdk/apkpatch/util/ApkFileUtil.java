/* Stand-in for com.tencent.yybsdk.apkpatch.util.ApkFileUtil of Tencent's APK patch library (not available):
 * the APK facts the update check reports, read by ApkZipUtils/ApkZipReader. */
package com.tencent.yybsdk.apkpatch.util;

import java.util.Map;

public class ApkFileUtil {

    /** md5 of the APK up to its signing block (or central directory). */
    public static String getCutEocdMd5(String apkPath) {
        return ApkZipUtils.readBeforeSigningBlock(apkPath);
    }

    /** Entry name to md5 of its compressed data ("crc|size" number for stored entries). */
    public static Map<String, String> getFileMd5sOrCrcs(String apkPath) {
        return ApkZipUtils.getEntryMd5s(apkPath);
    }

    /** Entry name to the offset of its data in the APK. */
    public static Map<String, Integer> getFileOffsets(String apkPath) {
        return ApkZipUtils.getEntryDataOffsets(apkPath);
    }
}
