/* Stand-in for com.tencent.mm.opensdk.openapi.IWXAPI (WeChat OpenSDK, not served by Maven Central): the handler
 * given to handleIntent receives the answers to the requests sent with sendReq. */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /**
     * The real sendReq takes any BaseReq.
     */
    boolean sendReq(PayReq req);
}
