/*
 * Collects per-task statistics for patch runs and sends them as one flat map of B-numbered fields.
 * createTask builds a TaskInfo, either copying fields from a request or generating an id, and
 * keeps it in a pending map. Callers fill in times and results; report then turns the task into
 * parameters, passes them by reflection to a UserAction class, and removes the task from the
 * pending map whether or not sending succeeded. The shared instance is created lazily on the first
 * getInstance.
 */
package com.tencent.yybsdk.apkpatch.report;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.yybsdk.apkpatch.Constants;
import com.tencent.yybsdk.apkpatch.util.ApkUtils;
import com.tencent.yybsdk.apkpatch.util.ApkZipUtils;
import com.tencent.yybsdk.apkpatch.util.DeviceInfo;
import com.tencent.yybsdk.apkpatch.util.Logger;
import com.tencent.yybsdk.apkpatch.util.hardware.HardwareInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatisticsReporter {

	private static int sequence = 0;

	private static StatisticsReporter instance;

	/**
	 * The checks run in this order: a url containing patch32 gives 32, patch64 gives 64, any other
	 * url containing patch gives 2, and a url without patch gives -1.
	 */
	private int  getAlgorithm(String url){
		if (url.contains("patch32") ) {
			return 32;
		}else if(url.contains("patch64")){
			return 64;
		}
		else{
			if(url.contains("patch")){
				return 2;
			}
		}
		return -1;

	}

	public static StatisticsReporter getInstance() {
		if (instance == null) {
			instance = new StatisticsReporter();
		}
		return instance;
	}

	private ConcurrentHashMap<String, TaskInfo> pendingTasks = new ConcurrentHashMap<String, TaskInfo>();

	private StatisticsReporter() {

	}

	/**
	 * Synchronized so that the shared counter never hands out the same number twice; two ids
	 * created in the same millisecond still differ by their sequence suffix.
	 */
	private synchronized String generateTaskId() {
		long currentTime = System.currentTimeMillis();
		String id = Constants.statB33 + "_" + currentTime + "-" + sequence++;
		return id;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private HashMap<String, String> buildParams(TaskInfo info) {
		// A LinkedHashMap keeps insertion order, so the logged map and the reported fields follow
		// the B numbering below.
		HashMap<String, String> params = new LinkedHashMap();

		params.put("B1", info.taskId);
		params.put("B2", Constants.statB2+"");
		if (!TextUtils.isEmpty(Constants.statB3)) {
			try {
				params.put("B3", URLEncoder.encode(Constants.statB3, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		params.put("B4", "v1.8.5");
		if (!TextUtils.isEmpty(DeviceInfo.getInstance().getStatB5())) {
			try {
				params.put("B5", URLEncoder.encode(DeviceInfo.getInstance().getStatB5(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		params.put("B6", info.packageName);
		params.put("B7", info.statB7+"");
		params.put("B8", info.statB8+"");
		params.put("B9", info.statB9+"");
		params.put("B10", info.statB10);//不编码
		params.put("B11", info.statB11+"");
		params.put("B12", info.statB12);//不编码
		params.put("B13", info.downloadStartTime+"");
		params.put("B14", info.downloadEndTime+"");
		params.put("B15", info.statB15+"");
		params.put("B16", info.statB16+"");
		params.put("B17", info.statB17+"");
		params.put("B18", info.statB18+"");
		params.put("B19", info.statB19+"");
		params.put("B20", info.startTime+"");
		params.put("B21", info.endTime+"");
		params.put("B22", info.statB22+"");
		params.put("B23", info.statB23+"");
		params.put("B24", info.statB24+"");
		params.put("B25", info.errorCode+"");

		String encodeMsg = "";
		// The 1000-character cap applies after encoding, so non-ASCII text, where each character
		// becomes several %XX escapes, keeps far fewer original characters.
		if (!TextUtils.isEmpty(info.message)) {
			try {
				encodeMsg = URLEncoder.encode(info.message, "UTF-8");
				if(encodeMsg.length() > 1000){
					encodeMsg = encodeMsg.substring(0, 1000);
				}
				params.put("B26", encodeMsg);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// An algorithm still at -1 is inferred from the url and written back into info, so the
		// later check for 64 and the file log see the inferred value.
		if(info.algorithm == -1){
			info.algorithm = getAlgorithm(info.url);
		}
		params.put("B27", info.algorithm+"");
		params.put("B29", DeviceInfo.getInstance().getStatB29()+"");
		params.put("B31", info.resultCode+"");
		params.put("B32", info.statB32);

		if (!TextUtils.isEmpty(Constants.statB33)) {
			try {
				params.put("B33", URLEncoder.encode(Constants.statB33, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		params.put("B34",info.statB34);
		params.put("B37",info.url);

		String cutEocdMd5New = "";
		// These fields are sent only on success. B38 holds the value read from the built apk, or a
		// note saying whether the file exists when that value is empty. B46 is run time and B47 is
		// time since the download ended: start 5000, end 8000 and download end 4000 give 3000 and
		// 4000.
		if(info.resultCode == 0) {
			cutEocdMd5New = ApkZipUtils.readBeforeSigningBlock(info.patchApkPath);
			if(TextUtils.isEmpty(cutEocdMd5New)){
				cutEocdMd5New = "cutEocdMd5New empty,exists:"+new File(info.patchApkPath).exists();
			}
			params.put("B38",cutEocdMd5New);

			params.put("B46",(info.endTime - info.startTime) +"");
			// feel time
			params.put("B47", (info.endTime - info.downloadEndTime)+"");
		}

		params.put("B45",info.statB45);
		params.put("B48",info.serverApkCutEocdMd5);

		if(info.resultCode == 0) {
			// B49 is 1 when the server value equals the one read locally, and 0 otherwise.
			params.put("B49", info.serverApkCutEocdMd5.equals(cutEocdMd5New) ? "1" : "0");
		}
		// The detailed timing, hardware and extra fields B50 to B56 are added only for algorithm
		// 64.
		if(info.algorithm == 64){
			params.put("B50",info.downloadStartTime + "," + info.statB50Part2 + "," + info.statB50Part3 + ","+ info.statB50Part4 + "," + info.statB50Part5 + ","  + info.statB50Part6 + "," + info.statB50Part7);

			params.put("B51", Build.HARDWARE+ ","+ HardwareInfo.statB51Part1 + "," + HardwareInfo.statB51Part2 + "," + HardwareInfo.statB51Part3);

			params.put("B52", HardwareInfo.statB52+"");

			params.put("B54", info.statB54+"");
			params.put("B55", info.statB55+"");
			params.put("B56", info.statB56Part1 + "," + info.statB56Part2 + ","+info.statB56Part3 + ","+info.statB56Part4);
		}

		params.put("B53",info.statB53+"");
		params.put("B57",DeviceInfo.getInstance().getStatB57());
		if(info.errorCode < 0){
			params.put("B58", ApkUtils.getStatB58(info.statB58Path));
		}

		Logger.log("StatisticsManager", params.toString());
		Logger.logToFile("TMUpdateSDKTaskInfo", "apkupdate.log", "ApkPatchLog :\n " +
				"{mPackageName:"+info.packageName+",\n mAlgorithm:"+info.algorithm+",\n mDownloadStartTime:"+new Date(info.downloadStartTime) +",\n mDownloadEndTime:"+ new Date(info.downloadEndTime)
				+",\n mStartTime:"+new Date(info.startTime)+",\n mEndTime:"+new Date(info.endTime)+",\n costTime:"+ (info.endTime - info.startTime)
				+",\n feelTime:"+(info.endTime - info.downloadEndTime)
				+",\n SeverApkCutEocdMd5:"+info.serverApkCutEocdMd5+",\n PatchApkCutEocdMd5:"+cutEocdMd5New+",\n MD5Check:"+info.serverApkCutEocdMd5.equals(cutEocdMd5New)
				+",\n url:"+info.url
				+",\n mErrorCode:"+info.errorCode+",\n mResultCode:"+info.resultCode
				+",\n encodeMsg:"+encodeMsg
				+",}");
		return params;
	}

	/**
	 * The request supplies the task id, and without a request an id is generated. Tasks are stored
	 * by id, so a second task with the same id replaces the first in the pending map.
	 */
	public TaskInfo createTask(TaskRequest request) {
		TaskInfo info = new TaskInfo();
		if (request != null) {
			info.taskId = request.taskId;
			info.packageName = request.packageName;
			info.statB7 = request.statB7;
			info.statB8 = request.statB8;
			info.statB9 = request.statB9;
			info.statB10 = request.statB10;
			info.statB11 = request.statB11;
			info.statB12 = request.statB12;
			info.statB19 = request.statB19;
			info.statB18 = request.statB15;
			info.statB15 = request.statB15;
			info.statB32 = request.statB32;
			info.statB34 = request.statB34;
			info.url = request.url;
			info.statB45 = request.statB45;
		} else {
			info.taskId = generateTaskId();
		}
		pendingTasks.put(info.taskId, info);
		return info;
	}

	public void report(TaskInfo info) {
		if (info == null){
			return;
		}
		boolean isSucc = info.resultCode == 0;

		try {
			// The class and its static onUserAction method are looked up by name, so there is no
			// compile-time reference. Any Throwable, including a missing class or a failure inside
			// buildParams, is printed and swallowed.
			Class userAction = Class.forName("com.tencent.beacon.event.UserAction");
			Method report = userAction.getDeclaredMethod("onUserAction", String.class, boolean.class, long.class, long.class, Map.class, boolean.class);
			report.invoke(null,"TMUpdateSDKTaskInfo", true, 0l, 0l, buildParams(info), isSucc);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		pendingTasks.remove(info.taskId);
	}

}
