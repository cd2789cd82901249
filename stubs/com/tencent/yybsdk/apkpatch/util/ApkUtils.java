/* Stand-in for com.tencent.yybsdk.apkpatch.util.ApkUtils of Tencent's APK patch library (not available):
 * the md5 of a byte range of a file (the "cut-EOCD md5"), hex encoding, and a failed task's file described. */
package com.tencent.yybsdk.apkpatch.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ApkUtils {

    /** Hex md5 of the bytes [start, end) of the file, or "" when it can't be read. */
    public static String readRange(String path, int start, int end) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] chunk = new byte[8192];
            file.seek(start);
            for (int left = end - start; left > 0; ) {
                int read = file.read(chunk, 0, Math.min(chunk.length, left));
                if (read < 0) {
                    break;
                }
                md5.update(chunk, 0, read);
                left -= read;
            }
            return toHex(md5.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** "length,md5" of the file, or "none" when it does not exist. */
    public static String getStatB58(String path) {
        File file = new File(path);
        return file.exists() ? file.length() + "," + readRange(path, 0, (int) file.length()) : "none";
    }

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
