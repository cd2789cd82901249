/* Stand-in for com.tencent.tmselfupdatesdk.util.ZipUtil of Tencent's self-update SDK (not available): takes
 * one file out of a zip. */
package com.tencent.tmselfupdatesdk.util;

import com.tencent.tmassistantbase.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {

    /** Writes the zip's entry entryName to destDir/entryName; false when the zip lacks it or is unreadable. */
    public static boolean unzipFile(String zipPath, String destDir, String entryName) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            ZipEntry entry = zip.getEntry(entryName);
            if (entry == null) {
                return false;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                Files.copy(in, new File(destDir, entryName).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (IOException e) {
            LogUtil.error("ZipUtil", "cannot unzip " + entryName + " from " + zipPath + ": " + e);
            return false;
        }
    }
}
