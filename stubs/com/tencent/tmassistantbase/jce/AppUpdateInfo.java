/* Stand-in for com.tencent.tmassistantbase.jce.AppUpdateInfo of Tencent's self-update SDK (not available):
 * the update server's answer for one app. */
package com.tencent.tmassistantbase.jce;

import com.qq.taf.jce.JceStruct;

public class AppUpdateInfo extends JceStruct {
    public String packageName;
    public long apkId;
    /** 0 no update, 1 full update (through the app store), 2 patch update */
    public int updateMethod;
    public int versionCode;
    public String versionName;
    public String newFeature;
    public long fileSize;
    public String url;
    public long diffFileSize;
    public String diffUrl;
    /** the server does not know the installed APK: upload its file info */
    public boolean needUploadApkInfo;
}
