/* Stand-in for com.tencent.tmassistantbase.client.sdk.api.YybDownloadClient of Tencent's SDK (not available):
 * the API of the app store (应用宝, com.tencent.android.qqdownloader) client; TMYYBDownload implements it. */
package com.tencent.tmassistantbase.client.sdk.api;

import android.content.Context;

import com.tencent.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;

public interface YybDownloadClient {

    int initTMAssistantCallYYBApiV1(Context context);

    void registerListener(ITMAssistantCallBackListener listener);

    void unregisterListener(ITMAssistantCallBackListener listener);

    void destroyQQDownloaderOpenSDK();

    /** Opens the app's page in the app store. */
    void startToAppDetailV1(Context context, TMAssistantCallYYBParamStruct param, boolean autoDownload,
                            boolean autoInstall);

    /** Adds a download task for the app store to take up. */
    void addDownloadTaskFromAppDetailV1(TMAssistantCallYYBParamStruct param, boolean autoDownload,
                                        boolean autoInstall);

    /** 0 installed, 1 not installed, 2 installed but too old */
    int checkQQDownloaderInstalledV1();

    /** Whether the app store has an unfinished task for the package. */
    boolean isDuanCengActionExist(String packageName);
}
