/* Stand-in for com.tencent.tmassistantbase.download.client.DownloadClient of Tencent's SDK (not available):
 * a download client that reports a task's state by URL. */
package com.tencent.tmassistantbase.download.client;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.download.client.base.BaseDownloadClient;

public abstract class DownloadClient extends BaseDownloadClient {

    public abstract TMAssistantDownloadTaskInfo getDownloadTaskState(String url) throws Exception;
}
