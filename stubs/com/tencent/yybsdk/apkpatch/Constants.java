/* Stand-in for com.tencent.yybsdk.apkpatch.Constants of Tencent's APK patch library (not available): the host
 * app facts each patch report carries, set by ApkPatchManager.init. */
package com.tencent.yybsdk.apkpatch;

public class Constants {
    /** version code of the host app */
    public static int statB2;
    /** version name of the host app */
    public static String statB3;
    /** package name of the host app, also the prefix of generated task ids */
    public static String statB33;
}
