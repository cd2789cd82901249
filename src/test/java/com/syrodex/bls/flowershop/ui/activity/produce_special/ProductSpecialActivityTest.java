/*
 * Checks the specials screen. It lists the day's specials, each with its spec, price and a
 * quantity stepper, and shows the note and banner. Tapping a row adds that spec to the cart at the
 * chosen quantity.
 */
package com.syrodex.bls.flowershop.ui.activity.produce_special;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.fragment.shop_car.ShopCarRes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ProductSpecialActivityTest extends AppTestBase {

    @Test
    public void specialsShowAndTheChosenQuantityGoesToTheCart() throws Exception {
        logIn();
        ProductSpecialActivity specials = Robolectric.buildActivity(ProductSpecialActivity.class).setup().get();
        RecyclerView list = specials.findViewById(R.id.rv_list);
        // three specials on offer, the first two on screen
        waitFor(() -> list.getAdapter().getItemCount() == 3 && texts(list).equals(Arrays.asList(
                "A级 20枝/扎", "￥50.00", "-", "1", "+", "单头 20枝/扎", "￥28.00", "-", "1", "+")));
        waitFor(() -> "特价商品每日更新，数量有限，售完即止。"
                .equals(text(specials, R.id.tv_tejiamessage))
                && ((ViewGroup) specials.findViewById(R.id.vp_banner)).getChildCount() == 1 + 1);
        // Decrease at 1 leaves 1, three increases make 4 and a last decrease makes 3, so the
        // quantity never drops below 1.
        for (int button : new int[]{R.id.btn_num_desc, R.id.btn_num_add, R.id.btn_num_add, R.id.btn_num_add,
                R.id.btn_num_desc}) {
            // Rows are looked up by their spec text, not by position.
            tap(row(list, "单头 20枝/扎").findViewById(button));
        }
        assertEquals("3", text(row(list, "单头 20枝/扎"), R.id.tv_num));
        tap(row(list, "单头 20枝/扎"));
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart was empty, so entry 0 is the one just added: spec 5 with a count of 3.
        ShopCarRes.DatasBean item = ask(ShopCarRes.class, "Car_List_2").getDatas().get(0);
        assertEquals("5", item.getPM_ID());
        assertEquals(3, item.getC_Firstcount());
    }
}
