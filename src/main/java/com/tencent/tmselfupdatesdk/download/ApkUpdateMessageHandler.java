/*
 * Handler on a dedicated max-priority HandlerThread that runs the update check as a chain of
 * messages on one queue. GetApkInfo reads each installed package's version data and cut-EOCD MD5,
 * then posts CheckUpdate, which starts a CheckUpdateRequest on NetworkManager. CheckUpdateSucceed
 * and CheckUpdateFailed messages go out to every registered listener. GetNeedUploadApks builds
 * per-file hash and offset data for each package into needUploadApks. UploadApkDetail sends that
 * data one package per request, drops packages listed as uploaded and sends the next. md5Cache is
 * shared by both paths and emptied by clearCache.
 */
package com.tencent.tmselfupdatesdk.download;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.tmassistantbase.jce.ApkFileInfo;
import com.tencent.tmassistantbase.jce.AppInfoForUpdate;
import com.tencent.tmassistantbase.jce.AppUpdateInfo;
import com.tencent.tmassistantbase.jce.FileInfoV2;
import com.tencent.tmassistantbase.network.CheckUpdateRequest;
import com.tencent.tmassistantbase.network.NetworkManager;
import com.tencent.tmassistantbase.network.UploadApkHttpRequest;
import com.tencent.tmassistantbase.report.stat.StatReporter;
import com.tencent.tmassistantbase.util.GrayVersionManager;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmassistantbase.util.TimeLog;
import com.tencent.yybsdk.apkpatch.util.ApkFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApkUpdateMessageHandler extends Handler {
	
	/**
	 * Values of msg.what; handleMessage has one case for each of these codes, and any other code
	 * is ignored.
	 */
	public static final int CheckUpdateSucceed = 1; 
	
	public static final int CheckUpdateFailed = 2; 

	public static final int GetApkInfo = 5; 

	public static final int CheckUpdate = 6; 
	
	public static final int GetNeedUploadApks = 7; 
	
	public static final int UploadApkDetail = 8; 
	
	/**
	 * ApkUpdateMessageHandler instance
	 */
	private static ApkUpdateMessageHandler instance = null;

	/**
	 * Listeners are called in the order they were registered, all of them on the worker thread.
	 */
	private final ArrayList<UpdateListener> listeners = new ArrayList<UpdateListener>();
	
    /**
     * Set when CheckUpdate is handled and read when CheckUpdateSucceed arrives, only to log the
     * duration; for example, a start at 1000 ms and a success at 1350 ms log a cost of 350.
     */
    long lastCheckStartTime;
    
    /**
     * The key is the package name followed by the APK file's last-modified time in ms; for
     * example, "com.example.app" with 123456 gives "com.example.app123456". A reinstall changes
     * the time, so a stale hash is not reused. Both getApkInfo and getNeedUploadApk store the
     * result of getCutEocdMd5 here, so one computation serves both.
     */
    private ConcurrentHashMap<String, String> md5Cache =
            new ConcurrentHashMap<String, String>();

    /**
     * 异步场景保存本地apk包的MD5、CRC32信息，待上报apk包的MD5、CRC32上报内容 HashMap<pkg, ApkFileInfo>
     */
    private final HashMap<String, ApkFileInfo> needUploadApks = new HashMap<String, ApkFileInfo>();
	
    /**
     * Static and created only together with the first instance, so all messages for this handler
     * run on this one thread.
     */
    private static HandlerThread workerThread = null;

	public static synchronized ApkUpdateMessageHandler getInstance() {
		if (instance == null) {
			// HandlerThread.getLooper blocks until the thread's looper exists, so the handler is
			// never built on a null looper.
			workerThread = new HandlerThread("apkupdate_asyctask");
			workerThread.setPriority(Thread.MAX_PRIORITY);
			workerThread.start();
			instance = new ApkUpdateMessageHandler(workerThread.getLooper());
		}
		return instance;
	}

	private ApkUpdateMessageHandler(Looper looper) {
		super(looper);
	}

	public void addListener(UpdateListener listener) {
	    TMLog.i("TAG", "enter");
		// Duplicate check uses equals, so adding the same listener again has no effect.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		TMLog.i("TAG", "exit");
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case ApkUpdateMessageHandler.CheckUpdateSucceed:
		    TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "message type:" + CheckUpdateSucceed);
		    TimeLog.log(
                    "TMSelfUpdate_ApkUpdateSDKMessageHandler",
                    "CheckUpdateSucceed . cost time:"
                            + (System.currentTimeMillis() - lastCheckStartTime));
			// msg.obj is cast unchecked to a list of AppUpdateInfo and handed as is to each
			// listener.
			ArrayList<AppUpdateInfo> updateList = (ArrayList<AppUpdateInfo>) msg.obj;
			for (UpdateListener listener : listeners) {
				listener.onCheckUpdateSucceed(updateList);
			}
			break;

		case ApkUpdateMessageHandler.CheckUpdateFailed:
		    TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "message type:" + CheckUpdateFailed);
	        for (UpdateListener listener : listeners) {
	            // Every failure is reported with the fixed reason string "UNKOWN" as written.
	            listener.onCheckUpdateFailed("UNKOWN");
	        }
			break;
			
        case ApkUpdateMessageHandler.GetApkInfo: {
            TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "message type:" + GetApkInfo);
            long nStartTime = System.currentTimeMillis();
            TimeLog.log("TMSelfUpdate_ApkUpdateSDKMessageHandler", "get apk info start.. start time:" + nStartTime);

            @SuppressWarnings("unchecked")
            List<ApkUpdateParam> updateParamList = (List<ApkUpdateParam>) msg.obj;
            // Runs synchronously on the worker thread; the CheckUpdate or CheckUpdateFailed
            // message that getApkInfo posts is queued behind this one.
            getApkInfo(updateParamList);
            long costTime = System.currentTimeMillis() - nStartTime;
            TimeLog.log("TMSelfUpdate_ApkUpdateSDKMessageHandler", "get apk info end. cost:" + costTime);
            break;
        }
        case ApkUpdateMessageHandler.CheckUpdate: {
            TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "message type:" + CheckUpdate);

            lastCheckStartTime = System.currentTimeMillis();
            TimeLog.log("TMSelfUpdate_ApkUpdateSDKMessageHandler", "CheckUpdate start.. start time:"
                    + lastCheckStartTime);

            ArrayList<AppInfoForUpdate> appInfoForUpdateList = (ArrayList<AppInfoForUpdate>) msg.obj;
            // The request is passed to NetworkManager. This case does nothing more for the check
            // and sends no listener callback itself.
            NetworkManager.getInstance().startNewTask(new CheckUpdateRequest(appInfoForUpdateList));
            break;
        }
		case ApkUpdateMessageHandler.GetNeedUploadApks: {
		    TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "message type:" + GetNeedUploadApks);
			// The count is the full size of needUploadApks, including entries left from earlier
			// rounds, so an upload round can start even when nothing new was added.
			int needUploadApkCount = getNeedUploadApk((ArrayList<AppUpdateInfo>) msg.obj);
			if (needUploadApkCount > 0) {
				Message message = ApkUpdateMessageHandler.getInstance().obtainMessage();
				message.what = ApkUpdateMessageHandler.UploadApkDetail;
				// A null obj marks the start of an upload round; a non-null obj carries the names
				// of packages already uploaded.
				message.obj = null;
				message.sendToTarget();
				TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "send Message ApkUpdateMessageHandler.UploadApkDetail");
			}
			break;
		}
		case ApkUpdateMessageHandler.UploadApkDetail: {
		    TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "message type:" + UploadApkDetail);
		    // For example, with a and b pending, obj ["a"] removes a and uploads b, while obj
		    // ["a","b"] empties the map and sends nothing more.
		    if (msg.obj == null)
            {
                uploadApkDetail();
            }
            else
            {
                ArrayList<String> successUploadPackages = (ArrayList<String>) msg.obj;
                for (String packageName : successUploadPackages)
                {
                    getInstance().needUploadApks.remove(packageName);
                }
                if (!getInstance().needUploadApks.isEmpty())
                {
                    uploadApkDetail();
                }
            }
			break;
		}

		default:
			break;
		}
	}

    void getApkInfo(List<ApkUpdateParam> updateParamList) {
        TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "enter");
        // A null list returns without posting anything, so listeners get no callback either way.
        if (updateParamList != null) {
            ArrayList<AppInfoForUpdate> appInfoForUpdateList = new ArrayList<AppInfoForUpdate>();

            PackageManager pm = NetworkManager.getInstance().getContext().getPackageManager();
            long nStartTime = System.currentTimeMillis();
            TimeLog.log("TMSelfUpdate_ApkUpdateSDKMessageHandler", "get apk info. updateParamList.size()="
                    + updateParamList.size());
            for (ApkUpdateParam updateParam : updateParamList) {
                String packageName = updateParam.packageName;
                int mActionFlag = updateParam.actionFlag;
                int mTargetVersionCode = updateParam.targetVersionCode;
                int mTargetGrayVersionCode = updateParam.targetGrayVersionCode;
                // Empty names are skipped without logging.
                if (!TextUtils.isEmpty(packageName)) {
                    try {
                        PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                        if (packageInfo == null) {
                            continue;
                        }

                        AppInfoForUpdate appInfoForUpdate = new AppInfoForUpdate();
                        appInfoForUpdate.packageName = packageName;
                        appInfoForUpdate.versionCode = packageInfo.versionCode;
                        // A system package is sent with appType 2, any other package with 1.
                        if ((packageInfo.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) > 0) {
                            appInfoForUpdate.appType = 2;
                        } else {
                            appInfoForUpdate.appType = 1;
                        }

                        appInfoForUpdate.versionName = packageInfo.versionName;

                        // The cast to byte wraps values outside -128..127; for example, 300
                        // becomes 44.
                        appInfoForUpdate.actionFlag = (byte) mActionFlag;
                        appInfoForUpdate.grayVersionCode = GrayVersionManager.getInstance().getGrayVersionCode(packageName);
                        appInfoForUpdate.targetVersionCode = mTargetVersionCode;
                        appInfoForUpdate.targetGrayVersionCode = mTargetGrayVersionCode;

                        try {
                            String apkPath = packageInfo.applicationInfo.sourceDir;
                            
                            long getCutEocdMD5Start = System.currentTimeMillis();

                            // This uses the same key scheme as getNeedUploadApk, so a hash
                            // computed there is reused here.
                            String key = packageName + new File(apkPath).lastModified() ;
                            if(!md5Cache.containsKey(key))
                            {
                                appInfoForUpdate.cutEocdMd5 = ApkFileUtil.getCutEocdMd5(apkPath);
                                md5Cache.put(key, appInfoForUpdate.cutEocdMd5);
                            }              
                            else{
                                appInfoForUpdate.cutEocdMd5 = md5Cache.get(key);
                            }
                            long getCutEocdMD5Cost = System.currentTimeMillis() - getCutEocdMD5Start;
                            TimeLog.log("TMSelfUpdate_ApkUpdateSDKMessageHandler", packageName + " -- getCutEocdMd5 cost:" + getCutEocdMD5Cost);
                        } catch (Exception ex) {
                            // MD5 计算失败时仍然提交该应用
                        }
                        appInfoForUpdateList.add(appInfoForUpdate);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        TMLog.e("TAG", "exception:", e);
                    }
                }
            }
            long costTime = System.currentTimeMillis() - nStartTime;
            TMLog.i("TAG", "updatecost=" + costTime);

            // If none of the names was usable, for example because every package is uninstalled,
            // CheckUpdateFailed is posted so listeners still get an answer.
            if (appInfoForUpdateList.size() > 0) {
                Message checkUpdateMessage = ApkUpdateMessageHandler.getInstance().obtainMessage();
                checkUpdateMessage.what = ApkUpdateMessageHandler.CheckUpdate;
                checkUpdateMessage.obj = appInfoForUpdateList;
                checkUpdateMessage.sendToTarget();
                TMLog.i("TAG", "send Message ApkUpdateMessageHandler.CheckUpdate");
            } else {
                Message checkUpdateFailedMessage = ApkUpdateMessageHandler.getInstance()
                        .obtainMessage();
                checkUpdateFailedMessage.what = ApkUpdateMessageHandler.CheckUpdateFailed;
                checkUpdateFailedMessage.sendToTarget();
                TMLog.i("TAG", "send Message ApkUpdateMessageHandler.CheckUpdateFailed");
            }
        }
        TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "exit");
    }

    
    /**
     * Packages already pending are skipped, so their file hashes are not computed again until an
     * upload removes them.
     */
    private synchronized int getNeedUploadApk(List<AppUpdateInfo> apkUpdateArrayList) {
        if (apkUpdateArrayList == null || apkUpdateArrayList.size() <= 0) {
            return 0;
        }
        PackageManager pm = NetworkManager.getInstance().getContext().getPackageManager();
        for (AppUpdateInfo appUpdateInfo : apkUpdateArrayList) {
            if (needUploadApks.containsKey(appUpdateInfo.packageName)) {
                continue;
            }

            try {
                long nStartTime = System.currentTimeMillis();
                PackageInfo packageInfo = pm.getPackageInfo(appUpdateInfo.packageName, 0);
                ApkFileInfo apkFileInfo = new ApkFileInfo();
                apkFileInfo.packageName = packageInfo.packageName;
                apkFileInfo.apkId = appUpdateInfo.apkId;
                apkFileInfo.fileCRC32 = new HashMap<String, Integer>();
                apkFileInfo.localVersionName = packageInfo.versionName;
                apkFileInfo.localVersionCode = packageInfo.versionCode;

                String localPath = packageInfo.applicationInfo.sourceDir;
                TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler",
                        "<ApkUpdateMessageHandler#getNeedUploadApk> pkg=" + packageInfo.packageName + ",localPath=" + localPath);

                // Shares cache entries with getApkInfo, and stores the cut-EOCD MD5 here in the
                // manifestMd5 field.
                String key = appUpdateInfo.packageName + new File(localPath).lastModified() ;
                if(!md5Cache.containsKey(key))
                {
                    apkFileInfo.manifestMd5 = ApkFileUtil.getCutEocdMd5(localPath);
                    md5Cache.put(key, apkFileInfo.manifestMd5);
                }             
                else{
                    apkFileInfo.manifestMd5 = md5Cache.get(key);
                }
                Map<String, FileInfoV2> fileInfos = new LinkedHashMap<String, FileInfoV2>();
                Map<String, String> fileMD5sOrCRCs = ApkFileUtil.getFileMd5sOrCrcs(localPath);
                // A package is added only if both per-file maps are non-empty and the same size;
                // otherwise it is skipped without a partial entry.
                if (fileMD5sOrCRCs.size() <= 0) {
                    TMLog.e("TMSelfUpdate_ApkUpdateSDKMessageHandler", "<ApkUpdateMessageHandler#getNeedUploadApk>" +
                            " fileMD5sOrCRCs.size() <= 0, pkg = " + packageInfo.packageName);
                    continue;
                }
                
                Map<String, Integer> fileOffsets = ApkFileUtil.getFileOffsets(localPath);
                if (fileOffsets.size() <= 0) {
                    TMLog.e("TMSelfUpdate_ApkUpdateSDKMessageHandler", "<ApkUpdateMessageHandler#getNeedUploadApk>" +
                            " fileOffsets.size() <= 0, pkg = " + packageInfo.packageName);
                    continue;
                }

                if (fileMD5sOrCRCs.size() != fileOffsets.size()) {
                    TMLog.e("TMSelfUpdate_ApkUpdateSDKMessageHandler", 
                            "<ApkUpdateMessageHandler#getNeedUploadApk> fileMD5sOrCRCs.size() != fileOffsets.size(), pkg = " + packageInfo.packageName);
                    continue;
                }

                // fileInfos is a LinkedHashMap, so entries keep the iteration order of
                // fileMD5sOrCRCs, each paired with the offset stored under the same file name.
                for (String fileName : fileMD5sOrCRCs.keySet()) {
                    String value = fileMD5sOrCRCs.get(fileName);
                    int offset = fileOffsets.get(fileName);
                    fileInfos.put(fileName, new FileInfoV2(value, offset));
                }
                apkFileInfo.fileInfos = fileInfos;
                // Keyed by package name, so each package has at most one pending entry.
                needUploadApks.put(apkFileInfo.packageName, apkFileInfo);
                long costTime = System.currentTimeMillis()- nStartTime;
                // Reports the elapsed ms and the package name for each package that was added.
                StatReporter.getInstance().report("b_self_update_sdk_local_info_time_length", new String[]{String.valueOf(costTime),
                        apkFileInfo.packageName});
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                TMLog.e("TAG", "exception:", e);
                continue;
            }
        }
        // Returns the total number of pending entries, not the number added in this call.
        return needUploadApks.size();
    }

    
    /**
     * Sends exactly one pending package per request. The next one goes out only when an
     * UploadApkDetail message arrives with a list of uploaded packages.
     */
    private synchronized void uploadApkDetail() {
        TMLog.i("TAG", "enter");
        if (needUploadApks.size() <= 0) {
            TMLog.i("TAG", "mNeedUploadApk.size() <= 0");
            return;
        }

        ArrayList<ApkFileInfo> mTaskArrayList = new ArrayList<ApkFileInfo>();
        // HashMap iteration order is unspecified, so which pending package goes first is not
        // fixed.
        String packageName = needUploadApks.keySet().iterator().next();
        ApkFileInfo apkFileInfo = needUploadApks.get(packageName);
        mTaskArrayList.add(apkFileInfo);

        TMLog.i("TAG", "startNewTask: UploadApkHttpRequest");
        NetworkManager.getInstance().startNewTask(new UploadApkHttpRequest(mTaskArrayList));
        TMLog.i("TAG", "exit");
    }
    
    /**
     * Clears only the MD5 cache, so the next lookup recomputes the hashes; pending uploads and
     * listeners are kept.
     */
    public void clearCache()
    {
        if(md5Cache != null)
            md5Cache.clear();
    }

}
