/*
 * Checks the product detail screen, opened with a P_ID extra. The spec tags come from the server,
 * and the chosen spec sets price, weight and note. The tests also cover the quantity stepper, add
 * to cart, favourites, the cart button, a product the server does not know and one with no spec
 * left. Tests that post to the server log in first, and the cart and favourites are read back from
 * the server.
 */
package com.syrodex.bls.flowershop.ui.activity.product_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.collect.CollecRes;
import com.syrodex.bls.flowershop.ui.activity.main.MainActivity;
import com.syrodex.bls.flowershop.ui.fragment.shop_car.ShopCarFragment;
import com.syrodex.bls.flowershop.ui.fragment.shop_car.ShopCarRes;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ProductDetailActivityTest extends AppTestBase {

    @After
    public void dropStickyEvents() {
        // EventBus.getDefault is one bus for the whole process, so sticky events left by one test
        // would otherwise reach the next test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The detail of a product as a search result or a category list opens it. */
    private static ProductDetailActivity open(String pid) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("P_ID", pid);
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    private static ProductDetailActivity openRedRose() {
        ProductDetailActivity detail = open("1");
        // The name appears once the detail has loaded, so later reads see the server's data.
        waitFor(() -> "红玫瑰".equals(text(detail, R.id.tv_name)));
        return detail;
    }

    @Test
    public void specsOnSaleShowAndTheChosenOneSetsPriceWeightAndNote() {
        ProductDetailActivity detail = openRedRose();
        // Product 1 has two specs on sale; the first is chosen on load, giving 45.00, 1.2 and its
        // note.
        assertEquals(Arrays.asList("A级 20枝/扎", "B级 20枝/扎"), texts(detail.findViewById(R.id.tl_tag_flow)));
        assertEquals(Arrays.asList("45.00", "1.2", "花头5cm以上，枝长60cm"), Arrays.asList(text(detail, R.id.tv_price),
                text(detail, R.id.tv_weight), text(detail, R.id.tv_description)));
        ((ViewGroup) detail.findViewById(R.id.tl_tag_flow)).getChildAt(1).performClick();
        // Picking the second tag switches to 32.00, 1.0 and that spec's note.
        waitFor(() -> "32.00".equals(text(detail, R.id.tv_price)));
        assertEquals("1.0", text(detail, R.id.tv_weight));
        assertEquals("花头4cm以上，枝长50cm", text(detail, R.id.tv_description));
        // Decrease at 1 stays 1, two increases make 3 and a decrease makes 2.
        for (int button : new int[]{R.id.btn_num_desc, R.id.btn_num_add, R.id.btn_num_add, R.id.btn_num_desc}) {
            tap(detail.findViewById(button));
        }
        assertEquals("2", text(detail, R.id.tv_num));
    }

    @Test
    public void addToCartLeavesTheChosenSpecAndQuantity() throws Exception {
        logIn();
        ProductDetailActivity detail = openRedRose();
        ((ViewGroup) detail.findViewById(R.id.tl_tag_flow)).getChildAt(1).performClick();
        // Second spec and two increases from 1, so the cart stores PM_ID 2 with a count of 3.
        tap(detail.findViewById(R.id.btn_num_add));
        tap(detail.findViewById(R.id.btn_num_add));
        tap(detail.findViewById(R.id.btn_buy));
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        ShopCarRes.DatasBean item = ask(ShopCarRes.class, "Car_List_2").getDatas().get(0);
        assertEquals("2", item.getPM_ID());
        assertEquals(3, item.getC_Firstcount());
    }

    @Test
    public void addToFavouritesMarksIt() throws Exception {
        logIn();
        ProductDetailActivity detail = openRedRose();
        // a19 is the icon when not a favourite, and a18 once marked.
        assertEquals(R.mipmap.a19, icon(detail));
        tap(detail.findViewById(R.id.btn_collect));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.a18, icon(detail));
        assertEquals("1", ask(CollecRes.class, "My_Collection_List_2").getDatas().get(0).getP_ID());
        // A newly opened detail screen also shows the mark, so it is loaded from the server rather
        // than kept by the screen.
        assertEquals(R.mipmap.a18, icon(openRedRose()));
    }

    private static int icon(Activity detail) {
        // Reads the resource that the collect button's drawable was made from.
        return shadowOf(((ImageView) detail.findViewById(R.id.btn_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cartButtonReturnsToTheMainScreenOnTheCartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductDetailActivity detail = openRedRose();
        // The cart button finishes the detail and starts MainActivity, which switches the existing
        // main screen to the cart tab with its selected icon.
        tap(detail.findViewById(R.id.btn_car));
        assertTrue(detail.isFinishing());
        opened(detail, MainActivity.class);
        View cart = main.getSupportFragmentManager().findFragmentByTag(ShopCarFragment.class.getName()).getView();
        assertTrue(cart.isShown());
        assertEquals(R.mipmap.main_3_1,
                shadowOf(((TextView) main.findViewById(R.id.btn_tab_3)).getCompoundDrawables()[1]).getCreatedFromResId());
    }

    @Test
    public void productTheServerDoesNotKnowToastsItsInfo() {
        // Product 99 is unknown to the server, whose message is toasted.
        open("99");
        waitFor(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aProductWithEverySpecRemovedShowsNoSpecsAndItsBuyButtonDoesNothing() throws Exception {
        logIn();
        // Marks spec 8 deleted on the server, which leaves product 5 with no spec on sale.
        server.set("ProductModel", "PM_ID", "8", "PM_Del", "1");
        ProductDetailActivity detail = open("5");
        // Buy is tapped both before and after loading; neither tap may throw, and no cart entry is
        // checked.
        tap(detail.findViewById(R.id.btn_buy));
        waitFor(() -> "尤加利叶".equals(text(detail, R.id.tv_name)));
        assertEquals(View.GONE, detail.findViewById(R.id.tl_tag_flow).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_shuxingxuanze).getVisibility());
        tap(detail.findViewById(R.id.btn_buy));
    }
}
