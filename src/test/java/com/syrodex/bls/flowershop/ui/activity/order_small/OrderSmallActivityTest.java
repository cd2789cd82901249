package com.syrodex.bls.flowershop.ui.activity.order_small;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ShopJobsTestBase;
import com.syrodex.bls.flowershop.ui.activity.deduct_money.DeductMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class OrderSmallActivityTest extends ShopJobsTestBase {

    @Test
    public void paysAnUnpaidBillByBalance() throws IOException {
        ActivityController<DeductMoneyActivity> bills = Robolectric.buildActivity(DeductMoneyActivity.class).setup();
        waitFor(() -> text(bills.get(), R.id.tv_balance).equals("15.00"));
        tap(row(bills.get().findViewById(R.id.rv_list), 0));
        OrderSmallActivity bill = Robolectric.buildActivity(OrderSmallActivity.class,
                started(bills.get(), OrderSmallActivity.class)).setup().get();
        bills.pause();
        waitFor(() -> text(bill, R.id.tv_balance).equals("当前余额:￥375.00"));
        assertEquals("15.00", text(bill, R.id.tv_money));

        tap(bill.findViewById(R.id.btn_pay));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.ll_pay_root).getVisibility());
        ((EditText) bill.findViewById(R.id.et_shiyongyue)).setText("15");
        assertEquals("实付金额：0.0元", text(bill, R.id.tv_all_money_2));
        tap(bill.findViewById(R.id.btn_submit_2));
        waitFor(bill::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(360f, balance(), 0.001f);

        bills.resume();
        waitFor(() -> text(bills.get(), R.id.tv_balance).equals("0.00"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
