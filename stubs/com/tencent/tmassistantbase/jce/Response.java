/* Stand-in for com.tencent.tmassistantbase.jce.Response of Tencent's self-update SDK (not available):
 * the update server's answer; ret 0 means success, body holds the command's answer. */
package com.tencent.tmassistantbase.jce;

import com.qq.taf.jce.JceStruct;

public class Response extends JceStruct {
    public int ret;
    public byte[] body;
}
