/* Stand-in for com.tencent.mm.opensdk.modelbase.BaseResp (WeChat OpenSDK, not served by Maven Central): the
 * answer handed to IWXAPIEventHandler.onResp, with the error codes the pay answer uses. */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    /**
     * Only two of the real SDK's error codes.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}
