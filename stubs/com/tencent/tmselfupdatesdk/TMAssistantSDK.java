/* Stand-in for com.tencent.tmselfupdatesdk.TMAssistantSDK, the facade of Tencent's self-update SDK
 * (not available): the calls the app makes; SdkController carries them out. */
package com.tencent.tmselfupdatesdk;

import android.content.Context;
import android.os.Bundle;

import com.tencent.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;

public abstract class TMAssistantSDK {

    public static TMAssistantSDK get() {
        return SdkController.getInstance();
    }

    public abstract int initSelfUpdate(Context context, String channelId, ITMSelfUpdateListener selfUpdateListener,
                                       YYBDownloadListener yybDownloadListener, Bundle params);

    public abstract int initTMAssistantCallYYBApi(Context context);

    public abstract void registerCallYYBListener(ITMAssistantCallBackListener listener);

    /** Checks for an update of the app; the result goes to ITMSelfUpdateListener.onUpdateInfoReceived. */
    public abstract void checkSelfUpdate();

    /** 0 when the app store is installed (see YybDownloadClient.checkQQDownloaderInstalledV1) */
    public abstract int checkYYBInstallState();

    /** Opens the app's page in the app store; when the store is missing, leaves it the task and downloads and
     *  installs the store. */
    public abstract int startToYYBDownloadTaskList(Context context, TMAssistantCallYYBParamStruct param,
                                                   boolean autoDownload, boolean autoInstall, int actionFlag);
}
