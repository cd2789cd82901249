/* Stand-in for com.tencent.mm.opensdk.openapi.WXAPIFactory (WeChat OpenSDK, not served by Maven Central). No
 * WeChat app or billing service exists here: a valid pay request is answered, on the main thread, with
 * ERR_USER_CANCEL (unpaid); an incomplete one is refused by sendReq. Only a test may call setPaid(true) to get
 * ERR_OK (paid). */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static boolean paid;

    /** Tests only: makes the next payments succeed (true) or be cancelled again (false). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private IWXAPIEventHandler handler;

            // Unlike the real SDK, this only keeps the handler for sendReq's answer and ignores
            // the intent.
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                this.handler = handler;
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                if (!req.checkArgs()) {
                    return false;
                }
                final BaseResp resp = new BaseResp();
                resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            handler.onResp(resp);
                        }
                    }
                });
                return true;
            }
        };
    }
}
