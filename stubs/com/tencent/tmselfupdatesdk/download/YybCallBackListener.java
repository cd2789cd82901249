/* Stand-in for com.tencent.tmselfupdatesdk.download.YybCallBackListener of Tencent's self-update SDK
 * (not available): the SDK's own listener on the app store client; it logs what the store reports. */
package com.tencent.tmselfupdatesdk.download;

import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;

class YybCallBackListener implements ITMAssistantCallBackListener {
    final SelfUpdateManager manager;

    YybCallBackListener(SelfUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void OnQQDownloaderInvalid() {
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "OnQQDownloaderInvalid");
    }

    @Override
    public void OnDownloadTaskStateChanged(TMAssistantCallYYBParamStruct taskParam, int state, int errorCode,
                                           String message) {
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "OnDownloadTaskStateChanged " + taskParam.taskPackageName
                + " state=" + state + " errorCode=" + errorCode + " " + message);
    }

    @Override
    public void OnDownloadTaskProgressChanged(TMAssistantCallYYBParamStruct taskParam, long receiveDataLen,
                                              long totalDataLen) {
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "OnDownloadTaskProgressChanged " + taskParam.taskPackageName
                + " " + receiveDataLen + "/" + totalDataLen);
    }

    @Override
    public void OnServiceFree() {
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "OnServiceFree");
    }
}
