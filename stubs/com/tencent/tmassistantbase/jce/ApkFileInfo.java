/* Stand-in for com.tencent.tmassistantbase.jce.ApkFileInfo of Tencent's self-update SDK (not available):
 * the file info of an installed APK that the server asked for. */
package com.tencent.tmassistantbase.jce;

import com.qq.taf.jce.JceStruct;

import java.util.Map;

public class ApkFileInfo extends JceStruct {
    public String packageName;
    public long apkId;
    public Map<String, Integer> fileCRC32;
    public String localVersionName;
    public int localVersionCode;
    public String manifestMd5;
    public Map<String, FileInfoV2> fileInfos;
}
