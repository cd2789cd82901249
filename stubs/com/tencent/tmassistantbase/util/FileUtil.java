/* Stand-in for com.tencent.tmassistantbase.util.FileUtil (its md5 also named Md5Util in the code) of Tencent's
 * SDK (not available): a file's md5 and a file name from a URL. */
package com.tencent.tmassistantbase.util;

import com.tencent.yybsdk.apkpatch.util.ApkUtils;

import java.io.File;

public class FileUtil {

    public static String getFileMd5(String path) {
        return ApkUtils.readRange(path, 0, (int) new File(path).length());
    }

    public static String getFileNameFromUrl(String url) {
        String path = url.replaceFirst("[?#].*", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
