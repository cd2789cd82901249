/* Stand-in for com.tencent.tmselfupdatesdk.model.TMAppUpdateInfo of Tencent's self-update SDK (not available):
 * where a patch comes from and which algorithm applies it. */
package com.tencent.tmselfupdatesdk.model;

public class TMAppUpdateInfo {
    public String updateDownloadUrl;
    public int patchAlgorithm;
}
