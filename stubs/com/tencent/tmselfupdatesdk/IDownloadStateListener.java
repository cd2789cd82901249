/* Stand-in for com.tencent.tmselfupdatesdk.IDownloadStateListener of Tencent's self-update SDK
 * (not available): a listener of the SDK's file download client. */
package com.tencent.tmselfupdatesdk;

public interface IDownloadStateListener {

    void onDownloadSDKServiceInvalid();

    void onDownloadStateChanged(String url, int state, int errorCode, String errorMsg);

    void onDownloadProgressChanged(String url, long receiveDataLen, long totalDataLen);
}
