/* Stand-in for com.tencent.tmassistantbase.network.UploadApkHttpRequest of Tencent's self-update SDK
 * (not available): uploads APK file info to the update server and tells ApkUpdateMessageHandler
 * (UploadApkDetail) which packages the server took. */
package com.tencent.tmassistantbase.network;

import android.os.Message;

import com.tencent.tmassistantbase.common.ProtocolHelper;
import com.tencent.tmassistantbase.jce.ApkFileInfo;
import com.tencent.tmassistantbase.jce.Response;
import com.tencent.tmassistantbase.jce.UploadApkInfoRequest;
import com.tencent.tmassistantbase.jce.UploadApkInfoResponse;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmselfupdatesdk.download.ApkUpdateMessageHandler;

import java.util.ArrayList;

public class UploadApkHttpRequest extends BaseNetEngine implements Runnable {
    private final ArrayList<ApkFileInfo> apkFileInfoList;

    public UploadApkHttpRequest(ArrayList<ApkFileInfo> apkFileInfoList) {
        this.apkFileInfoList = apkFileInfoList;
    }

    @Override
    public void run() {
        UploadApkInfoRequest body = new UploadApkInfoRequest();
        body.apkFileInfoList = apkFileInfoList;
        sendRequest(ProtocolHelper.encodeRequest(ProtocolHelper.buildRequest(body)));
    }

    @Override
    protected void onFinish(byte[] sendData, byte[] respData, int errCode) {
        Response response = errCode == 0 ? ProtocolHelper.decodeResponse(respData) : null;
        UploadApkInfoResponse answer = response != null && response.ret == 0 && response.body != null
                ? ProtocolHelper.decodeBody(response.body, UploadApkInfoResponse.class) : null;
        if (answer == null || answer.packageNames == null) {
            TMLog.e("UploadApkHttpRequest", "upload failed, errCode=" + errCode);
            return;
        }
        Message.obtain(ApkUpdateMessageHandler.getInstance(), ApkUpdateMessageHandler.UploadApkDetail,
                answer.packageNames).sendToTarget();
    }
}
