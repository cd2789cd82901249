/*
 * Worker-thread task that looks up the YYB download task by the YYB client key and the manager's
 * yybUrl, then passes the task info to the manager's check-state notifier; that info may be null.
 */
package com.tencent.tmselfupdatesdk.download;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.util.TMLog;

class YybCheckTask implements Runnable {

	final SelfUpdateManager manager;
	
	YybCheckTask(SelfUpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// With no client, no listener is notified; lookup exceptions are logged and swallowed.
		if (manager.getSdkDownloadClient() != null) {
			try {
				TMAssistantDownloadTaskInfo yybInfo = manager.getSdkDownloadClient().getDownloadTaskStateInternal("selfUpdateSDK_client_yybupdate", manager.yybUrl);
				manager.notifyYybCheckState(yybInfo);
			} catch (Exception e) {
				TMLog.e("TMSelfUpdate_SaveUpdateManager", "exception:", e);
				e.printStackTrace();
			}
		}
	}

}
