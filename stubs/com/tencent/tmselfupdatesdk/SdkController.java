/* Stand-in for com.tencent.tmselfupdatesdk.SdkController of Tencent's self-update SDK (not available):
 * carries out the facade's calls through ApkUpdateManager (update check) and SelfUpdateManager (app store,
 * downloading the store first when it is missing), and loads the SDK's hot patch through PatchManager. */
package com.tencent.tmselfupdatesdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tmassistantbase.client.sdk.api.YybDownloadClient;
import com.tencent.tmassistantbase.util.GlobalUtil;
import com.tencent.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;
import com.tencent.tmselfupdatesdk.download.ApkUpdateManager;
import com.tencent.tmselfupdatesdk.download.SelfUpdateCheckListener;
import com.tencent.tmselfupdatesdk.download.SelfUpdateManager;
import com.tencent.tmselfupdatesdk.patch.PatchInfo;
import com.tencent.tmselfupdatesdk.patch.PatchManager;
import com.tencent.tmselfupdatesdk.util.Reflect;

import java.util.Collections;

public class SdkController extends TMAssistantSDK {
    private static SdkController instance;
    private Context context;
    private String channelId;
    private String via;
    private SelfUpdateCheckListener checkListener;

    public static synchronized SdkController getInstance() {
        if (instance == null) {
            instance = new SdkController();
        }
        return instance;
    }

    private static YybDownloadClient yybClient() {
        return (YybDownloadClient) Reflect.on("com.tencent.tmdownloader.yybdownload.TMYYBDownload").call("get").get();
    }

    /** params: "scene" is passed to the app store as via; the channel id also tags the store's download URL. */
    @Override
    public int initSelfUpdate(Context context, String channelId, ITMSelfUpdateListener selfUpdateListener,
                              YYBDownloadListener yybDownloadListener, Bundle params) {
        this.context = context.getApplicationContext();
        this.channelId = channelId;
        this.via = params == null ? "" : params.getString("scene", "");
        GlobalUtil.getInstance().setContext(this.context);
        reload();
        ApkUpdateManager.getInstance().init(this.context);
        SelfUpdateManager manager = SelfUpdateManager.getInstance();
        if (checkListener == null) {
            checkListener = new SelfUpdateCheckListener(manager);
        }
        ApkUpdateManager.getInstance().setListener(checkListener);
        int result = manager.init(this.context, via, channelId, channelId);
        manager.registerListener(selfUpdateListener);
        manager.registerListener(yybDownloadListener);
        return result;
    }

    @Override
    public int initTMAssistantCallYYBApi(Context context) {
        return yybClient().initTMAssistantCallYYBApiV1(context);
    }

    @Override
    public void registerCallYYBListener(ITMAssistantCallBackListener listener) {
        yybClient().registerListener(listener);
    }

    @Override
    public void checkSelfUpdate() {
        ApkUpdateManager.getInstance().startUpdateCheck(Collections.singletonList(context.getPackageName()));
    }

    @Override
    public int checkYYBInstallState() {
        return SelfUpdateManager.getInstance().checkYybInstalled();
    }

    @Override
    public int startToYYBDownloadTaskList(Context context, TMAssistantCallYYBParamStruct param, boolean autoDownload,
                                          boolean autoInstall, int actionFlag) {
        if (TextUtils.isEmpty(param.channelId)) {
            param.channelId = channelId;
        }
        if (TextUtils.isEmpty(param.via)) {
            param.via = via;
        }
        SelfUpdateManager manager = SelfUpdateManager.getInstance();
        if (manager.checkYybInstalled() == 0) {
            manager.handleYybTask(context, param, 0);
        } else {
            manager.startYybUpdate(); // leaves the task to the store, downloads and installs the store
        }
        return 0;
    }

    /**
     * Takes up the SDK patch PatchManager has (a downloaded patch.dex), which also asks the server for a newer
     * patch or a rollback; a patch in use is reported once a day. Without one the SDK built in here serves.
     */
    public void reload() {
        PatchInfo patchInfo = PatchManager.getInstance().getPatchInfo(context);
        if (patchInfo != null) {
            PatchManager.getInstance().runPatchIfNeeded(patchInfo, "reload");
        }
    }
}
