/* Stand-in for com.tencent.tmassistantbase.jce.GetHotSdkUpdateResponse of Tencent's self-update SDK
 * (not available): the server's SDK patch answer. */
package com.tencent.tmassistantbase.jce;

import com.qq.taf.jce.JceStruct;

public class GetHotSdkUpdateResponse extends JceStruct {
    /** 0 a patch, 1 roll the patch in use back, 2 no patch */
    public int ret;
    public String patchUrl;
    public int patchSdkVersion;
    public int patchBuilderNum;
    public long patchSize;
    /** the networks besides Wi-Fi the patch may be downloaded on (bits 1, 2, 4: 2G, 3G, 4G) */
    public long netType;
    /** md5 of the patch's patch.dex */
    public String patchMD5;
}
