package com.syrodex.bls.flowershop.ui.activity.order_small;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.deduct_money.DeductMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class OrderSmallActivityTest extends AppTestBase {

    @Test
    public void paysAnUnpaidBillByBalance() throws IOException {
        logIn();
        ActivityController<DeductMoneyActivity> bills = Robolectric.buildActivity(DeductMoneyActivity.class).setup();
        waitFor(() -> text(bills.get(), R.id.tv_balance).equals("15.00"));
        tap(row(bills.get().findViewById(R.id.rv_list), 0));
        OrderSmallActivity bill = opened(bills.get(), OrderSmallActivity.class);
        bills.pause();
        waitFor(() -> text(bill, R.id.tv_balance).equals("当前余额:￥375.00"));
        assertEquals("15.00", text(bill, R.id.tv_money));

        tap(bill.findViewById(R.id.btn_pay));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.ll_pay_root).getVisibility());
        type(bill, R.id.et_shiyongyue, "15");
        assertEquals("实付金额：0.0元", text(bill, R.id.tv_all_money_2));
        tap(bill.findViewById(R.id.btn_submit_2));
        waitFor(bill::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(360f, ask(JsonObject.class, "My_Balance_2").getAsJsonObject("data").get("balance").getAsFloat(),
                0.001f);

        bills.resume();
        waitFor(() -> text(bills.get(), R.id.tv_balance).equals("0.00"));
    }
}
