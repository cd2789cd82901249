/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * the byte totals of both trees and formats them. clearAllCache removes everything inside both
 * trees but keeps the two directories themselves.
 */
package com.syrodex.bls.flowershop.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 本地缓存的大小与清除（内部缓存目录和外部缓存目录）
 */
public class ClearCacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        cacheSize += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A null directory, such as a missing external cache, or a plain file gives null children and
     * ends here. Files are deleted only while walking their parent's children.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Recursing before delete empties a subdirectory first, since File.delete fails on a
            // non-empty directory. A failed delete is ignored and leaves that entry in place.
            deleteContents(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles is null for a plain file, so its length counts. It is also null for an
        // unreadable or missing path, whose length is 0. An empty directory sums to 0.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * 格式化单位，如 0K、12.50KB、1.20MB
     */
    private static String getFormatSize(double size) {
        // Worked examples: 500 bytes gives 0.49, which is below 1 and prints "0K". 1536 bytes
        // gives 1.5 and prints "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB"};
        int i = 0;
        // Each pass moves up one unit. 3145728 bytes gives 3072, then 3.0, and prints "3.00MB".
        // The loop stops at GB, so 2048 GB prints "2048.00GB".
        while (kiloByte >= 1024 && i < units.length - 1) {
            kiloByte /= 1024;
            i++;
        }
        return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
