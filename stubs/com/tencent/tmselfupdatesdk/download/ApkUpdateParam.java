/* Stand-in for com.tencent.tmselfupdatesdk.download.ApkUpdateParam of Tencent's self-update SDK
 * (not available): one package to check for an update. */
package com.tencent.tmselfupdatesdk.download;

public class ApkUpdateParam {
    public String packageName;
    public int actionFlag;
    public int targetVersionCode;
    public int targetGrayVersionCode;

    public ApkUpdateParam(String packageName, int actionFlag, int targetVersionCode) {
        this.packageName = packageName;
        this.actionFlag = actionFlag;
        this.targetVersionCode = targetVersionCode;
    }
}
