/* Stand-in for com.tencent.yybsdk.apkpatch.report.TimerRecord of Tencent's APK patch library (not available):
 * the times of one EventTimer event; it is running while its end time is before its last start time. */
package com.tencent.yybsdk.apkpatch.report;

public class TimerRecord {
    final EventKey key;
    private long startTime;
    private long lastStartTime;
    private long endTime;
    private long costTime;

    public TimerRecord(EventKey key) {
        this.key = key;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getLastStartTime() {
        return lastStartTime;
    }

    public void setLastStartTime(long lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }
}
