/*
 * Coordinates updating the host app through the YYB app store, as one process-wide instance that
 * init must configure with a context, URL parameters and receivers. startUpdateViaYyb checks
 * whether YYB is installed: if it is, it opens YYB's detail page; if not, it queues a YYB-side
 * download task and pre-downloads the YYB package. Work touching the download clients is posted as
 * Runnable tasks to a Handler on the shared worker thread, so it runs serially off the caller's
 * thread. Download-client callbacks come back through listener objects built around this instance.
 * The manager passes them on to caller listeners held only by weak references, so callers must
 * keep their own strong reference.
 */
package com.tencent.tmselfupdatesdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.client.sdk.api.SdkDownloadClient;
import com.tencent.tmassistantbase.client.sdk.api.YybDownloadClient;
import com.tencent.tmassistantbase.common.PackageInstallCallback;
import com.tencent.tmassistantbase.common.PackageInstallReceiver;
import com.tencent.tmassistantbase.report.stat.StatisticsManager;
import com.tencent.tmassistantbase.util.ApkUtil;
import com.tencent.tmassistantbase.util.GlobalUtil;
import com.tencent.tmassistantbase.util.SdkLog;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmassistantbase.util.WorkerThread;
import com.tencent.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;
import com.tencent.tmselfupdatesdk.IDownloadStateListener;
import com.tencent.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.tmselfupdatesdk.SelfUpdateReporter;
import com.tencent.tmselfupdatesdk.YYBDownloadListener;
import com.tencent.tmselfupdatesdk.util.EventReporter;
import com.tencent.tmselfupdatesdk.util.Reflect;
import com.tencent.tmselfupdatesdk.util.ReflectException;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import lombok.SneakyThrows;

public class SelfUpdateManager {
	/**
	 * Created lazily by the synchronized getInstance, so concurrent first calls still yield a
	 * single instance.
	 */
	private static SelfUpdateManager instance;
	/**
	 * Null until init runs; startUpdateViaYyb throws while it is null, and buildYybParams reads
	 * the package name from it.
	 */
	private Context context;
	/**
	 * Built in init and used as the URL key when looking up the YYB download task in
	 * installDownloadedYyb and YybCheckTask; empty before init.
	 */
	String yybUrl;
	/**
	 * Copied into param.cutEocdMd5 by handleYybTask for every non-null param.
	 */
	protected String eocdMd5;
	/**
	 * Flag appended to the YYB download URL as the g_f parameter.
	 */
	protected String gFlag;

	private String channelId;
	/**
	 * Copied into param.via before handleYybTask is called, since buildYybParams leaves via unset.
	 */
	protected String via;
	/**
	 * Defaults to true; YybDownloadStateListener installs the downloaded YYB APK on state 4 only
	 * while this is true.
	 */
	boolean installAfterDownload;
	/**
	 * Set true on the not-installed path of startUpdateViaYyb and cleared when handleYybTask opens
	 * the detail page; needJumpToYyb returns false while it is false.
	 */
	boolean isFromStartUpdate;  //是否是app内部打开应用宝
	 
	/**
	 * Added to the shared PackageInstallReceiver in init.
	 */
	private PackageInstallCallback packageInstallListener = new YybInstallListener(this);
	
	/**
	 * Registered with the YYB downloader in init and unregistered in destroy.
	 */
	private ITMAssistantCallBackListener callBackListener = new YybCallBackListener(this);
	
	/**
	 * Fetched lazily by getSdkDownloadClient and used under the client key
	 * selfUpdateSDK_client_yybupdate; patch downloads use a separate field and key.
	 */
	private SdkDownloadClient sdkDownloadClient;
	private SdkDownloadClient patchDownloadClient;
	
	private SdkBase unusedHelper = null;
	
	private BroadcastReceiver receiver = null;
	
	private boolean unusedFlag = false;
	
	/**
	 * Set false by installDownloadedYyb before the installer starts, and read by
	 * InstallReportTask.
	 */
	boolean isNormalInstall = false;
	private long unusedLong1 = 0;
	private long unusedLong2 = 0;
	
    /**
     * Registered on the YYB client key each time getSdkDownloadClient runs.
     */
    private IDownloadStateListener downloadStateListener;
    
