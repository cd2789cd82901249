/* Stand-in for com.tencent.yybsdk.apkpatch.archive.ApkReader of Tencent's APK patch library (not available):
 * a read-only stream over the old APK. */
package com.tencent.yybsdk.apkpatch.archive;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ApkReader extends RandomAccessFile {

    public ApkReader(String path) throws IOException {
        super(path, "r");
    }

    public byte[] readAll() throws IOException {
        byte[] bytes = new byte[(int) length()];
        seek(0);
        readFully(bytes);
        return bytes;
    }
}
