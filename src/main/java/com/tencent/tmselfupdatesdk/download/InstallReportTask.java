/*
 * Runnable that reports a successful install of the YYB package: one numeric self-update report,
 * then one or two events tagged with the device's SDK level and manufacturer.
 */
package com.tencent.tmselfupdatesdk.download;

import android.os.Build;

import com.tencent.tmselfupdatesdk.SelfUpdateReporter;
import com.tencent.tmselfupdatesdk.util.EventReporter;

class InstallReportTask implements Runnable {

	final YybInstallListener owner;
	
	InstallReportTask(YybInstallListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		SelfUpdateReporter.report(5);
		// NormalInstallSuccess is sent only while the manager's isNormalInstall flag is false, and
		// installDownloadedYyb sets it false just before launching the installer.
		if (!owner.manager.isNormalInstall) {
			EventReporter.report("NormalInstallSuccess", true, new String[]{String.valueOf(Build.VERSION.SDK_INT), Build.MANUFACTURER});
		}
		EventReporter.report("AllInstallSuccess", true, new String[]{String.valueOf(Build.VERSION.SDK_INT), Build.MANUFACTURER});
	}

}
