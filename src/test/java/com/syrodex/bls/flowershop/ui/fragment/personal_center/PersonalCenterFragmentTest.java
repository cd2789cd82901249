/*
 * Checks the personal-centre tab of the main screen. When logged in, each entry of its list opens
 * its screen, or a share chooser for position 5; the three order buttons open the order list on
 * tab 0, 1 or 2; and the invite code is copied. When logged out, the gated entries and btn_kefu
 * open the login screen while the notices still open. Right after logging in, the profile entry
 * opens nothing until the profile has loaded. openCentre is public so that other tests can reach
 * the centre the same way.
 */
package com.syrodex.bls.flowershop.ui.fragment.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.address_list.AddressListActivity;
import com.syrodex.bls.flowershop.ui.activity.balance.BalanceActivity;
import com.syrodex.bls.flowershop.ui.activity.collect.CollectActivity;
import com.syrodex.bls.flowershop.ui.activity.deduct_money.DeductMoneyActivity;
import com.syrodex.bls.flowershop.ui.activity.fans.FansActivity;
import com.syrodex.bls.flowershop.ui.activity.login.LoginActivity;
import com.syrodex.bls.flowershop.ui.activity.main.MainActivity;
import com.syrodex.bls.flowershop.ui.activity.order.OrderActivity;
import com.syrodex.bls.flowershop.ui.activity.public_notice.PublicNoticeActivity;
import com.syrodex.bls.flowershop.ui.activity.user_info.UserInfoActivity;
import com.syrodex.bls.flowershop.ui.activity.web_link.WebLinkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PersonalCenterFragmentTest extends AppTestBase {

    /** Starts the app and taps 我的; gives the personal centre's view. */
    public static View openCentre(MainActivity main) {
        tap(main.findViewById(R.id.btn_tab_4));
        return main.getSupportFragmentManager().findFragmentByTag(PersonalCenterFragment.class.getName()).getView();
    }

    /**
     * Taps the entry at that position and takes the intent it started, or null when it started
     * none, which the last test relies on.
     */
    private static Intent tapTab(MainActivity main, View centre, int position) {
        tap(row((RecyclerView) centre.findViewById(R.id.rv_tab), position));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void loggedInEachEntryOpensItsScreen() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View centre = openCentre(main);
        // The name and invite code appear once the profile has loaded, and the entries are tapped
        // only after that.
        waitFor(() -> text(centre, R.id.tv_invite_code).equals("我的邀请码：RH8K2M") && text(centre, R.id.tv_name).equals("花小美"));
        // Indexed by list position; null marks the share entry, which starts a chooser instead of
        // a screen.
        Class<?>[] screens = {BalanceActivity.class, DeductMoneyActivity.class, AddressListActivity.class,
                FansActivity.class, CollectActivity.class, null, PublicNoticeActivity.class, UserInfoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Intent intent = tapTab(main, centre, i);
            if (screens[i] == null) {
                assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
                Intent share = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                // The share text must end with the registration page on the test server.
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.url() + "/admin/h5page/h5registry.html"));
            } else {
                assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            }
            if (screens[i] == FansActivity.class) {
                // Building the fans screen from the exact intent checks that this intent sets it
                // up to show my fans.
                FansActivity fans = Robolectric.buildActivity(FansActivity.class, intent).setup().get();
                assertEquals("我的粉丝", text(fans, R.id.custom_title_center_text));
            }
        }
        int[] orders = {R.id.btn_middle_1, R.id.btn_middle_2, R.id.btn_middle_3};
        for (int i = 0; i < orders.length; i++) {
            tap(centre.findViewById(orders[i]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
            // The button's index is passed as JUMP_ORDER, so the order screen opens on the
            // matching tab; -1 would mean the extra is missing.
            assertEquals(i, intent.getIntExtra("JUMP_ORDER", -1));
        }
        tap(centre.findViewById(R.id.btn_copy_invite_code));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("RH8K2M", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void loggedOutTheGatedEntriesOpenTheLoginScreenAndNoticesStillOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View centre = openCentre(main);
        // Positions 5 (share) and 6 (notices) are left out; position 6 is checked below to open
        // without an account.
        for (int i : new int[]{0, 1, 2, 3, 4, 7}) {
            assertEquals(LoginActivity.class.getName(), tapTab(main, centre, i).getComponent().getClassName());
        }
        tap(centre.findViewById(R.id.btn_kefu));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(row((RecyclerView) centre.findViewById(R.id.rv_tab), 6));
        PublicNoticeActivity notices = opened(main, PublicNoticeActivity.class);
        // The first notice is a page on the test server, loaded by URL.
        tap(row((RecyclerView) notices.findViewById(R.id.rv_list), 0));
        WebLinkActivity page = opened(notices, WebLinkActivity.class);
        WebView web = page.findViewById(R.id.wv_web);
        assertEquals(server.url() + "/admin/h5page/purchaseKonw.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void justLoggedInTheProfileEntryWaitsForTheProfile() throws Exception {
        // The centre is opened while logged out, so logging in afterwards leaves it without a
        // profile.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View centre = openCentre(main);
        logIn();
        // 信息修改 before the profile has come: nothing opens (and nothing breaks)
        assertNull(tapTab(main, centre, 7));
    }
}
