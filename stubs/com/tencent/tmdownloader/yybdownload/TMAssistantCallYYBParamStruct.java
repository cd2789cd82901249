/* Stand-in for com.tencent.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct of Tencent's SDK
 * (not available): which app the app store should show or download, and for whom. */
package com.tencent.tmdownloader.yybdownload;

public class TMAssistantCallYYBParamStruct {
    public String SNGAppId;
    public String taskPackageName;
    public String channelId;
    public String via;
    public String cutEocdMd5;
}