    /**
     * Weak references in listeners are enqueued here once their listener is collected, and
     * registerListener drains the queue to drop them.
     */
    private ReferenceQueue<Object> referenceQueue;
    /**
     * Package-visible so YybDownloadStateListener can iterate it directly; entries may hold a
     * cleared referent, and every notifier skips those.
     */
    ArrayList<WeakReference<Object>> listeners;
    private Handler handler;
    
	/**
	 * Starts the string fields as empty strings so they are non-null before init.
	 */
	private SelfUpdateManager(){
		yybUrl = "";
		eocdMd5 = "";
		gFlag = "";
		channelId = "";
		via = "";
		installAfterDownload = true;
		isFromStartUpdate = false;
		downloadStateListener = new YybDownloadStateListener(this);
		referenceQueue = new ReferenceQueue<Object>();
		listeners= new ArrayList<WeakReference<Object>>();
		handler=new Handler(WorkerThread.getInstance().getLooper());
	}
	
	public static synchronized SelfUpdateManager getInstance(){
		if (instance == null)
			instance = new SelfUpdateManager();

		return instance;
	}

	/**
	 * Initializes the manager and the YYB downloader.
	 * 
	 * @param context
	 * @param via
	 * @param channelId
	 * @param gFlag flag appended to the YYB download URL
	 * @return the result of the YYB downloader initialization, 0 if the downloader is not available
	 */
	public int init(Context context, String via, String channelId, String gFlag){
		this.context = context;
		this.via = via;
		this.gFlag = gFlag;
		// For example, with gFlag "abc" the URL ends in "?g_f=abc" after the shop.server system
		// property, or its default, and the fixed path; a null gFlag is appended as the text
		// "null".
		yybUrl = System.getProperty("shop.server", "http://127.0.0.1:8022") + "/downcenter/a/50801?g_f="+gFlag;
		this.channelId = channelId;
		
		// init PackageInstallReceiver
		PackageInstallReceiver.getInstance().addCallback(packageInstallListener);
		PackageInstallReceiver.getInstance().register(this.context);

		// init YYB downloader
		YybDownloadClient yybDownload = (YybDownloadClient)Reflect.on("com.tencent.tmdownloader.yybdownload.TMYYBDownload").call("get").get();
		if (null != yybDownload) {
			// The listener is registered before the init result is returned, so a failing result
			// code still leaves callBackListener attached.
			int res = yybDownload.initTMAssistantCallYYBApiV1(this.context);
			yybDownload.registerListener(callBackListener);
			return res;
		}
		return 0;
	}
	
	public void setEocdMd5(String eocdMd5){
		this.eocdMd5 = eocdMd5;
	}
	
	/**
	 * Empties the listener list and detaches callBackListener before tearing down the YYB SDK;
	 * destroy does not remove packageInstallListener from the receiver.
	 */
	public void destroy() {
		if (listeners!=null) {
			listeners.clear();
		}
		YybDownloadClient yybDownload = (YybDownloadClient)Reflect.on("com.tencent.tmdownloader.yybdownload.TMYYBDownload").call("get").get();
		if (null != yybDownload) {
			yybDownload.unregisterListener(callBackListener);
			yybDownload.destroyQQDownloaderOpenSDK();
		}
	}
	
	public void preDownloadYyb(final boolean downloadType){
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "startPreDownloadYYB enter");
		
