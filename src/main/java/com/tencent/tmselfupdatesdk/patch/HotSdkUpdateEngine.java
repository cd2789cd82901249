/*
 * Builds a hot-SDK update request, stamps its header with the SDK identity to report, sends it
 * through the inherited network engine, and turns the reply into callback results. requestUpdate
 * reports the given patch's name and version when that patch is usable, and a fixed identity
 * otherwise. onFinish gets the transport result: a transport error forwards its code to
 * onRequestFailed, and a decoded reply goes to onRequestSucceed. Decoding failures become -10086
 * or -10087. Only one callback is held, and results arriving before setCallback is called are
 * dropped.
 */
package com.tencent.tmselfupdatesdk.patch;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmassistantbase.common.ProtocolHelper;
import com.tencent.tmassistantbase.jce.GetHotSdkUpdateRequest;
import com.tencent.tmassistantbase.jce.GetHotSdkUpdateResponse;
import com.tencent.tmassistantbase.jce.Request;
import com.tencent.tmassistantbase.jce.Response;
import com.tencent.tmassistantbase.network.BaseNetEngine;
import com.tencent.tmassistantbase.util.LogUtil;

public class HotSdkUpdateEngine extends BaseNetEngine {
	
	private UpdateCallback callback;

	public void setCallback(UpdateCallback updateCallback) {
		this.callback = updateCallback;
	}

	public void requestUpdate(PatchInfo info) {
		GetHotSdkUpdateRequest jceReq = new GetHotSdkUpdateRequest();
		Request jceRequest = ProtocolHelper.buildRequest(jceReq);

		// A null, exceptioned or rolled-back patch is not reported; the fixed 3050 and build 78
		// match what PatchManager logs when no patch is in use.
		if (info == null || info.hasException || info.isRolledBack) {
			jceRequest.head.sdkInfo.name = "selfUpdate-jce";
			jceRequest.head.sdkInfo.versionName = "3.0.5";
			jceRequest.head.sdkInfo.versionCode = 3050;
			jceRequest.head.sdkInfo.builderNum = String.valueOf(78);
		} else {
			jceRequest.head.sdkInfo.name = info.sdkName;
			jceRequest.head.sdkInfo.versionName = info.sdkVersionName;
			jceRequest.head.sdkInfo.versionCode = info.sdkVersionCode;
			jceRequest.head.sdkInfo.builderNum = String.valueOf(info.sdkBuildNo);
		}
		
		LogUtil.info("GetHotSdkUpdate", "发送更新请求：\n" +
				"name:" + jceRequest.head.sdkInfo.name + "\n" +
				"versionName:" + jceRequest.head.sdkInfo.versionName + "\n" +
				"versionCode:" + jceRequest.head.sdkInfo.versionCode + "\n" +
				"buildNum:" + jceRequest.head.sdkInfo.builderNum);

		// The encoded bytes go to the base engine, and the reply comes back asynchronously through
		// onFinish.
		super.sendRequest(ProtocolHelper.encodeRequest(jceRequest));
	}

	@Override
	protected void onFinish(byte[] sendData, byte[] respData, int errCode) {
		LogUtil.info("GetHotSdkUpdate",
				"GetHotSdkUpdateEngine onFinish enter. errorCode=" + errCode);
		// Either a missing body or a nonzero transport code counts as failure, and the raw errCode
		// is passed through unchanged.
		if (respData == null || errCode != 0) {// 请求失败，回调listener
            LogUtil.error("GetHotSdkUpdate", "onFinished errorCode = " + errCode + " response = " + respData);
			if (callback != null) {
				callback.onRequestFailed(errCode);
			}
			return;
		}
		Response jceResponse = ProtocolHelper.decodeResponse(respData);
		if (jceResponse != null && jceResponse.body != null) {
			LogUtil.info("GetHotSdkUpdate", "jceResp.body.length=" + jceResponse.body.length);

			JceStruct jceBody = ProtocolHelper.decodeBody(jceResponse.body, GetHotSdkUpdateResponse.class);
			// The instanceof test also rejects null, so any body that did not decode to the
			// expected type reports -10086.
			if (jceBody != null && jceBody instanceof GetHotSdkUpdateResponse) {
				GetHotSdkUpdateResponse updateResponse = (GetHotSdkUpdateResponse) jceBody;
				if (callback != null) {
					callback.onRequestSucceed(updateResponse);
				}
			} else {
				LogUtil.error("GetHotSdkUpdate",
						"GetHotSdkUpdateEngine. unpageageJceResponse error! jceResponse is null!");
				if (callback != null) {
					callback.onRequestFailed(-10086);
				}
			}
		} else {
			// -10087 means the outer envelope or its body could not be decoded at all.
			if (callback != null) {
				callback.onRequestFailed(-10087);
			}
			LogUtil.error("GetHotSdkUpdate",
					"GetHotSdkUpdateEngine. unpackPackage error! jceResp is null!");
		}

		return;
	}
}
