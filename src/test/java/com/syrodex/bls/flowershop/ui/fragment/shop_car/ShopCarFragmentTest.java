/*
 * Drives the cart tab with two items put on the server beforehand. It raises a quantity and checks
 * the total, then checks that the new count is saved on the server and that the list reloads on
 * resume. It then deletes a checked item in edit mode and buys what is left, checking what reaches
 * the order confirmation screen.
 */
package com.syrodex.bls.flowershop.ui.fragment.shop_car;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.confirm_order.ConfirmOrderActivity;
import com.syrodex.bls.flowershop.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ShopCarFragmentTest extends AppTestBase {

    @Test
    public void changesQuantityDeletesInEditModeAndBuysTheSelection() throws Exception {
        logIn();
        // The two items are added through the server first, so the cart has content when it opens.
        ask(JsonObject.class, "Car_Add_2", "pid", "1", "pmid", "1", "firstcount", "2");
        ask(JsonObject.class, "Car_Add_2", "pid", "3", "pmid", "5", "firstcount", "1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().findViewById(R.id.btn_tab_3));
        View cart = main.get().getSupportFragmentManager().findFragmentByTag(ShopCarFragment.class.getName()).getView();
        RecyclerView list = cart.findViewById(R.id.rv_list);
        TextView buy = cart.findViewById(R.id.btn_buy);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        // the newest item first: 粉色康乃馨 ×1 (28.00), then 红玫瑰 A级 ×2 (45.00)
        tap(row(list, 1).findViewById(R.id.btn_num_add));
        // Raising 红玫瑰 from 2 to 3 gives 28.00 × 1 + 45.00 × 3 = 163.00.
        assertEquals("合计：￥163.00", text(cart, R.id.tv_all_price));

        // After pausing, the server's count for 红玫瑰, second in its list, must reach 3.
        main.pause();
        waitFor(() -> cartOnServer().get(1).getAsJsonObject().get("C_Firstcount").getAsInt() == 3);
        // The current list is kept by reference, so the reload on resume can be detected as a new
        // list instance.
        List<ShopCarRes.DatasBean> shown = ((ShopCarAdapter) list.getAdapter()).getData();
        main.resume();
        waitFor(() -> ((ShopCarAdapter) list.getAdapter()).getData() != shown);

        tap(cart.findViewById(R.id.btn_edit));
        assertEquals("删除", buy.getText().toString());
        tap(buy);
        // Delete with nothing checked is refused with a toast.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        tap(row(list, 0).findViewById(R.id.rb_check));
        tap(buy);
        // Checking the first row, 粉色康乃馨, and deleting it removes it from the list and from the
        // server.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && cartOnServer().size() == 1);

        tap(cart.findViewById(R.id.btn_edit));
        tap(buy);
        // Leaving edit mode turns the button back to buying, and the remaining 红玫瑰 with quantity 3
        // is passed on as the BuyGoods extra.
        List<ShopCarRes.DatasBean> goods = (List<ShopCarRes.DatasBean>) opened(main.get(), ConfirmOrderActivity.class)
                .getIntent().getSerializableExtra("BuyGoods");
        assertEquals("红玫瑰", goods.get(0).getP_Name());
        assertEquals(3, goods.get(0).getC_Firstcount());
    }

    /**
     * Wraps the checked IOException in an AssertionError, as needed inside waitFor lambdas.
     */
    private JsonArray cartOnServer() {
        try {
            return ask(JsonObject.class, "Car_List_2").getAsJsonArray("datas");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
