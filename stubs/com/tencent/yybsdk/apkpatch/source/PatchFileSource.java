/* Stand-in for com.tencent.yybsdk.apkpatch.source.PatchFileSource of Tencent's APK patch library
 * (not available): a patch file and how much of it has arrived. The patch file of this stand-in is the new
 * APK's cut-EOCD md5 as the server computed it (32 hex characters) followed by a bsdiff patch (jbsdiff) from
 * the old APK to the new one. */
package com.tencent.yybsdk.apkpatch.source;

public class PatchFileSource {
    final String patchPath;
    final long startTime = System.currentTimeMillis();
    long endTime;

    public PatchFileSource(String patchPath) {
        this.patchPath = patchPath;
    }

    public String getPatchPath() {
        return patchPath;
    }

    public synchronized void updateProgress(long received, long total) {
        if (received >= total && endTime == 0) {
            endTime = System.currentTimeMillis();
            notifyAll();
        }
    }

    /** Waits until the whole patch has arrived. */
    public synchronized void awaitComplete() throws InterruptedException {
        while (endTime == 0) {
            wait();
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public synchronized long getEndTime() {
        return endTime;
    }
}