		// Returns at once; the pre-download itself runs later on the worker thread.
		handler.post(new PreDownloadYybTask(this, downloadType));
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "startPreDownloadYYB exit");
	}

	public void startYybUpdate() {
		SelfUpdateReporter.report(24, String.valueOf(108));
		
		handler.post(new YybUpdateTask(this));
	}
	
	/**
	 * Installs YYB if it has already been downloaded.
	 */
	public void startYybInstallIfDownloaded(){
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "startYYBInstallIfDownloaded enter");
		
		handler.post(new YybInstallTask(this));
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "startYYBInstallIfDownloaded exit");
	}
	
	@SneakyThrows
	public int startUpdateViaYyb() {
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
		if (context == null) {
			TMLog.e("TMSelfUpdate_SaveUpdateManager", "exception: you must input an application context!");
			throw new Exception("you must input an application or activity context!");
		}
		// get param
		TMAssistantCallYYBParamStruct param = buildYybParams();
		// check yyb ?installed
		int flag = checkYybInstalled();
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "checkYYBInstalled flag:" + flag);

		// A flag of 0 from checkYybInstalled means YYB is installed.
		if (0 == flag) {
			// yyb installed recording it
			StatisticsManager.getInstance().statisticsAction("b_self_update_sdk_jump_yyb_update", new String[] { "0" });
			startYybWithParams(param, flag);
		} else {
			//report yyb not install
			StatisticsManager.getInstance().statisticsAction("b_self_update_sdk_jump_yyb_update", new String[] { "1" });
			// if yyb not installed report 203
			reportYybUninstall();
			param.via = via;
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "yyb  uninstall! param: (param.SNGAppId = " + param.SNGAppId
					+ "; param.taskPackageName = " + param.taskPackageName + "; param.channelId = " + param.channelId
					+ "; param.via = " + param.via + ")");
			// start yyb
			handleYybTask(context, param, flag);
			// Set after handleYybTask, which leaves the flag alone on this branch, so
			// needJumpToYyb can return true later; the installed branch clears it inside
			// handleYybTask instead.
			isFromStartUpdate = true;
			StatisticsManager.getInstance().statisticsAction("b_self_update_sdk_yyb_download_start", new String[] { "0", "true" });
			// getInstance returns this same object, so the pre-download is posted to this
			// manager's handler with downloadType true.
			getInstance().preDownloadYyb(true);
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
		}
		return 0;
	}

	/**
	 * Uses a fixed SNGAppId and the host package name, so it needs the context from init; via and
	 * cutEocdMd5 are filled in later.
	 */
	private TMAssistantCallYYBParamStruct buildYybParams() {
		TMAssistantCallYYBParamStruct param = new TMAssistantCallYYBParamStruct();
		param.SNGAppId = "1234";
		param.taskPackageName = context.getPackageName();
		param.channelId = channelId;
		return param;
	}
	
	/**
	 * Reports code 202 (YYB installed), the counterpart of the 203 sent by reportYybUninstall,
	 * then delegates; always returns 0.
	 */
	private int startYybWithParams(TMAssistantCallYYBParamStruct param, int flag)  {

		// if  yyb installed report 202
		SelfUpdateReporter.report(3, 202, 0);
		
		param.via = via;
		
		// start yyb
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "param: (param.SNGAppId = " + param.SNGAppId
				+ "; param.taskPackageName = " + param.taskPackageName + "; param.channelId = " + param.channelId
				+ "; param.via = " + param.via + ")");
		handleYybTask(context, param, flag);
		int returnValue = 0;
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "returnValue: " + returnValue);
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
		return returnValue;
	}

	/**
	 * With flag 0 it opens YYB's detail page for the host package and clears isFromStartUpdate;
	 * any other flag adds a YYB-side download task instead. If the downloader lookup yields null,
	 * nothing is launched, but the flag-0 branch still clears isFromStartUpdate.
	 */
	public void handleYybTask(Context context, TMAssistantCallYYBParamStruct param, int flag) {
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "checkQQDownloaderInstalledV1: " + flag);
		if (null != param) {
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "param: (param.SNGAppId = " + param.SNGAppId + "; param.taskPackageName = "
					+ param.taskPackageName + "; param.channelId = " + param.channelId + "; param.via = " + param.via
					+ ")");
			param.cutEocdMd5 = eocdMd5;
		}
		YybDownloadClient yybDownload = (YybDownloadClient)Reflect.on("com.tencent.tmdownloader.yybdownload.TMYYBDownload").call("get").get();
		if (0 == flag) {
			// yyb installed: open its app detail page
			if (null != param) {
				TMLog.i("TMSelfUpdate_SaveUpdateManager", "param: (param.SNGAppId = " + param.SNGAppId
						+ "; param.taskPackageName = " + param.taskPackageName + "; param.channelId = " + param.channelId
						+ "; param.via = " + param.via + ")" + ",startToAppDetail");
			}
			if (null != yybDownload) {
				yybDownload.startToAppDetailV1(context, param, true, true);
			}
			isFromStartUpdate = false;
		} else {
			// yyb not installed: add a download task
			if (null != yybDownload) {
				yybDownload.addDownloadTaskFromAppDetailV1(param, true, true);
			}
		}
		
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
	}

	/**
	 * Returns the downloader's code unchanged: 0 means installed, any other value means not
	 * installed.
	 */
	public int checkYybInstalled() {
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
		int returnValue=((YybDownloadClient)Reflect.on("com.tencent.tmdownloader.yybdownload.TMYYBDownload").call("get").get()).checkQQDownloaderInstalledV1();
		if (0 == returnValue) {
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "yybExist: UpdateLogConst.YYB_INSTALLED");
		} else {
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "yybExist: UpdateLogConst.YYB_NOT_INSTALL");
		}
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "returnValue: " + returnValue);
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
		return returnValue;
	}


	/**
	 * Registers a listener, held by a weak reference.
	 * 
	 * @param listener the listener object
	 * @return false if the listener is null, true otherwise
	 */
	public boolean registerListener(Object listener){
		if(listener == null){
			return false;
		}
		//remove listeners which have been garbage collected
		Reference<? extends Object> ref = null;
		// remove works because poll hands back the very WeakReference stored in the list, and
		// WeakReference compares by identity.
		while ((ref = referenceQueue.poll()) != null) {
			listeners.remove(ref);
		}
		
		// Duplicates are detected by identity (==), not equals; registering the same object twice
		// keeps one entry and returns true both times.
		for (WeakReference<Object> lis: this.listeners) {
			if (lis.get() == listener)
				return true;
		}
		// Any object is accepted, but the notifiers call only YYBDownloadListener and
		// ITMSelfUpdateListener instances.
		WeakReference<Object> wkl = new WeakReference<Object>(listener, referenceQueue);
		listeners.add(wkl);
		return true;
	}
	
	public void clearListeners(){
		if(listeners != null){
			listeners.clear();
		}
	}
	
	/**
	 * Installs the already downloaded YYB APK found under the YYB client key and yybUrl. A lookup
	 * exception is printed and swallowed, leaving yybInfo null, so nothing happens.
	 */
	final void installDownloadedYyb() {
		TMAssistantDownloadTaskInfo yybInfo = null;
		try {
			yybInfo = getSdkDownloadClient().getDownloadTaskStateInternal("selfUpdateSDK_client_yybupdate", yybUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (yybInfo != null) {
			String yybPath = yybInfo.mSavePath;
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "yyb apk has yet exists："
					+"url:"+yybUrl +";  yybpath:"+yybPath);
			if (!TextUtils.isEmpty(yybPath)) {
				// just install yyb's apk which has been downloaded.
				String packageName =  ApkUtil.getPackageNameFromApk(context, yybPath);
				// The APK is installed only if its package name matches YYB's; a file at that path
				// with any other package is skipped silently.
				if ("com.tencent.android.qqdownloader".equals(packageName)) {

					SelfUpdateReporter.report(9, new String[]{String.valueOf(109), "com.tencent.android.qqdownloader"});
					
					EventReporter.report("AllInstallStart", true, new String[]{String.valueOf(Build.VERSION.SDK_INT), Build.MANUFACTURER});
					isNormalInstall = false;
					EventReporter.report("NormalInstallStart", true, new String[]{String.valueOf(Build.VERSION.SDK_INT), Build.MANUFACTURER});
					
					ApkUtil.installApk(context, yybPath);
				}
				TMLog.i("TMSelfUpdate_SaveUpdateManager", "isFromStartUpdate;startUpdate():"+isFromStartUpdate);
			}
		}
	}
	
	public boolean needJumpToYyb(){ 
		SdkLog.debug("TMSelfUpdate_SaveUpdateManager", "needJumpToYYB enter.. isFromStartUpdate："+isFromStartUpdate);
		
		// Without isFromStartUpdate no downloader query is made.
		if(!isFromStartUpdate){
			return false;
		}
		boolean isDuanCengExits = false;
		try{
			// Any Throwable here, including a missing downloader, is caught and leaves the result
			// false.
			isDuanCengExits = ((YybDownloadClient)Reflect.on("com.tencent.tmdownloader.yybdownload.TMYYBDownload").call("get").get()).isDuanCengActionExist(GlobalUtil.getInstance().getContext().getPackageName());

			SdkLog.debug("TMSelfUpdate_SaveUpdateManager", "判断是否需要跳转应用宝。 "
					+ "是否省流量更新："+isFromStartUpdate
					+". "+"是否存在断层指令："+isDuanCengExits);
		}catch(Throwable e){
			e.printStackTrace();
		}
		return isDuanCengExits;
	}
	
	/**
	 * Every call, not only the first, re-runs initDownloaderInternal and re-registers
	 * downloadStateListener; YybCheckTask calls this twice per run. Returns null if the download
	 * module cannot be loaded by reflection.
	 */
	final SdkDownloadClient getSdkDownloadClient() {
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");

		if (sdkDownloadClient == null) {
			try {
				sdkDownloadClient = (SdkDownloadClient)Reflect.on("com.tencent.tmdownloader.sdkdownload.TMSDKDownload").call("get").get();
			} catch (ReflectException e) {
				Log.e("TMAssistantSDK", "使用应用宝下载模块未加载，请使用包含此模块的SDK！CommonUpdateManager init..");
			}
		}

		if (sdkDownloadClient != null) {
			sdkDownloadClient.initDownloaderInternal(GlobalUtil.getInstance().getContext(),"selfUpdateSDK_client_yybupdate");

			sdkDownloadClient.registerDownloadStateListenerInternal("selfUpdateSDK_client_yybupdate", downloadStateListener);
		}
		
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
		
		return sdkDownloadClient;
	}
	
	/**
	 * The result reaches YYBDownloadListener.onCheckDownloadYYBState through YybCheckTask and
	 * notifyYybCheckState.
	 */
	public void checkYybDownloaded() {
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "checkYYBDownloaded enter");
		handler.post(new YybCheckTask(this));
		
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "checkYYBDownloaded exit");
	}
	
	void notifyYybCheckState(TMAssistantDownloadTaskInfo yybInfo) {
		// -1 marks every value as unknown; with no task info, listeners receive (yybUrl, -1, -1,
		// -1).
		int yybStatus = -1;
		long receivedDataLen = -1;
		long totalDataLen = -1;
		if (yybInfo !=null) {
			yybStatus = yybInfo.mState;
			receivedDataLen = yybInfo.mReceiveDataLen;
			totalDataLen = yybInfo.mTotalDataLen;
		}
		for (WeakReference<Object> listener: listeners) {
			Object listenerObj = listener.get();
			if (listenerObj == null) {
				TMLog.i("TMSelfUpdate_SaveUpdateManager", "listener == null");
				continue;
			}
			if (listenerObj instanceof YYBDownloadListener)
				((YYBDownloadListener) listenerObj).onCheckDownloadYYBState(yybUrl, yybStatus, receivedDataLen, totalDataLen);
		}
	}
	
	void notifyYybDownloadState(String url, int state, int errorCode, String errorMsg) {
		
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "state: " + state + "; errorCode: " + errorCode + "; errorMsg: "
				+ errorMsg);
		for (WeakReference<Object> listener: listeners) {
			Object listenerObj = listener.get();
			if (listenerObj == null) {
				TMLog.i("TMSelfUpdate_SaveUpdateManager", "listener == null");
				continue;
			}
			if (listenerObj instanceof YYBDownloadListener) {
				((YYBDownloadListener) listenerObj).onDownloadYYBStateChanged(url, state, errorCode, errorMsg);
			}
		}
		
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
	}
	
	
	/**
	 * Only ITMSelfUpdateListener entries are notified; after the loop the state is also mapped to
	 * a statistics report.
	 */
	void notifyAppStateChanged(int state, int errorCode, String errorMsg) {
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "onAppStateChanged state: " + state + "; errorCode: " + errorCode
				+ "; errorMsg: " + errorMsg);
		for (WeakReference<Object> listener: listeners) {
			Object listenerObj = listener.get();
			if (listenerObj == null) {
				TMLog.i("TMSelfUpdate_SaveUpdateManager", "listener == null");
				continue;
			}
			if (listenerObj instanceof ITMSelfUpdateListener) {
				((ITMSelfUpdateListener) listenerObj).onDownloadAppStateChanged(state, errorCode, errorMsg);
			}
		}

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "test0629 state = " + state + ", 100:success, 102:failture");

		reportUpdateState(state, errorCode);
	}
	 
	/**
	 * 上报更新的状态
	 *
	 * @param state
	 * @param errorCode
	 */
	private void reportUpdateState(int state, int errorCode){
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "<reportUpdateState>,state = " + state + ",errorCode = "+errorCode);
		
		int applicationType = 4;
		int updateType = -1;
		
		switch(state){
		case 4:
			applicationType = 4;
			if(isYybInstalled()){
				//yyb已经安装
				updateType = 302;
			}else{
				updateType = 303;
			}
			break;
		// No break: state 5 falls through to the state 6 handling.
		case 5:
			//失败
		case 6:
			applicationType = 6;
			if(isYybInstalled()){
				//yyb已经安装
				updateType = 402;
			}else{
				updateType = 403;
			}
			break;
		case 100:
			//成功
			applicationType = 4;
			//无论yyb是否安装，都是一样的
			updateType = 301;
			//下载成功状态，错误码必须置为0
			errorCode = 0;
			break;
		case 102:
			//更新失败
			applicationType = 6;
			updateType = 401;
			break;
		default:
			//其余非本埋点状态，不上报
			applicationType = -1;
			break;
		}
		
		// -1 is the marker set by the default branch for states that are not reported.
		if(-1 == applicationType){
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "<reportUpdateState>,state = " + state + " is not report state,return");
			return;
		}
		//上报给统计数据
		SelfUpdateReporter.report(applicationType, updateType, errorCode);
	}
	
	/**
	 * Same downloader query as checkYybInstalled, without logging.
	 */
	private boolean isYybInstalled(){
		int ret = ((YybDownloadClient)Reflect.on("com.tencent.tmdownloader.yybdownload.TMYYBDownload").call("get").get()).checkQQDownloaderInstalledV1();
		if(0 == ret){
			return true;
		}
		return false;
	}
	
	private void reportYybUninstall(){
		SelfUpdateReporter.report(3, 203, 0);
	}
	
	/**
	 * Same lazy reflective fetch as getSdkDownloadClient but under the patch_download_client key;
	 * each call initialises the client and registers the given listener again.
	 */
	public SdkDownloadClient getPatchClient(IDownloadStateListener downloadstateListener) {
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "getPatchClient enter");
		
		if (patchDownloadClient == null) {
			try {
				patchDownloadClient = (SdkDownloadClient)Reflect.on("com.tencent.tmdownloader.sdkdownload.TMSDKDownload").call("get").get();
			} catch (ReflectException e) {
				Log.e("TMAssistantSDK", "使用应用宝下载模块未加载，请使用包含此模块的SDK！CommonUpdateManager init..");
			}
		}

		if (patchDownloadClient != null) {
			patchDownloadClient.initDownloaderInternal(GlobalUtil.getInstance().getContext(),"patch_download_client");

			patchDownloadClient.registerDownloadStateListenerInternal("patch_download_client", downloadstateListener);
		}
		
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "getPatchClient. client name:patch_download_client");
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "getPatchClient exit");
		
		return patchDownloadClient;
	}
	
	/**
	 * Returns startDownloadTaskInternal's result, or -111 if anything throws, including a null
	 * patch client; the save path and URL are passed through unchanged.
	 */
	public int downloadNormalFile(String patchUrl, String sdcardFileSavePath, IDownloadStateListener downloadstateListener) {
		try {
			SdkLog.debug("TMSelfUpdate_SaveUpdateManager", "downloadNormalFile. url="+ patchUrl
					+". filename="+sdcardFileSavePath);
			SdkDownloadClient patchClient = getPatchClient(downloadstateListener);
			return patchClient.startDownloadTaskInternal("patch_download_client", patchUrl, "resource/tm.android.unknown", sdcardFileSavePath, new Bundle());
		} catch (Throwable e) {
			e.printStackTrace();
			
			return -111;
		}
	}
	
}
