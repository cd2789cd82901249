/* Stand-in for com.tencent.yybsdk.apkpatch.util.FileHelper of Tencent's SDK (not available): deletes a file. */
package com.tencent.yybsdk.apkpatch.util;

import java.io.File;

public class FileHelper {

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
