/* Stand-in for com.tencent.tmselfupdatesdk.YYBDownloadListener of Tencent's self-update SDK (not available):
 * the app's listener for the download of the app store itself. */
package com.tencent.tmselfupdatesdk;

public interface YYBDownloadListener {

    void onDownloadYYBStateChanged(String url, int state, int errorCode, String message);

    void onDownloadYYBProgressChanged(String url, long receiveDataLen, long totalDataLen);

    void onCheckDownloadYYBState(String url, int state, long receiveDataLen, long totalDataLen);
}
