/*
 * Drives the order confirmation screen from a cart built on the server. The screen loads the
 * balance, default address and freight note; submit creates the order and shows the pay panel; and
 * the pay button settles the order by balance or hands it to a payment screen. Each test reads the
 * outcome back from the server's order list or balance. Most tests first pay bill 2 by balance,
 * which clears the 15.00 bill that otherwise blocks ordering and leaves a balance of 375 − 15 =
 * 360. lastOrder and payUnpaid are also used by the order list tests.
 */
package com.syrodex.bls.flowershop.ui.activity.confirm_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.alipay.AliPayActivity;
import com.syrodex.bls.flowershop.ui.activity.address_list.AddressListActivity;
import com.syrodex.bls.flowershop.ui.activity.deduct_money.DeductMoneyActivity;
import com.syrodex.bls.flowershop.ui.fragment.shop_car.ShopCarRes;
import com.syrodex.bls.flowershop.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;

public class ConfirmOrderActivityTest extends AppTestBase {

    /** Puts 红玫瑰 A级 ×2 (goods 90, 2.4 kg: freight 22, packing 5, total 117) in the cart and opens the order from it. */
    private ConfirmOrderActivity open() throws IOException {
        ask(JsonObject.class, "Car_Add_2", "pid", "1", "pmid", "1", "firstcount", "2");
        ShopCarRes cart = ask(ShopCarRes.class, "Car_List_2");
        // The whole cart goes in as the BuyGoods extra, so the screen orders every entry the cart
        // holds at this point.
        Intent intent = new Intent().putExtra("BuyGoods", new ArrayList<>(cart.getDatas()));
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // Waits until the balance, address and freight note have all filled in before the total is
        // checked.
        waitFor(() -> text(activity, R.id.tv_balance).startsWith("当前余额") && !text(activity, R.id.tv_address).isEmpty()
                && text(activity, R.id.tv_message).startsWith("运费按重量计算"));
        assertEquals("合计：￥117.00", text(activity, R.id.tv_all_money));
        return activity;
    }

    private static void submit(ConfirmOrderActivity activity, String balance) {
        // An empty string clears the field, which the last test shows uses no balance.
        type(activity, R.id.et_shiyongyue, balance);
        tap(activity.findViewById(R.id.btn_submit));
        // Once the pay panel shows, the order exists on the server, so tests read lastOrder right
        // after this.
        waitFor(() -> activity.findViewById(R.id.ll_pay_root).getVisibility() == View.VISIBLE);
    }

    /** This column of the newest order on the server. */
    public static String lastOrder(String column) throws IOException {
        // Takes entry 0 of the all-orders list as the newest; with no orders, get(0) throws.
        return ask(JsonObject.class, "Order_List_2", "type", "全部").getAsJsonArray("datas").get(0).getAsJsonObject()
                .get(column).getAsString();
    }

