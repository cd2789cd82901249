package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.common.SdkConfig;
import com.tencent.tmassistantbase.jce.GetHotSdkUpdateResponse;
import com.tencent.tmassistantbase.network.NetworkUtil;
import com.tencent.tmassistantbase.util.FileUtil;
import com.tencent.tmassistantbase.util.LogUtil;
import com.tencent.tmselfupdatesdk.SdkController;
import com.tencent.tmselfupdatesdk.TMAssistantSDK;
import com.tencent.tmselfupdatesdk.download.SelfUpdateManager;
import com.tencent.tmselfupdatesdk.util.StatsReporter;
import com.tencent.yybsdk.apkpatch.util.FileHelper;

import java.util.List;

/**
 * Handles the server's reply to an update check for PatchManager, working through its shared
 * fields. With ret 0 a patch is downloaded only after three checks: it must be newer than both the
 * loaded patch and 3050, the network must be Wi-Fi or allowed by the netType bits, and it must not
 * be listed as having failed. The download goes through SelfUpdateManager with the manager's
 * download listener. With ret 1 the patch file is deleted, the loaded patch is flagged as rolled
 * back and the SDK is reloaded; ret 2 and other codes only end handling. Failures are only
 * reported.
 */
class PatchUpdateCallback implements UpdateCallback {

    final PatchManager manager;

    PatchUpdateCallback(PatchManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRequestSucceed(GetHotSdkUpdateResponse response) {
        if (SdkConfig.DEBUG)
            LogUtil.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed.");

        // The time is saved before the null check, so even an empty reply starts the 10-minute gap
        // in shouldRequestPatch.
        manager.saveLong("key_last_request_patch_success_time", System.currentTimeMillis());

        if (response == null) {
            return;
        }

        switch (response.ret) {
            case 0: {
                if (SdkConfig.DEBUG) {
                    LogUtil.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. RET_HAS_PATCH. \n"
                            + "patchUrl=" + response.patchUrl + "\n"
                            + "patchSdkVersion=" + response.patchSdkVersion + "\n"
                            + "patchBuilderNum=" + response.patchBuilderNum + "\n"
                            + "patchSize=" + response.patchSize + "\n"
                            + "netType=" + response.netType + "\n"
                            + "patchMD5=" + response.patchMD5);
                }
                manager.updateResponse = response;
                StatsReporter.report("getPatchSuccess", true, manager.buildVersionKey(manager.updateResponse.patchSdkVersion, manager.updateResponse.patchBuilderNum));

                // && binds tighter than ||, so the offer is skipped when it is at most the loaded
                // patch's version, or at most 3050 in any case. For example, loaded 3060 and
                // offered 3060 is skipped; with no loaded patch, an offer of 3055 proceeds.
                if (manager.patchInfo != null && manager.updateResponse.patchSdkVersion <= manager.patchInfo.sdkVersionCode ||
                        manager.updateResponse.patchSdkVersion <= 3050) {
                    if (SdkConfig.DEBUG) LogUtil.error("PatchManager", "返回的补丁包版本小于或等于当前版本，不下载补丁！");
                    StatsReporter.report("giveupPatchDownloadForLowVersion", true, manager.buildVersionKey(manager.updateResponse.patchSdkVersion, manager.updateResponse.patchBuilderNum));
                    break;
                }

                // Off Wi-Fi the download is skipped only if none of the low three netType bits is
                // set, e.g. netType 8 gives 8 & 7 = 0 and is skipped, while netType 2 proceeds.
                if (!NetworkUtil.isWifi() && (manager.updateResponse.netType & 7L) == 0L) {
                    if (SdkConfig.DEBUG) {
                        LogUtil.info("PatchManager", "当前无wifi，后台下发的配置为" + manager.updateResponse.netType + ". 不下载补丁.");
                    }
                    StatsReporter.report("giveupPatchDownloadForNettype", true, manager.buildVersionKey(manager.updateResponse.patchSdkVersion, manager.updateResponse.patchBuilderNum), NetworkUtil.getNetType().name(), String.valueOf(manager.updateResponse.netType));
                    break;
                }

                List<String> exceptions = manager.getExceptionSdkVersions();
                String current = manager.buildVersionKey(manager.updateResponse.patchSdkVersion, manager.updateResponse.patchBuilderNum);
                // A version recorded by markPatchException on this device is never downloaded
                // again.
                if (exceptions.contains(current)) {
                    if (SdkConfig.DEBUG) {
                        LogUtil.info("PatchManager", "当前补丁在此手机上发生过异常，不下载补丁.");
                    }
                    StatsReporter.report("giveupPatchDownloadForException", true, manager.buildVersionKey(manager.updateResponse.patchSdkVersion, manager.updateResponse.patchBuilderNum));
                    break;
                }

                StatsReporter.report("startPatchDownload", true, manager.buildVersionKey(manager.updateResponse.patchSdkVersion, manager.updateResponse.patchBuilderNum));

                String fileName = FileUtil.getFileNameFromUrl(response.patchUrl);
                if (SdkConfig.DEBUG) {
                    LogUtil.info("PatchManager", "url=" + response.patchUrl + ". fileName=" + fileName);
                }
                int downloadState = SelfUpdateManager.getInstance().downloadNormalFile(response.patchUrl, fileName, manager.downloadListener);
                // For state 4, which the log line reports as the file already existing, the
                // listener is called directly with that state so its usual handling runs without a
                // new download.
                if (4 == downloadState) {
                    LogUtil.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. 更新包已存在。");
                    manager.downloadListener.onDownloadStateChanged(response.patchUrl, 4, 0, "");
                }
            }
            break;
            case 2: {
                if (SdkConfig.DEBUG)
                    LogUtil.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. RET_NO_PATCH.");

            }
            break;
            case 1: {
                if (SdkConfig.DEBUG)
                    LogUtil.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. RET_ROLLBACK.");

                // Deleting the file means the next getPatchInfo finds nothing to load, and the
                // flag makes it drop the patch currently held.
                FileHelper.deleteFile(manager.getPatchFilePath());
                if (manager.patchInfo != null) {
                    manager.patchInfo.isRolledBack = true;
                }
                ((SdkController) TMAssistantSDK.get()).reload();
                StatsReporter.report("revertPatchSuccess", true, manager.buildVersionKey(response.patchSdkVersion, response.patchBuilderNum));
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFailed(int errorCode) {
        if (SdkConfig.DEBUG)
            LogUtil.error("PatchManager", "PatchManager >> mUpdateCallback.onRequestFailed. errorCode=" + errorCode);
        // A failure does not update the success time, so the 10-minute gap does not apply, while
        // refreshPatchFromNetwork has already counted the request.
        StatsReporter.report("requestPatchFailed", true, String.valueOf(errorCode));
    }

}
