/* Stand-in for com.tencent.tmdownloader.yybdownload.ITMAssistantCallBackListener of Tencent's SDK
 * (not available): the app store client's callbacks. */
package com.tencent.tmdownloader.yybdownload;

public interface ITMAssistantCallBackListener {

    void OnQQDownloaderInvalid();

    void OnDownloadTaskStateChanged(TMAssistantCallYYBParamStruct taskParam, int state, int errorCode,
                                    String message);

    void OnDownloadTaskProgressChanged(TMAssistantCallYYBParamStruct taskParam, long receiveDataLen,
                                       long totalDataLen);

    void OnServiceFree();
}
