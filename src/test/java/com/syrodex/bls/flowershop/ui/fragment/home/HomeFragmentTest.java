/*
 * Exercises the home tab of the main screen against the test server. It covers the ad banner, the
 * scrolling delivery notice and its close button, the ad tiles, announcements opened as HTML,
 * partner shops, and product types that jump to the category tab. It also covers search by the
 * keyboard's Enter key and the three customer-service entries. Each test begins with startHome,
 * which keeps the activity and the home fragment's view in fields for view() to search, and sticky
 * EventBus events are dropped after each test.
 */
package com.syrodex.bls.flowershop.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.customer_service.CustomerServiceActivity;
import com.syrodex.bls.flowershop.ui.activity.flower_shop.FlowerShopActivity;
import com.syrodex.bls.flowershop.ui.activity.main.MainActivity;
import com.syrodex.bls.flowershop.ui.activity.produce_special.ProductSpecialActivity;
import com.syrodex.bls.flowershop.ui.activity.product_detail.ProductDetailActivity;
import com.syrodex.bls.flowershop.ui.activity.search.SearchGoodsActivity;
import com.syrodex.bls.flowershop.ui.activity.small_notice.SmallNoticeActivity;
import com.syrodex.bls.flowershop.ui.activity.web_link.WebLinkActivity;
import com.syrodex.bls.flowershop.ui.fragment.good_type.GoodTypeFragment;
import com.syrodex.bls.flowershop.ui.fragment.personal_center.PersonalCenterFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class HomeFragmentTest extends AppTestBase {

    private MainActivity main;
    private View home;

    /**
     * EventBus.getDefault() is one instance for the whole run, and sticky events stay in it until
     * removed. Without this step, a sticky event from one test would reach subscribers registered
     * in the next.
     */
    @After
    public void dropStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Must run before view() is used, since it sets both fields.
     */
    private void startHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView();
    }

    /**
     * The generic return lets callers assign the found view to any View subtype without a cast.
     */
    private <T extends View> T view(int id) {
        return home.findViewById(id);
    }

    @Test
    public void bannerShowsTheServersAds() {
        startHome();
        // H1: two carousel ads, the list padded with five copies of the first
        ViewGroup banner = view(R.id.vp_banner);
        waitFor(() -> banner.getChildCount() == 7 + 1);
        // The first page's image must have been set, not just the pages created.
        waitFor(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void deliveryNoticeScrollsAndCloses() {
        startHome();
        waitFor(() -> texts(view(R.id.mv_delivery_notice)).contains("今日配送：昆明市区上午10点前送达"));
        tap(view(R.id.btn_delivery_notice));
        // Closing hides the bar with INVISIBLE, so its layout space is kept.
        assertEquals(View.INVISIBLE, view(R.id.rl_delivery_notice).getVisibility());
        // Leaving the tab and coming back shows the notice again.
        tap(main.findViewById(R.id.btn_tab_2));
        tap(main.findViewById(R.id.btn_tab_1));
        assertEquals(View.VISIBLE, view(R.id.rl_delivery_notice).getVisibility());
    }

    @Test
    public void adTilesOpenTheAdPageAndTheSpecials() {
        startHome();
        waitFor(() -> ((ImageView) view(R.id.iv_middle_1_1)).getDrawable() != null
                && ((ImageView) view(R.id.iv_middle_1_2)).getDrawable() != null);
        tap(view(R.id.iv_middle_1_1));
        WebLinkActivity page = opened(main, WebLinkActivity.class);
        // W1: the page's title and its URL loaded
        assertEquals("公司简介", text(page, R.id.custom_title_center_text));
        // The page URL is built on the test server's address.
        assertEquals(server.url() + "/admin/h5page/companyInto.html",
                shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
        tap(view(R.id.iv_middle_1_2));
        opened(main, ProductSpecialActivity.class);
    }

    @Test
    public void announcementsScrollAndOpenAsHtml() {
        startHome();
        waitFor(() -> texts(view(R.id.mv_notice)).contains("三八节玫瑰预订开始"));
        tap(view(R.id.btn_more_notice));
        SmallNoticeActivity notices = opened(main, SmallNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_list);
        // The three notices on the server give three rows.
        waitFor(() -> list.getChildCount() == 3);
        tap(row(list, "新增大理配送点"));
        // Tapping a notice does not start the page at once, so the test waits for a started
        // activity before taking it.
        waitFor(() -> shadowOf(notices).peekNextStartedActivity() != null);
        WebLinkActivity page = opened(notices, WebLinkActivity.class);
        // W1: a notice shows its date and its HTML with the quotes put back
        assertEquals("新增大理配送点", text(page, R.id.custom_title_center_text));
        assertEquals("2024-02-25 10:30:00", text(page, R.id.tv_small_notice_data));
        assertEquals("<p style=\"color:#333\">即日起大理市区可次日送达，欢迎下单。</p>",
                shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadData().data);
    }

    @Test
    public void partnerShopsShowAndListInFull() {
        startHome();
        waitFor(() -> ((ImageView) view(R.id.iv_middle_2_3)).getDrawable() != null);
        // view_4 opens the full shop list, which must show all four shops in this order.
        tap(view(R.id.view_4));
        FlowerShopActivity shops = opened(main, FlowerShopActivity.class);
        waitFor(() -> texts(shops.findViewById(R.id.rv_list))
                .equals(Arrays.asList("花语小铺", "繁花似锦", "一束光花艺", "青禾花坊")));
    }

    @Test
    public void productTypeOpensTheCategoryTabOnThatType() {
        startHome();
        RecyclerView types = view(R.id.rv_list);
        waitFor(() -> texts(types).equals(Arrays.asList("玫瑰", "康乃馨", "百合", "配叶")));
        View category = main.getSupportFragmentManager().findFragmentByTag(GoodTypeFragment.class.getName()).getView();
        RecyclerView typeList = category.findViewById(R.id.rv_list_1);
        // Waiting until the category list holds the four types ensures a row exists there to be
        // selected when the home row is tapped.
        waitFor(() -> typeList.getAdapter().getItemCount() == 4);
        tap(row(types, "康乃馨"));
        // Tapping a type on home switches to the category tab: the category view becomes shown and
        // the home view hidden.
        assertTrue(category.isShown() && !home.isShown());
        TextView selected = row(typeList, "康乃馨").findViewById(R.id.tv_title);
        assertEquals(Color.parseColor("#333333"), selected.getCurrentTextColor());
        TextView other = row(typeList, "玫瑰").findViewById(R.id.tv_title);
        assertEquals(Color.parseColor("#666666"), other.getCurrentTextColor());
        // The products shown are those of the type tapped on home.
        waitFor(() -> texts(category.findViewById(R.id.rv_list_2)).equals(Arrays.asList("粉色康乃馨")));
    }

    @Test
    public void searchListsMatchesThatOpenTheirDetail() {
        startHome();
        // The keyword has a space inside it, yet it matches both roses.
        search("玫 瑰");
        // Results open later than the key press, so the test waits for the started activity.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        SearchGoodsActivity results = opened(main, SearchGoodsActivity.class);
        RecyclerView list = results.findViewById(R.id.rv_list);
        waitFor(() -> texts(list).equals(Arrays.asList("红玫瑰", "白玫瑰")));
        tap(row(list, "白玫瑰"));
        ProductDetailActivity detail = opened(results, ProductDetailActivity.class);
        waitFor(() -> "白玫瑰".equals(text(detail, R.id.tv_name)));
    }

    @Test
    public void searchTheServerRejectsToastsItsInfo() {
        startHome();
        search("牡丹");
        waitFor(() -> "没有找到相关商品".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected search toasts the server's message and opens no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Sends Enter as a down event then an up event, the pair a real key press produces, to trigger
     * the field's search.
     */
    private void search(String keyword) {
        EditText field = view(R.id.et_search);
        field.setText(keyword);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void customerServiceOpensFromHomeCentreAndDetail() throws Exception {
        // Logging in is required, because a logged-out user's btn_kefu tap in the personal centre
        // opens the login screen instead.
        logIn();
        startHome();
        tap(view(R.id.btn_customer));
        CustomerServiceActivity service = opened(main, CustomerServiceActivity.class);
        assertEquals(server.url() + "/admin/h5page/wechat.html",
                shadowOf((WebView) service.findViewById(R.id.wv_web)).getLastLoadedUrl());
        tap(main.findViewById(R.id.btn_tab_4));
        View centre = main.getSupportFragmentManager().findFragmentByTag(PersonalCenterFragment.class.getName()).getView();
        tap(centre.findViewById(R.id.btn_kefu));
        opened(main, CustomerServiceActivity.class);
        // The detail screen is started directly with product id 1 rather than reached through the
        // home lists.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new android.content.Intent(main, ProductDetailActivity.class).putExtra("P_ID", "1")).setup().get();
        tap(detail.findViewById(R.id.btn_customer));
        opened(detail, CustomerServiceActivity.class);
    }
}
