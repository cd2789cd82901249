/* Stand-in for com.tencent.tmassistantbase.jce.Request of Tencent's self-update SDK (not available):
 * a request to the update server, its command and the asking SDK's version in the head. */
package com.tencent.tmassistantbase.jce;

import com.qq.taf.jce.JceStruct;

public class Request extends JceStruct {
    public Head head = new Head();
    public JceStruct body;

    public static class Head {
        public String cmd;
        public SdkInfo sdkInfo = new SdkInfo();
    }

    public static class SdkInfo {
        public String name;
        public String versionName;
        public int versionCode;
        public String builderNum;
    }
}
