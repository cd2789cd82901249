/* Stand-in for com.tencent.tmselfupdatesdk.patch.PatchLoaderInfo of Tencent's self-update SDK (not available):
 * the class loader of a loaded patch and its entry class. */
package com.tencent.tmselfupdatesdk.patch;

public class PatchLoaderInfo {
    public ClassLoader classLoader;
    public Class<?> entryClass;
}
