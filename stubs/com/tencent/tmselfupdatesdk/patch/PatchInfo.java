/* Stand-in for com.tencent.tmselfupdatesdk.patch.PatchInfo of Tencent's self-update SDK (not available):
 * the SDK patch (patch.dex) PatchManager loaded, and the SDK version it brings. */
package com.tencent.tmselfupdatesdk.patch;

public class PatchInfo {
    public String patchPath;
    public String optimizedDir;
    public String libraryPath;
    public PatchLoaderInfo loaderInfo;
    public boolean hasException;
    public boolean isRolledBack;
    public String sdkName;
    public String sdkVersionName;
    public int sdkVersionCode;
    public int sdkBuildNo;

    @Override
    public String toString() {
        return "PatchInfo{" + patchPath + ", " + sdkName + " " + sdkVersionName + " (" + sdkVersionCode + "-"
                + sdkBuildNo + "), hasException=" + hasException + ", isRolledBack=" + isRolledBack + "}";
    }
}
