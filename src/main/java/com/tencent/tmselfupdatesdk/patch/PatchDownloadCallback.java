/*
 * Listens to download events for the patch package and, after a successful download, unpacks the
 * package into PatchManager's patch directory and loads it. Each stat it sends carries a version
 * key built from PatchManager's shared updateResponse. The expected MD5 from that response is
 * saved under "key_patch_md5" before loadPatchFromFile runs. State 4 takes the unpack-and-load
 * path and state 5 only reports a failure with its error code. All other states, progress events
 * and service-invalid events are only logged when SdkConfig.DEBUG is set.
 */
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.common.SdkConfig;
import com.tencent.tmassistantbase.download.client.DownloadClient;
import com.tencent.tmassistantbase.download.client.base.BaseDownloadClient;
import com.tencent.tmassistantbase.util.LogUtil;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmselfupdatesdk.IDownloadStateListener;
import com.tencent.tmselfupdatesdk.download.SelfUpdateManager;
import com.tencent.tmselfupdatesdk.util.StatsReporter;
import com.tencent.tmselfupdatesdk.util.ZipUtil;
import com.tencent.yybsdk.apkpatch.util.FileHelper;

class PatchDownloadCallback implements IDownloadStateListener {
    /**
     * Gives access to updateResponse, context and the patch paths, which are read on every state
     * change; the callback keeps no state of its own.
     */
    final PatchManager patchManager;

    PatchDownloadCallback(PatchManager patchManager) {
        this.patchManager = patchManager;
    }

    @Override
    public void onDownloadSDKServiceInvalid() {
        if (SdkConfig.DEBUG) {
            TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> onDownloadSDKServiceInvalid");
        }
    }

    @Override
    public void onDownloadStateChanged(String url, int state, int errorCode, String errorMsg) {
        if (SdkConfig.DEBUG) {
            TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> onDownloadStateChanged.");
        }
        if (SdkConfig.DEBUG) {
            TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> clientKey:," + "state:" + state + "," + "url:" + url);
        }
        if (state == 4) {
            if (SdkConfig.DEBUG) {
                LogUtil.info("PatchManager", "sdk\u66f4\u65b0\u5305\u4e0b\u8f7d\u6210\u529f\uff01");
            }
            // The success stat is sent before unpacking, so it is counted even when the later
            // unpack or load throws. When updateResponse is null, the literal "null" is sent as
            // the key.
            StatsReporter.report("downloadPatchSuccess", true, this.patchManager.updateResponse != null ? this.patchManager.buildVersionKey(this.patchManager.updateResponse.patchSdkVersion, this.patchManager.updateResponse.patchBuilderNum) : "null");
            try {
                BaseDownloadClient patchClient = SelfUpdateManager.getInstance().getPatchClient(null);
                // Without a patch client nothing is unpacked and no failure stat is sent.
                if (patchClient != null) {
                    // The task is looked up by URL to find where the archive was saved. If the
                    // lookup returns nothing, the method returns without a stat and the archive
                    // stays on disk.
                    TMAssistantDownloadTaskInfo downloadTaskState = ((DownloadClient) patchClient).getDownloadTaskState(url);
                    if (downloadTaskState == null) {
                        if (SdkConfig.DEBUG) {
                            LogUtil.error("PatchManager", "\u4e0b\u8f7d\u6210\u529f\u4f46\u83b7\u53d6\u4e0b\u8f7dinfo\u4e3a\u7a7a\uff01\u4e00\u822c\u4e0d\u4f1a\u53d1\u751f");
                            return;
                        }
                        return;
                    }
                    if (SdkConfig.DEBUG) {
                        LogUtil.info("PatchManager", "\u5f00\u59cb\u89e3\u538b\u62f7\u8d1d\u6587\u4ef6. form:" + downloadTaskState.mSavePath + ". to:" + this.patchManager.getPatchFilePath());
                    }
                    // The archive is deleted whether or not extraction succeeded. unzipSuccess
                    // only feeds the debug log, so the MD5 is saved and loading is attempted
                    // either way.
                    boolean unzipSuccess = ZipUtil.unzipFile(downloadTaskState.mSavePath, this.patchManager.getPatchDir(), "patch.dex");
                    FileHelper.deleteFile(downloadTaskState.mSavePath);
                    if (SdkConfig.DEBUG) {
                        LogUtil.info("PatchManager", "\u89e3\u538b\u62f7\u8d1d\u6587\u4ef6" + (unzipSuccess ? "\u6210\u529f" : "\u5931\u8d25"));
                    }
                    // An empty MD5 is stored when no response or MD5 is known, so a value saved
                    // for an earlier patch is not kept.
                    if (this.patchManager.updateResponse == null || this.patchManager.updateResponse.patchMD5 == null) {
                        this.patchManager.saveString("key_patch_md5", "");
                    } else {
                        this.patchManager.saveString("key_patch_md5", this.patchManager.updateResponse.patchMD5);
                    }
                    // Loading needs a context; without one the extracted file stays in the patch
                    // directory and is not loaded here.
                    if (this.patchManager.context != null) {
                        this.patchManager.loadPatchFromFile(this.patchManager.context);
                    }
                }
            } catch (Throwable t) {
                if (SdkConfig.DEBUG) {
                    LogUtil.error("PatchManager", "\u70ed\u66f4\u65b0\u5305\u4e0b\u8f7d\u6210\u529f\uff0c\u4f46\u662f\u89e3\u538b\u62f7\u8d1d\u6587\u4ef6\u51fa\u9519.");
                }
                // Any throwable from the lookup, extraction, MD5 save or load is reported as
                // unzipPatchFailed with the same version key, even though the download itself
                // succeeded.
                StatsReporter.report("unzipPatchFailed", true, this.patchManager.updateResponse != null ? this.patchManager.buildVersionKey(this.patchManager.updateResponse.patchSdkVersion, this.patchManager.updateResponse.patchBuilderNum) : "null");
                t.printStackTrace();
            }
        } else if (state == 5) {
            if (SdkConfig.DEBUG) {
                LogUtil.info("PatchManager", "sdk\u66f4\u65b0\u5305\u4e0b\u8f7d\u5931\u8d25\uff01errorCode=" + errorCode + ". " + "errorMsg=" + errorMsg);
            }
            // The failure stat also carries the error code as a string, so an errorCode of -12 is
            // sent as "-12".
            StatsReporter.report("downloadPatchFailed", true, this.patchManager.updateResponse != null ? this.patchManager.buildVersionKey(this.patchManager.updateResponse.patchSdkVersion, this.patchManager.updateResponse.patchBuilderNum) : "null", String.valueOf(errorCode));
        }
        if (SdkConfig.DEBUG) {
            TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> onDownloadStateChanged exit");
        }
    }

    @Override
    public void onDownloadProgressChanged(String url, long receiveDataLen, long totalDataLen) {
        if (SdkConfig.DEBUG) {
            TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> onDownloadProgressChanged enter");
        }
        if (SdkConfig.DEBUG) {
            TMLog.i("PatchManager", "client: " + "; " + "url: " + url + "; " + "receiveDataLen: " + receiveDataLen + "; " + "totalDataLen: " + totalDataLen);
        }
        if (SdkConfig.DEBUG) {
            TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> onDownloadProgressChanged exit");
        }
    }
}
