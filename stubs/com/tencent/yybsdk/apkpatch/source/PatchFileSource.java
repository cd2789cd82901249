/* Stand-in for com.tencent.yybsdk.apkpatch.source.PatchFileSource of Tencent's APK patch library
 * (not available): a patch file and how much of it has arrived. */
package com.tencent.yybsdk.apkpatch.source;

public class PatchFileSource {
    final String patchPath;
    long received;
    long total;

    public PatchFileSource(String patchPath) {
        this.patchPath = patchPath;
    }

    public void updateProgress(long received, long total) {
        this.received = received;
        this.total = total;
    }
}
