/* Stand-in for com.tencent.tmselfupdatesdk.ITMSelfUpdateListener of Tencent's self-update SDK (not available):
 * the app's listener for the update check and the app's own download. */
package com.tencent.tmselfupdatesdk;

import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

public interface ITMSelfUpdateListener {

    void onUpdateInfoReceived(TMSelfUpdateUpdateInfo info);

    void onDownloadAppStateChanged(int state, int errorCode, String message);

    void onDownloadAppProgressChanged(long receiveDataLen, long totalDataLen);
}
