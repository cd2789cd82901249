/* Stand-in for com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo of Tencent's SDK (not available):
 * the state of one download task. */
package com.tencent.tmassistantbase.aidl;

public class TMAssistantDownloadTaskInfo {
    public String mSavePath;
    public int mState;
    public long mReceiveDataLen;
    public long mTotalDataLen;
}
