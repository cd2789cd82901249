/* Stand-in for com.tencent.hlyyb.downloader.e.TaskEvent of Tencent's Halley downloader (not available):
 * the events TaskEventDispatcher hands to the listeners. */
package com.tencent.hlyyb.downloader.e;

public enum TaskEvent {
    Inform_Pending, Inform_Started, Inform_Detected, Inform_Received, Inform_Paused, Inform_Failed, Inform_Succeed,
    Inform_Deleted
}
