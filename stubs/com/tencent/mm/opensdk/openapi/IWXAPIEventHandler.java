/* Stand-in for com.tencent.mm.opensdk.openapi.IWXAPIEventHandler (WeChat OpenSDK, not served by Maven Central):
 * receives WeChat's answer to a request. */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The real interface also has onReq.
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
