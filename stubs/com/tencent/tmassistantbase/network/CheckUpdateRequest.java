/* Stand-in for com.tencent.tmassistantbase.network.CheckUpdateRequest of Tencent's self-update SDK
 * (not available): asks the update server about the installed apps and hands the answer to
 * ApkUpdateMessageHandler (CheckUpdateSucceed / CheckUpdateFailed, and GetNeedUploadApks for the apps whose
 * file info the server asks for). */
package com.tencent.tmassistantbase.network;

import android.os.Message;

import com.tencent.tmassistantbase.common.ProtocolHelper;
import com.tencent.tmassistantbase.jce.AppInfoForUpdate;
import com.tencent.tmassistantbase.jce.AppUpdateInfo;
import com.tencent.tmassistantbase.jce.CheckAppUpdateRequest;
import com.tencent.tmassistantbase.jce.CheckAppUpdateResponse;
import com.tencent.tmassistantbase.jce.Response;
import com.tencent.tmselfupdatesdk.download.ApkUpdateMessageHandler;

import java.util.ArrayList;

public class CheckUpdateRequest extends BaseNetEngine implements Runnable {
    private final ArrayList<AppInfoForUpdate> appInfoList;

    public CheckUpdateRequest(ArrayList<AppInfoForUpdate> appInfoList) {
        this.appInfoList = appInfoList;
    }

    @Override
    public void run() {
        CheckAppUpdateRequest body = new CheckAppUpdateRequest();
        body.appInfoForUpdateList = appInfoList;
        sendRequest(ProtocolHelper.encodeRequest(ProtocolHelper.buildRequest(body)));
    }

    @Override
    protected void onFinish(byte[] sendData, byte[] respData, int errCode) {
        Response response = errCode == 0 ? ProtocolHelper.decodeResponse(respData) : null;
        CheckAppUpdateResponse answer = response != null && response.ret == 0 && response.body != null
                ? ProtocolHelper.decodeBody(response.body, CheckAppUpdateResponse.class) : null;
        ApkUpdateMessageHandler handler = ApkUpdateMessageHandler.getInstance();
        if (answer == null || answer.appUpdateInfoList == null) {
            handler.sendEmptyMessage(ApkUpdateMessageHandler.CheckUpdateFailed);
            return;
        }
        Message.obtain(handler, ApkUpdateMessageHandler.CheckUpdateSucceed, answer.appUpdateInfoList).sendToTarget();
        ArrayList<AppUpdateInfo> needUpload = new ArrayList<AppUpdateInfo>();
        for (AppUpdateInfo info : answer.appUpdateInfoList) {
            if (info.needUploadApkInfo) {
                needUpload.add(info);
            }
        }
        if (!needUpload.isEmpty()) {
            Message.obtain(handler, ApkUpdateMessageHandler.GetNeedUploadApks, needUpload).sendToTarget();
        }
    }
}
