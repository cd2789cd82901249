/*
 * Starts a WeChat Pay request and also receives its result. onCreate parses the PayInfo extra with
 * Gson and creates the API with the answer's appid. handleIntent goes first: if the intent carries
 * a result from WeChat, onResp handles it. Otherwise the payment parameters are copied into a
 * PayReq and sent. Every outcome ends in showResult, which toasts success or failure and finishes
 * the activity.
 */
package com.syrodex.bls.flowershop.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：PayInfo为WxPay_2/Arrears_WxPay_2返回的JSON，data为微信支付参数；结果由onResp返回
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson returns null for a null or empty string, so a missing extra makes data null.
        WXPayRes res = new Gson().fromJson(getIntent().getStringExtra("PayInfo"), WXPayRes.class);
        WXPayRes.DataBean data = res == null ? null : res.getData();
        api = WXAPIFactory.createWXAPI(this, data == null ? null : data.getAppid());
        if (api.handleIntent(getIntent(), this)) {
            return;//微信带回的支付结果，由onResp处理
        }
        // No payment parameters means there is nothing to send, so the failure is reported at
        // once.
        if (data == null) {
            showResult(false);
            return;
        }

        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        // sendReq returns false when the request could not be handed to WeChat. A true result only
        // means it was sent; the payment outcome arrives later in onResp.
        if (!api.sendReq(req)) {
            showResult(false);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as paid; any other code, including a cancel by the user, shows the
        // failure toast.
        showResult(resp.errCode == BaseResp.ErrCode.ERR_OK);
    }

    private void showResult(boolean paid) {
        ToastUtils.showShort(paid ? "支付成功" : "支付失败");
        finish();
    }
}
