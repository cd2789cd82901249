/* Stand-in for com.tencent.yybsdk.apkpatch.zip.LocalFileHeader of Tencent's APK patch library (not available):
 * the lengths of a local file header that ApkZipReader reads, and where the entry's data starts. */
package com.tencent.yybsdk.apkpatch.zip;

public class LocalFileHeader {
    final ApkZipReader reader;
    public int fileNameLength;
    public int extraFieldLength;
    public byte[] fileName;

    public LocalFileHeader(ApkZipReader reader) {
        this.reader = reader;
    }

    public int dataOffset() {
        return 30 + fileNameLength + extraFieldLength;
    }
}
