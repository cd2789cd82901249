/* Stand-in for com.tencent.yybsdk.apkpatch.report.TaskRequest of Tencent's APK patch library (not available):
 * what the caller of a patch task reports with it (StatisticsReporter.createTask copies it into the TaskInfo). */
package com.tencent.yybsdk.apkpatch.report;

public class TaskRequest {
    public String taskId;
    public String packageName;
    public String url;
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
    public long statB19;
}
