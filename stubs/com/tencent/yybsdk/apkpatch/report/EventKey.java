/* Stand-in for com.tencent.yybsdk.apkpatch.report.EventKey of Tencent's APK patch library (not available):
 * the key of an EventTimer record, a main event and a sub-event (-1: none). */
package com.tencent.yybsdk.apkpatch.report;

public class EventKey {
    private final int mainEvent;
    private final int subEvent;

    public EventKey(int mainEvent, int subEvent) {
        this.mainEvent = mainEvent;
        this.subEvent = subEvent;
    }

    public int getMainEvent() {
        return mainEvent;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EventKey && ((EventKey) o).mainEvent == mainEvent && ((EventKey) o).subEvent == subEvent;
    }

    @Override
    public int hashCode() {
        return mainEvent * 31 + subEvent;
    }
}
