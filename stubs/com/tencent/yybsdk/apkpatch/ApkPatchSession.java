/* Stand-in for com.tencent.yybsdk.apkpatch.ApkPatchSession of Tencent's APK patch library (not available):
 * a running patch task; only the type of an unused field of ApkUpdateManager. */
package com.tencent.yybsdk.apkpatch;

public class ApkPatchSession {
}
