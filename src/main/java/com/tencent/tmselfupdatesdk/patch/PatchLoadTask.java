/*
 * Background job that PatchManager.loadPatchFromFile starts when it is called on the main thread,
 * so the dex loading runs elsewhere. It publishes the PatchInfo as the manager's current patch
 * only when loadPatch returns loader info. In both cases it then clears the manager's loading flag
 * so a later load can start.
 */
package com.tencent.tmselfupdatesdk.patch;

import android.content.Context;

import com.tencent.tmassistantbase.common.SdkConfig;
import com.tencent.tmassistantbase.util.LogUtil;

class PatchLoadTask implements Runnable {

    final PatchManager manager;
    final PatchInfo patchInfo;
    final Context context;

    PatchLoadTask(PatchManager manager, PatchInfo info, Context context) {
        this.manager = manager;
        this.patchInfo = info;
        this.context = context;
    }

    @Override
    public void run() {
        // loadPatch returns null on any failure, having already deleted the patch file.
        patchInfo.loaderInfo = manager.loadPatch(context, patchInfo);
        if (patchInfo.loaderInfo != null) {
            manager.patchInfo = patchInfo;
            if (SdkConfig.DEBUG) LogUtil.info("PatchManager", "loadPatchFromFile in new thread succeed! mPatchInfo=" + manager.patchInfo);
        }

        synchronized (this) {
            manager.loading = false;
        }
    }

}
