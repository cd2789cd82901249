/* Stand-in for com.tencent.tmassistantbase.client.sdk.api.SdkDownloadClient of Tencent's SDK (not available):
 * the SDK's file download client that SelfUpdateManager loads by name (TMSDKDownload); without that module
 * SelfUpdateManager logs that it is missing. */
package com.tencent.tmassistantbase.client.sdk.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.download.client.DownloadClient;
import com.tencent.tmselfupdatesdk.IDownloadStateListener;

public abstract class SdkDownloadClient extends DownloadClient {

    public abstract void initDownloaderInternal(Context context, String clientKey);

    public abstract void registerDownloadStateListenerInternal(String clientKey, IDownloadStateListener listener);

    public abstract TMAssistantDownloadTaskInfo getDownloadTaskStateInternal(String clientKey, String url)
            throws Exception;

    /** @return 4 when the file has already been downloaded */
    public abstract int startDownloadTaskInternal(String clientKey, String url, String contentType, String fileName,
                                                  Bundle extras);
}
