/* Stand-in for com.alipay.sdk.app.PayTask (Alipay App-Pay SDK, not served by Maven Central). No Alipay billing
 * service exists here: a payment is never made, so payV2 answers "6001" (cancelled) for a signed order string and
 * "4000" (order payment failed) for an empty one. Only a test may call setPaid(true) to get "9000" (paid). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** Tests only: makes the next payments succeed (true) or be cancelled again (false). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
        } else if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "支付成功");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
