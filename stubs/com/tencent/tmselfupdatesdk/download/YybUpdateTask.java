/* Stand-in for com.tencent.tmselfupdatesdk.download.YybUpdateTask of Tencent's self-update SDK
 * (not available): the update through the app store, run on the worker thread. */
package com.tencent.tmselfupdatesdk.download;

class YybUpdateTask implements Runnable {
    final SelfUpdateManager manager;

    YybUpdateTask(SelfUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.startUpdateViaYyb();
    }
}
