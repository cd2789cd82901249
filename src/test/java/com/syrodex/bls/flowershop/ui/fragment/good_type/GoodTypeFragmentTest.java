/*
 * Checks the category tab of the main screen. With the server's data it lists the four product
 * types and the products of the first, marks the chosen type by text colour, switches products
 * when another type is tapped and opens a product's detail. With no types on the server the type
 * list stays empty. The tab is opened through btn_tab_2, and its fragment is found by its class
 * name used as tag.
 */
package com.syrodex.bls.flowershop.ui.fragment.good_type;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.main.MainActivity;
import com.syrodex.bls.flowershop.ui.activity.product_detail.ProductDetailActivity;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class GoodTypeFragmentTest extends AppTestBase {

    @Test
    public void categoryTabListsTypesAndTheirProducts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_tab_2).performClick();
        View category = main.getSupportFragmentManager().findFragmentByTag(GoodTypeFragment.class.getName()).getView();
        RecyclerView types = category.findViewById(R.id.rv_list_1);
        RecyclerView products = category.findViewById(R.id.rv_list_2);
        waitFor(() -> texts(types).equals(Arrays.asList("玫瑰", "康乃馨", "百合", "配叶"))
                && texts(products).equals(Arrays.asList("红玫瑰", "白玫瑰")));
        // The selected type's title is drawn in #333333 and the others in #666666, as the checks
        // after the tap on 百合 confirm.
        assertEquals(Color.parseColor("#333333"), selectedColour(types, "玫瑰"));
        // The header image of the chosen type has to load as well.
        waitFor(() -> ((ImageView) category.findViewById(R.id.iv_son_header)).getDrawable() != null);
        tap(row(types, "百合"));
        waitFor(() -> texts(products).equals(Arrays.asList("香水百合")));
        assertEquals(Color.parseColor("#333333"), selectedColour(types, "百合"));
        assertEquals(Color.parseColor("#666666"), selectedColour(types, "玫瑰"));
        tap(row(products, "香水百合"));
        ProductDetailActivity detail = opened(main, ProductDetailActivity.class);
        // The detail screen receives the product's id as a string extra.
        assertEquals("4", detail.getIntent().getStringExtra("P_ID"));
    }

    @Test
    public void categoryTabOfAShopWithNoTypesStaysEmpty() {
        // Emptying the type table before the screen starts means the list never has rows to show.
        server.clear("ProductType");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_tab_2).performClick();
        View category = main.getSupportFragmentManager().findFragmentByTag(GoodTypeFragment.class.getName()).getView();
        // every answer handed to the screens (the type list's one with no types among them)
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> requests.runningCallsCount() == 0 && requests.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle(); // the last answers, posted to the main thread as their calls ended
        assertEquals(0, ((RecyclerView) category.findViewById(R.id.rv_list_1)).getAdapter().getItemCount());
    }

    /**
     * Reads the current text colour of a type row's title, which tells the selected type from the
     * rest.
     */
    private static int selectedColour(RecyclerView types, String name) {
        return ((TextView) row(types, name).findViewById(R.id.tv_title)).getCurrentTextColor();
    }
}
