/*
 * Screen with no content view that reads the signed order string from the "PayInfo" JSON extra and
 * runs the Alipay SDK payment on a worker thread. It then shows the outcome as a toast and closes
 * on the UI thread.
 */
package com.syrodex.bls.flowershop.alipay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 支付宝支付：PayInfo为AliPay_2/Arrears_AliPay_2返回的JSON，data为签名后的订单信息
 */
public class AliPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra makes Gson return null, so orderInfo stays null and is passed to payV2
        // as is.
        OrderPayAliRes res = new Gson().fromJson(getIntent().getStringExtra("PayInfo"), OrderPayAliRes.class);
        final String orderInfo = res == null ? null : res.getData();
        //支付宝支付须在子线程调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(AliPayActivity.this).payV2(orderInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only resultStatus "9000" counts as success; any other status, including
                        // a missing one, shows the failure toast.
                        ToastUtils.showShort("9000".equals(result.get("resultStatus")) ? "支付成功" : "支付失败");
                        finish();
                    }
                });
            }
        }).start();
    }
}
