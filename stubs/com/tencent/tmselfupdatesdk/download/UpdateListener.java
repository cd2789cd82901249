/* Stand-in for com.tencent.tmselfupdatesdk.download.UpdateListener of Tencent's self-update SDK
 * (not available): the outcome of an update check. */
package com.tencent.tmselfupdatesdk.download;

import com.tencent.tmassistantbase.jce.AppUpdateInfo;

import java.util.ArrayList;

public interface UpdateListener {

    void onCheckUpdateSucceed(ArrayList<AppUpdateInfo> updateList);

    void onCheckUpdateFailed(String message);
}
