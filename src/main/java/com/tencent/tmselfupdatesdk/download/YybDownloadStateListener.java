/*
 * Receives download-client events for the YYB package download and turns them into listener
 * callbacks, statistics and reports on the shared SelfUpdateManager. Each state change is first
 * forwarded through notifyYybDownloadState. State 4 also records success and, when
 * installAfterDownload is set, installs the APK; state 5 records the failure with its code and
 * message. Progress goes straight to the YYBDownloadListener entries in the manager's weak
 * listener list.
 */
package com.tencent.tmselfupdatesdk.download;

import com.tencent.tmassistantbase.report.stat.StatisticsManager;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmselfupdatesdk.IDownloadStateListener;
import com.tencent.tmselfupdatesdk.SelfUpdateReporter;
import com.tencent.tmselfupdatesdk.YYBDownloadListener;

import java.lang.ref.WeakReference;

class YybDownloadStateListener implements IDownloadStateListener {

	final SelfUpdateManager manager;
	
	YybDownloadStateListener(SelfUpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onDownloadSDKServiceInvalid() {
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter && exit");
		// Only statistics are recorded; no registered listener is told that the service is
		// invalid.
		StatisticsManager.getInstance().statisticsAction("b_self_update_sdk_download_client_invalid");
	}

	@Override
	public void onDownloadStateChanged(String url, int state, int errorCode, String errorMsg) {
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "clientKey: ,state:" + state + ",url:"
				+ url);
		manager.notifyYybDownloadState(url, state, errorCode, errorMsg);
		// State 4 is treated as download finished: it reports code 301, and installDownloadedYyb
		// runs directly inside this callback.
		if (4 == state) {
			StatisticsManager.getInstance().statisticsAction("b_self_update_sdk_yyb_download_result", true, new String[]{});
			SelfUpdateReporter.report(4, 301, "com.tencent.android.qqdownloader");
			if (manager.installAfterDownload) {
				manager.installDownloadedYyb();
			}
		}
		// The error code and message go into the statistics, while the report uses the fixed
		// failure code 401.
		if (5 == state) {
			StatisticsManager.getInstance().statisticsAction("b_self_update_sdk_yyb_download_result", false, new String[]{String.valueOf(errorCode), errorMsg});
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "test0629 yybDownload failed arg2=" + state);
			SelfUpdateReporter.report(6, 401, "com.tencent.android.qqdownloader");
		}
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
	}

	@Override
	public void onDownloadProgressChanged(String url, long recvDataLen, long totalDataLen) {
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "client: ; url: " + url + "; receiveDataLen: "
				+ recvDataLen + "; totalDataLen: " + totalDataLen);
		// Walks the manager's list directly and skips entries whose listener has been collected,
		// as the manager's own notifiers do.
		for (WeakReference<Object> listener: manager.listeners) {
			Object listenerObj = listener.get();
			if (listenerObj == null) {
				TMLog.i("TMSelfUpdate_SaveUpdateManager", "listener = null");
				continue;
			}
			if (listenerObj instanceof YYBDownloadListener) {
				((YYBDownloadListener) listenerObj).onDownloadYYBProgressChanged(url, recvDataLen, totalDataLen);
			}
		}
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
	}

}
