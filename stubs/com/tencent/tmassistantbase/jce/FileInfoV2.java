/* Stand-in for com.tencent.tmassistantbase.jce.FileInfoV2 of Tencent's self-update SDK (not available):
 * one APK entry: md5 of its data (or "crc|size" when stored) and the data's offset. */
package com.tencent.tmassistantbase.jce;

import com.qq.taf.jce.JceStruct;

public class FileInfoV2 extends JceStruct {
    public String md5OrCrc;
    public int offset;

    public FileInfoV2(String md5OrCrc, int offset) {
        this.md5OrCrc = md5OrCrc;
        this.offset = offset;
    }
}
