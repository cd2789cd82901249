/* Stand-in for com.tencent.mm.opensdk.modelpay.PayReq (WeChat OpenSDK, not served by Maven Central): the
 * payment parameters sent with IWXAPI.sendReq; checkArgs refuses a request missing any of them. */
package com.tencent.mm.opensdk.modelpay;

import android.text.TextUtils;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    public boolean checkArgs() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(prepayId)
                && !TextUtils.isEmpty(packageValue) && !TextUtils.isEmpty(nonceStr) && !TextUtils.isEmpty(timeStamp)
                && !TextUtils.isEmpty(sign);
    }
}