    /** Pays by this method (rb_zhifubao, rb_weixin) through its stand-in, which answers unpaid: 支付失败. */
    public static void payUnpaid(Activity screen, int method, Class<? extends Activity> payScreen) {
        tap(screen.findViewById(method));
        tap(screen.findViewById(R.id.btn_submit_2));
        // Waits for the screen to queue the pay activity before opened() takes it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Activity pay = opened(screen, payScreen);
        // The pay screen finishing is the sign that its answer came back and the failure toast is
        // the latest.
        waitFor(pay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosesAnAddressUsesPartOfTheBalanceAndSubmits() throws IOException {
        logIn();
        // Pays bill 2 by balance, leaving 360 and no open bill to stop the order.
        ask(JsonObject.class, "A_BalancePay_2", "poid", "2");
        // The second address has istrue 0, so the original one stays the default that the screen
        // shows first.
        ask(JsonObject.class, "Address_Add_2", "username", "花小美", "usertel", "13800138000", "province", "广东省",
                "city", "广州市", "district", "天河区", "address", "体育西路1号", "istrue", "0");
        ConfirmOrderActivity activity = open();
        assertEquals("云南省昆明市五华区青年路88号", text(activity, R.id.tv_address));
        assertEquals("当前余额:￥360.00", text(activity, R.id.tv_balance));

        tap(activity.findViewById(R.id.btn_address));
        AddressListActivity list = opened(activity, AddressListActivity.class);
        assertTrue(list.getIntent().getBooleanExtra("IS_SELECT", false));
        // Row 1 is the address added above; picking it ends the list with result code 100.
        tap(row(list.findViewById(R.id.rv_list), 1));
        assertEquals(100, shadowOf(list).getResultCode());
        // Robolectric does not pass a result between activities built separately, so the list's
        // result is delivered here by hand.
        shadowOf(activity).receiveResult(list.getIntent(), 100, shadowOf(list).getResultIntent());
        assertEquals("广东省广州市天河区体育西路1号", text(activity, R.id.tv_address));

        // Uses 50 of the 360: the balance shows 310, 117 − 50 = 67 is left to pay, and the order
        // stores 50.00 as O_Balance.
        submit(activity, "50");
        assertEquals("当前余额:￥310.00", text(activity, R.id.tv_balance));
        assertEquals("实付金额：67.00元", text(activity, R.id.tv_all_money_2));
        assertEquals("广东省", lastOrder("A_Province"));
        assertEquals("50.00", lastOrder("O_Balance"));
    }

    @Test
    public void paysAllByBalance() throws IOException {
        logIn();
        ask(JsonObject.class, "A_BalancePay_2", "poid", "2");
        ConfirmOrderActivity activity = open();
        // The whole 117 comes from the balance, so nothing is left to pay; paying then finishes
        // the screen, marks the order done and leaves 360 − 117 = 243.
        submit(activity, "117");
        assertEquals("实付金额：0.00元", text(activity, R.id.tv_all_money_2));
        tap(activity.findViewById(R.id.btn_submit_2));
        waitFor(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已完成", lastOrder("O_State"));
        assertEquals(243f, ask(JsonObject.class, "My_Balance_2").getAsJsonObject("data").get("balance").getAsFloat(),
                0.001f);
    }

    @Test
    public void paysByAlipayOnlyOnceAMethodIsChosenAndTheOrderStaysUnpaid() throws IOException {
        logIn();
        ask(JsonObject.class, "A_BalancePay_2", "poid", "2");
        ConfirmOrderActivity activity = open();
        submit(activity, "0");
        // With no balance used and no method chosen, the pay button only toasts and starts
        // nothing.
        tap(activity.findViewById(R.id.btn_submit_2));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        payUnpaid(activity, R.id.rb_zhifubao, AliPayActivity.class);
        assertEquals("待付款", lastOrder("O_State"));
    }

    @Test
    public void paysByWeChatAndTheOrderStaysUnpaid() throws IOException {
        logIn();
        ask(JsonObject.class, "A_BalancePay_2", "poid", "2");
        ConfirmOrderActivity activity = open();
        submit(activity, "0");
        payUnpaid(activity, R.id.rb_weixin, WXPayEntryActivity.class);
        assertEquals("待付款", lastOrder("O_State"));
    }

    @Test
    public void anUnpaidBillStopsTheOrderAndLeadsToTheBills() throws IOException {
        logIn();
        // Bill 2 is not paid first, so its 15.00 is still open when submit is tapped.
        ConfirmOrderActivity activity = open();
        tap(activity.findViewById(R.id.btn_submit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您有1笔扣款单未结清，共￥15.00，请先结清后再下单", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        opened(activity, DeductMoneyActivity.class);
        assertTrue(activity.isFinishing());
        // The list still holds only the order from before, so the blocked submit created no order.
        assertEquals(1, ask(JsonObject.class, "Order_List_2", "type", "全部").getAsJsonArray("datas").size());
    }

    @Test
    public void tenWholeKilosPayTheServersFreightAndALonePointOrAClearedFieldUsesNoBalance() throws IOException {
        logIn();
        ask(JsonObject.class, "A_BalancePay_2", "poid", "2");
        // Goods are 7 × 45 + 2 × 28 = 371; with 64 freight and 5 packing, the total is 440.
        ask(JsonObject.class, "Car_Add_2", "pid", "1", "pmid", "1", "firstcount", "7");
        ask(JsonObject.class, "Car_Add_2", "pid", "3", "pmid", "5", "firstcount", "2");
        Intent intent = new Intent().putExtra("BuyGoods", new ArrayList<>(ask(ShopCarRes.class, "Car_List_2").getDatas()));
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        waitFor(() -> text(activity, R.id.tv_balance).equals("当前余额:￥360.00"));
        // At this weight the freight shown is the 64.00 from the server.
        assertEquals("￥64.00", text(activity, R.id.tv_yun_fei));
        // A lone point counts as no balance, so the total stays at 440.
        type(activity, R.id.et_shiyongyue, ".");
        assertEquals("合计：￥440.00", text(activity, R.id.tv_all_money));
        type(activity, R.id.et_shiyongyue, "50");
        // Types 50 and then clears the field; a cleared field also uses no balance, so the order
        // stores 0.00 balance and 440.00 as O_Ymoney.
        submit(activity, "");
        assertEquals("合计：￥440.00", text(activity, R.id.tv_all_money));
        assertEquals("当前余额:￥360.00", text(activity, R.id.tv_balance));
        assertEquals("0.00", lastOrder("O_Balance"));
        assertEquals("440.00", lastOrder("O_Ymoney"));
    }
}
