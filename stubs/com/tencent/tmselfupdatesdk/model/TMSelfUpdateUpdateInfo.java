/* Stand-in for com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo of Tencent's self-update SDK
 * (not available): the result of the update check that the app receives. */
package com.tencent.tmselfupdatesdk.model;

import com.tencent.tmassistantbase.jce.AppUpdateInfo;

public class TMSelfUpdateUpdateInfo {
    private final int status;
    private final AppUpdateInfo appUpdateInfo;

    /**
     * @param status 0 checked, 1 the check failed
     * @param appUpdateInfo the server's answer for the app, null when it has none
     */
    public TMSelfUpdateUpdateInfo(int status, AppUpdateInfo appUpdateInfo) {
        this.status = status;
        this.appUpdateInfo = appUpdateInfo;
    }

    public int getStatus() {
        return status;
    }

    /** 0 no update, 1 update through the app store, 2 patch update */
    public int getUpdateMethod() {
        return appUpdateInfo == null ? 0 : appUpdateInfo.updateMethod;
    }

    @Override
    public String toString() {
        AppUpdateInfo info = appUpdateInfo;
        return "TMSelfUpdateUpdateInfo{status=" + status + ", updateMethod=" + getUpdateMethod()
                + (info == null ? "" : ", versionCode=" + info.versionCode + ", versionName=" + info.versionName
                + ", newFeature=" + info.newFeature + ", fileSize=" + info.fileSize + ", url=" + info.url
                + ", diffFileSize=" + info.diffFileSize + ", diffUrl=" + info.diffUrl) + "}";
    }
}
