/* Stand-in for com.tencent.yybsdk.apkpatch.zip.CentralDirectoryHeader of Tencent's APK patch library
 * (not available): one central directory record of a zip. */
package com.tencent.yybsdk.apkpatch.zip;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CentralDirectoryHeader {
    public byte[] fileNameBytes;
    public int localHeaderOffset;
    /** compressed size */
    public int length;
    public int method;
    public long crc;
    public long size;

    /** Parses the record after its 4-byte signature and leaves the buffer (byte order unchanged) after it. */
    public void parse(ByteBuffer buffer) {
        int p = buffer.position();
        ByteBuffer le = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        method = le.getShort(p + 6) & 0xFFFF;
        crc = le.getInt(p + 12) & 0xFFFFFFFFL;
        length = le.getInt(p + 16);
        size = le.getInt(p + 20) & 0xFFFFFFFFL;
        int nameLength = le.getShort(p + 24) & 0xFFFF;
        int extraLength = le.getShort(p + 26) & 0xFFFF;
        int commentLength = le.getShort(p + 28) & 0xFFFF;
        localHeaderOffset = le.getInt(p + 38);
        fileNameBytes = new byte[nameLength];
        buffer.position(p + 42);
        buffer.get(fileNameBytes);
        buffer.position(p + 42 + nameLength + extraLength + commentLength);
    }
}
