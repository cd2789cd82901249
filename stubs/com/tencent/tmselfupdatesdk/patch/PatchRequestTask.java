/* Stand-in for com.tencent.tmselfupdatesdk.patch.PatchRequestTask of Tencent's self-update SDK (not available):
 * asks the server for a newer SDK patch, off the caller's thread. */
package com.tencent.tmselfupdatesdk.patch;

import android.content.Context;

class PatchRequestTask implements Runnable {
    final PatchManager manager;
    final Context context;

    PatchRequestTask(PatchManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.refreshPatchFromNetwork(context);
    }
}
