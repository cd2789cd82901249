/* Stand-in for com.tencent.tmassistantbase.common.SdkConfig of Tencent's
 * self-update SDK (not available): its debug switch. */
package com.tencent.tmassistantbase.common;

public class SdkConfig {
    public static boolean DEBUG = false;
}
