/*
 * Checks the order list screen. Its tab row filters orders by state, a row's buttons cancel an
 * unpaid order or lead to paying it, and tapping a row opens its detail. Each test orders on the
 * server first, then opens OrderActivity on the tab given by the JUMP_ORDER extra and reads the
 * list through states(). Besides the new order, the server already holds one finished order.
 */
package com.syrodex.bls.flowershop.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.alipay.AliPayActivity;
import com.syrodex.bls.flowershop.ui.activity.confirm_order.ConfirmOrderActivityTest;
import com.syrodex.bls.flowershop.ui.activity.order_detail.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class OrderActivityTest extends AppTestBase {

    /** Logs in, orders 香水百合 (unpaid, besides the seeded finished order) and opens the order list on this tab. */
    private static OrderActivity open(int tab) throws IOException {
        logIn();
        // Pays bill 2 first, as the confirm order tests do before ordering.
        ask(JsonObject.class, "A_BalancePay_2", "poid", "2");
        ask(JsonObject.class, "Car_Add_2", "pid", "4", "pmid", "6", "firstcount", "1");
        // The cart holds only the item just added, so entry 0 carries its cart id.
        String cid = ask(JsonObject.class, "Car_List_2").getAsJsonArray("datas").get(0).getAsJsonObject().get("C_ID")
                .getAsString();
        // cid takes cart ids, each followed by a comma, as the multi-item test builds it; aid 1 is
        // the address that the detail later shows.
        ask(JsonObject.class, "Order_Add_2", "aid", "1", "cid", cid + ",", "balance", "0.0", "note", "");
        return Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("JUMP_ORDER", tab)).setup().get();
    }

    @Test
    public void listsByTabCancelsAnOrderAndOpensItsDetail() throws IOException {
        OrderActivity activity = open(0);
        RecyclerView tabs = activity.findViewById(R.id.rv_tab);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Tab 0 lists both orders, the new unpaid one before the finished one.
        waitFor(() -> states(list).equals("待付款,已完成,"));

        // Tab 2 keeps only finished orders and tab 1 only unpaid ones.
        tap(row(tabs, 2));
        waitFor(() -> states(list).equals("已完成,"));
        tap(row(tabs, 1));
        waitFor(() -> states(list).equals("待付款,"));
        assertEquals("香水百合", text(row(list, 0), R.id.tv_text_1));
        // btn_1 on an unpaid row cancels it; the row stays in this tab showing its new state, and
        // the server's newest order is cancelled.
        tap(row(list, 0).findViewById(R.id.btn_1));
        waitFor(() -> states(list).equals("已取消,"));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已取消", ConfirmOrderActivityTest.lastOrder("O_State"));

        // Tapping the row body opens the detail, which loads its state and address from the order.
        tap(row(list, 0));
        OrderDetailActivity screen = opened(activity, OrderDetailActivity.class);
        waitFor(() -> text(screen, R.id.tv_status).equals("已取消"));
        assertEquals("云南省昆明市五华区青年路88号", text(screen, R.id.tv_address));
    }

    @Test
    public void paysFromTheListOnlyOnceAMethodIsChosenAndTheOrderStaysUnpaid() throws IOException {
        OrderActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> states(list).equals("待付款,"));
        // btn_2 on an unpaid row opens the detail screen, whose pay panel first refuses without a
        // method and then pays through payUnpaid.
        tap(row(list, 0).findViewById(R.id.btn_2));
        OrderDetailActivity screen = opened(activity, OrderDetailActivity.class);
        waitFor(() -> text(screen, R.id.tv_status).equals("待付款"));
        tap(screen.findViewById(R.id.btn_submit_2));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ConfirmOrderActivityTest.payUnpaid(screen, R.id.rb_zhifubao, AliPayActivity.class);
        assertEquals("待付款", ConfirmOrderActivityTest.lastOrder("O_State"));
    }

    /**
     * Each state is followed by a comma, so an empty list gives "" and two orders give "a,b,";
     * waitFor compares whole strings.
     */
    private static String states(RecyclerView list) {
        StringBuilder states = new StringBuilder();
        for (OrderListRes.DatasBean order : ((OrderListAdapter) list.getAdapter()).getData()) {
            states.append(order.getO_State()).append(",");
        }
        return states.toString();
    }

    @Test
    public void aRowShowsEitherTheOneItemOrTheImagesOfAll() throws IOException {
        logIn();
        ask(JsonObject.class, "A_BalancePay_2", "poid", "2");
        ask(JsonObject.class, "Car_Add_2", "pid", "4", "pmid", "6", "firstcount", "1");
        ask(JsonObject.class, "Car_Add_2", "pid", "3", "pmid", "5", "firstcount", "1");
        // Both cart entries go into one order.
        StringBuilder cids = new StringBuilder();
        ask(JsonObject.class, "Car_List_2").getAsJsonArray("datas")
                .forEach(c -> cids.append(c.getAsJsonObject().get("C_ID").getAsString()).append(","));
        ask(JsonObject.class, "Order_Add_2", "aid", "1", "cid", cids.toString(), "balance", "0.0", "note", "");
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("JUMP_ORDER", 0))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> states(list).equals("待付款,已完成,"));
        // The two-item order shows rv_more, while the finished order shows rl_single with rv_more
        // gone.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.rv_more).getVisibility());

        tap(row((RecyclerView) activity.findViewById(R.id.rv_tab), 2));
        waitFor(() -> states(list).equals("已完成,"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.rl_single).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rv_more).getVisibility());
    }
}
