/* Stand-in for com.tencent.yybsdk.apkpatch.zip.EndOfCentralDirectory of Tencent's APK patch library
 * (not available): reads the zip's end-of-central-directory record. */
package com.tencent.yybsdk.apkpatch.zip;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EndOfCentralDirectory {
    public int centralDirectoryOffset;

    /** Parses the record that starts at the buffer's position (at its PK\5\6 signature). */
    public void parse(ByteBuffer buffer) {
        ByteBuffer le = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        centralDirectoryOffset = le.getInt(le.position() + 16);
    }
}
