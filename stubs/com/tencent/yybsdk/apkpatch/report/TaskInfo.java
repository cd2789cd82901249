/* Stand-in for com.tencent.yybsdk.apkpatch.report.TaskInfo of Tencent's APK patch library (not available):
 * one patch task's statistics, as StatisticsReporter reports them (fields B1..B58). */
package com.tencent.yybsdk.apkpatch.report;

public class TaskInfo {
    public String taskId;
    public String packageName;
    public String url;
    public String message;
    /** the new APK */
    public String patchApkPath;
    /** the file described in a failure's report (the patch) */
    public String statB58Path;
    /** the new APK's cut-EOCD md5 as the server computed it */
    public String serverApkCutEocdMd5 = "";
    /** 0: new APK written; otherwise failed */
    public int resultCode;
    /** 0, or negative: what failed */
    public int errorCode;
    /** -1: taken from the url */
    public int algorithm = -1;
    public long downloadStartTime;
    public long downloadEndTime;
    public long startTime;
    public long endTime;
    public String statB10;
    public String statB12;
    public String statB32;
    public String statB34;
    public String statB45;
    public long statB7;
    public long statB8;
    public long statB9;
    public long statB11;
    public long statB15;
    /** sizes of the old APK and the patch */
    public long statB16;
    public long statB17;
    public long statB18;
    public long statB19;
    /** milliseconds spent reading the inputs, applying the patch and writing the new APK */
    public long statB22;
    public long statB23;
    public long statB24;
    public long statB53;
    public long statB54;
    public long statB55;
    public long statB50Part2;
    public long statB50Part3;
    public long statB50Part4;
    public long statB50Part5;
    public long statB50Part6;
    public long statB50Part7;
    public long statB56Part1;
    public long statB56Part2;
    public long statB56Part3;
    public long statB56Part4;
}
