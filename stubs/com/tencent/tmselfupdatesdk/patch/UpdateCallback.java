/* Stand-in for com.tencent.tmselfupdatesdk.patch.UpdateCallback of Tencent's self-update SDK (not available):
 * the outcome of HotSdkUpdateEngine's request. */
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.jce.GetHotSdkUpdateResponse;

interface UpdateCallback {

    void onRequestSucceed(GetHotSdkUpdateResponse response);

    void onRequestFailed(int errorCode);
}
