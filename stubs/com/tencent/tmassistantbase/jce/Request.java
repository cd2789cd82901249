/* Stand-in for com.tencent.tmassistantbase.jce.Request of Tencent's self-update SDK (not available):
 * a request to the update server, its command in the head. */
package com.tencent.tmassistantbase.jce;

import com.qq.taf.jce.JceStruct;

public class Request extends JceStruct {
    public Head head = new Head();
    public JceStruct body;

    public static class Head {
        public String cmd;
    }
}
