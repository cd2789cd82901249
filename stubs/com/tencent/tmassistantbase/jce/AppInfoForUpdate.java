/* Stand-in for com.tencent.tmassistantbase.jce.AppInfoForUpdate of Tencent's self-update SDK (not available):
 * an installed app as the update check sends it. */
package com.tencent.tmassistantbase.jce;

import com.qq.taf.jce.JceStruct;

public class AppInfoForUpdate extends JceStruct {
    public String packageName;
    public int versionCode;
    public int appType;
    public String versionName;
    public byte actionFlag;
    public int grayVersionCode;
    public int targetVersionCode;
    public int targetGrayVersionCode;
    public String cutEocdMd5;
}
