/*
 * Singleton entry point that prepares shared SDK managers with an application context and starts
 * update checks. It does not run the checks itself: it wraps package names into a GetApkInfo
 * message for ApkUpdateMessageHandler, whose worker thread runs the rest of the check and reports
 * to the listeners registered through setListener. It can also build a new APK from an old APK and
 * a downloaded patch by submitting an ApkPatchTask to ApkPatchManager. Run init with a non-null
 * context first, because patchInstalledApk and the handler read the context back from
 * NetworkManager. release shuts down the network manager and clears the handler's MD5 cache.
 */
package com.tencent.tmselfupdatesdk.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.tencent.tmassistantbase.component.ComponentManager;
import com.tencent.tmassistantbase.network.NetworkManager;
import com.tencent.tmassistantbase.util.GrayVersionManager;
import com.tencent.tmassistantbase.util.SdkEnvironment;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmselfupdatesdk.model.TMAppUpdateInfo;
import com.tencent.yybsdk.apkpatch.ApkPatchManager;
import com.tencent.yybsdk.apkpatch.ApkPatchSession;
import com.tencent.yybsdk.apkpatch.ApkPatchTask;
import com.tencent.yybsdk.apkpatch.source.PatchFileSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkUpdateManager {

    /**
     * ApkUpdateManager
     */
    private static ApkUpdateManager instance = null;

    private ApkPatchSession apkPatchSession = null;
	
	/**
	 * Lazy singleton; the synchronized lock means concurrent first calls still create only one
	 * instance.
	 */
	public static synchronized ApkUpdateManager getInstance() {
		if (instance == null) {
			instance = new ApkUpdateManager();
		}
		return instance;
	}

	/**
	 * 
	 * @param appContext 上下文，为空时不做任何初始化
	 */
	public void init(Context appContext) {
	    TMLog.i("TMSelfUpdate_ApkUpdateManager", "enter");
		// A null context returns before any manager is initialised, so every later call that reads
		// NetworkManager's context runs without one.
		if(appContext == null) {
		    TMLog.i("TMSelfUpdate_ApkUpdateManager", "appContext is null");
		    TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
			return ;
		}
		
		TMLog.i("TMSelfUpdate_ApkUpdateManager", "appContext:" + appContext);
		
		// NetworkManager receives the context first; patchInstalledApk and the handler's
		// getApkInfo later get their PackageManager from this stored context.
		NetworkManager.getInstance().init(appContext);
		
		GrayVersionManager.getInstance().init(appContext);
		
		SdkEnvironment.getInstance().init(appContext);

        // The patch engine is configured from SdkEnvironment, so SdkEnvironment.init has to run
        // before these lines.
        ApkPatchManager.getInstance().init(appContext);
        ApkPatchManager.getInstance().setPatchParam(SdkEnvironment.getInstance().getPatchParam());
        ApkPatchManager.getInstance().setPatchOption(SdkEnvironment.getInstance().patchOption);
        ApkPatchManager.getInstance().setLogEnabled(true, TMLog.isWriteLogToFile);

		// The component manager starts last, after every manager above has its context.
		ComponentManager.getInstance().start();
		
		TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
	}

	public void startUpdateCheck(List<String> packageNameList) {
	    TMLog.i("TMSelfUpdate_ApkUpdateManager", "enter");
		// For a null or empty list no message is posted, so no listener gets any callback, not
		// even a failure.
		if (packageNameList == null || packageNameList.size() <= 0) {
		    TMLog.i("TMSelfUpdate_ApkUpdateManager", "packageNameList == null || packageNameList.size() <= 0");
		} else {
		    TMLog.i("TMSelfUpdate_ApkUpdateManager", "packageNameList.size: " + packageNameList.size());
			List<ApkUpdateParam> updateParamList = new ArrayList<ApkUpdateParam>();
			StringBuilder packageNameSb = new StringBuilder();
			for (String packageName : packageNameList) {
				// Each name is wrapped with both numeric arguments set to zero.
				updateParamList.add(new ApkUpdateParam(packageName, 0, 0));
				// Names are joined only for the log line; for example, names a and b log as
				// "a;b;".
				packageNameSb.append(packageName);
				packageNameSb.append(";");
			}
			TMLog.i("TMSelfUpdate_ApkUpdateManager", "packageNameList: " + packageNameSb.toString());
			sendGetApkInfo(updateParamList);
		}
		TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
	}

	/**
	 * Returns at once: the list object itself becomes msg.obj and is read later on the handler's
	 * worker thread. An empty or null list is dropped without a callback.
	 */
	public void sendGetApkInfo(List<ApkUpdateParam> updateParamList) {
	    TMLog.i("TMSelfUpdate_ApkUpdateManager", "enter");
		if (updateParamList == null || updateParamList.size() <= 0) {
		    TMLog.i("TMSelfUpdate_ApkUpdateManager", "updateParamList == null || updateParamList.size() <= 0");
		} else {
		    TMLog.i("TMSelfUpdate_ApkUpdateManager", "updateParamList size: " + updateParamList.size());
		    TMLog.i("TMSelfUpdate_ApkUpdateManager", "send Message ApkUpdateMessageHandler.GetApkInfo ");
			Message message = ApkUpdateMessageHandler.getInstance().obtainMessage();
			message.what = ApkUpdateMessageHandler.GetApkInfo;
			message.obj = updateParamList;
			message.sendToTarget();
		}
		TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
	}
	
	/**
     * 用已安装的原包和补丁包合成新包
     * @return
     * -1 : 获取已安装包信息失败
     * 其他 : patchApk 的返回值
     */
    public int patchInstalledApk(
            String pkgName, String patchFilePath, String newApkPath, TMAppUpdateInfo updateInfo){
        // The old APK is the installed copy at the package's sourceDir. A package that is not
        // installed makes this return -1 without patching.
        PackageManager pm = NetworkManager.getInstance().getContext().getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            TMLog.e("TMSelfUpdate_ApkUpdateManager", "exception: ", e);
            return -1;
        }
        if (packageInfo == null) {
            TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
            return -1;
        }
        // The result is whatever patchApk returns, which is 0 once the task has been submitted.
        return patchApk(packageInfo.applicationInfo.sourceDir, patchFilePath, newApkPath, updateInfo);
    }
    
    /**
     * @param oldApkPath 原包路径
     * @param patchPath 补丁包路径
     * @param newApkPath 生成新包的存放路径
     * @param updateInfo 更新信息，提供补丁包下载地址和合成算法
     * @return 0 : 已提交合成任务
     */
    public int patchApk(String oldApkPath, String patchPath, String newApkPath, TMAppUpdateInfo updateInfo) {

        // updateInfo must not be null, because the log line and the task below read its download
        // URL and patch algorithm.
        PatchFileSource patchSource = new PatchFileSource(patchPath);
        TMLog
                .i("TMSelfUpdate_ApkUpdateManager",
                        "<patchNewApkByTMAPath> start build new apk: ApkPatchManager.getInstance().startTask(patchTask)");
        
        TMLog.i("TMSelfUpdate_ApkUpdateManager", "path=" + oldApkPath + 
                ". patchPath=" + patchPath +
                ". newGenApkPath=" + newApkPath + 
                ". updateDownloadUrl=" + updateInfo.updateDownloadUrl +
                ". patchAlgorithm=" + updateInfo.patchAlgorithm);
        
        ApkPatchTask apkPatchObj = new ApkPatchTask(
                updateInfo.updateDownloadUrl, oldApkPath,
                patchSource, newApkPath, updateInfo.patchAlgorithm, null);
        
        // After the task is started, the patch source's progress is set to complete, since the
        // patch file is already on disk. For example, a 2048-byte file gives updateProgress(2048,
        // 2048) and a missing file gives (0, 0).
        ApkPatchManager.getInstance().startTask(apkPatchObj);
        File patchFile = new File(patchPath);
        long fileLength = 0;
        if (patchFile.exists()) {
            fileLength = patchFile.length();
            TMLog.i("TMSelfUpdate_ApkUpdateManager", "patchFile.length = " + fileLength);
        }
        patchSource.updateProgress(fileLength, fileLength);
        // 0 means only that the task was handed to ApkPatchManager, not that the new APK has been
        // written.
        return 0;
    }
	
	
    public void setListener(UpdateListener listener) {
        TMLog.i("TMSelfUpdate_ApkUpdateManager", "enter");
        // A null listener is ignored, and addListener drops a listener that is already registered.
        if (listener == null) {
            TMLog.i("TMSelfUpdate_ApkUpdateManager", "listener == null");
            TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
            return;
        }

        ApkUpdateMessageHandler.getInstance().addListener(listener);

        TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
    }
	
	/**
	 * 清理资源
	 */
	public void release() {
	    TMLog.i("TMSelfUpdate_ApkUpdateManager", "enter");

		NetworkManager.getInstance().release();
		
		// Only the MD5 cache is cleared; registered listeners, pending upload entries and this
		// singleton stay as they are.
		ApkUpdateMessageHandler.getInstance().clearCache();

		TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
	}

}
