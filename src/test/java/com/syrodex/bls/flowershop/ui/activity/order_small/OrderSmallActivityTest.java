/*
 * Checks paying an unpaid bill. The bill screen shows the 375.00 balance and the bill amount, its
 * pay panel takes part or all of the bill from the balance, and the server's answer decides
 * whether payment goes ahead. Typed balance is capped at what is held, and a lone point or a
 * cleared field counts as none.
 */
package com.syrodex.bls.flowershop.ui.activity.order_small;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.deduct_money.DeductMoneyActivity;
import com.syrodex.bls.flowershop.ui.activity.deduct_money.DeductMoneyRes;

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
        // The bills screen shows the 15.00 still owed.
        waitFor(() -> text(bills.get(), R.id.tv_balance).equals("15.00"));
        tap(row(bills.get().findViewById(R.id.rv_list), 0));
        OrderSmallActivity bill = opened(bills.get(), OrderSmallActivity.class);
        // The bills screen is paused while the bill is in front, so that resume() after payment
        // reloads the owed total, which drops to 0.00.
        bills.pause();
        waitFor(() -> text(bill, R.id.tv_balance).equals("当前余额:￥375.00"));
        assertEquals("15.00", text(bill, R.id.tv_money));

        tap(bill.findViewById(R.id.btn_pay));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.ll_pay_root).getVisibility());
        // 15 covers the whole bill, so 0.00 remains to pay and 375 − 15 = 360 is left.
        type(bill, R.id.et_shiyongyue, "15");
        assertEquals("实付金额：0.00元", text(bill, R.id.tv_all_money_2));
        tap(bill.findViewById(R.id.btn_submit_2));
        waitFor(bill::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(360f, ask(JsonObject.class, "My_Balance_2").getAsJsonObject("data").get("balance").getAsFloat(),
                0.001f);

        bills.resume();
        waitFor(() -> text(bills.get(), R.id.tv_balance).equals("0.00"));
    }

    /** The unpaid bill (15.00, or as the test set it) opened from the bills, with its pay panel; balance 375.00. */
    private static OrderSmallActivity openBill() throws IOException {
        // The first bill in the list goes in as the DATA extra.
        Intent intent = new Intent().putExtra("DATA", ask(DeductMoneyRes.class, "My_Payment_Order_List_2").getDatas().get(0));
        OrderSmallActivity bill = Robolectric.buildActivity(OrderSmallActivity.class, intent).setup().get();
        waitFor(() -> text(bill, R.id.tv_balance).equals("当前余额:￥375.00"));
        tap(bill.findViewById(R.id.btn_pay));
        return bill;
    }

    @Test
    public void aLonePointOrAClearedFieldUsesNoBalanceAndAtMostTheBalanceHeldIsUsed() throws IOException {
        logIn();
        // Raises bill 2 to 500.00 on the server so that the cap on the balance can be reached.
        server.set("PaymentOrder", "PO_ID", "2", "PO_Ymoney", "500.00");
        OrderSmallActivity bill = openBill();
        type(bill, R.id.et_shiyongyue, ".");
        assertEquals("实付金额：500.00元", text(bill, R.id.tv_all_money_2));
        type(bill, R.id.et_shiyongyue, "20");
        // Typing 20 and then clearing the field leaves no balance used, so the full 500.00 is
        // still due and the balance is untouched.
        type(bill, R.id.et_shiyongyue, "");
        assertEquals("实付金额：500.00元", text(bill, R.id.tv_all_money_2));
        assertEquals("当前余额:￥375.00", text(bill, R.id.tv_balance));

        // 400 is more than the 375 held: the field is rewritten to 375.0, 500 − 375 = 125 is left
        // to pay, and the shown balance drops to 0.00.
        type(bill, R.id.et_shiyongyue, "400");
        assertEquals("375.0", text(bill, R.id.et_shiyongyue));
        assertEquals("实付金额：125.00元", text(bill, R.id.tv_all_money_2));
        assertEquals("当前余额:￥0.00", text(bill, R.id.tv_balance));
    }

    @Test
    public void aBalanceTheServerRefusesStopsThePayment() throws IOException {
        logIn();
        OrderSmallActivity bill = openBill();
        // The server records 5 of balance on bill 2 first, so the 10 typed next is refused with a
        // toast saying the balance may be changed only once.
        ask(JsonObject.class, "Arrears_Update_2", "poid", "2", "balance", "5");
        type(bill, R.id.et_shiyongyue, "10");
        tap(bill.findViewById(R.id.rb_zhifubao));
        tap(bill.findViewById(R.id.btn_submit_2));
        waitFor(() -> "使用余额支付时仅能修改一次，后续无法修改余额！".equals(ShadowToast.getTextOfLatestToast()));
        // No pay screen starts after the refusal.
        assertNull(shadowOf(bill).getNextStartedActivity());
    }
}
