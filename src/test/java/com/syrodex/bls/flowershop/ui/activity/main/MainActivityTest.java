/*
 * Checks the main screen's four tabs, its prompt when the account logs in on another device, and
 * its back-to-exit handling. The tab ids, selected icons, unselected icons and fragment classes
 * share one index across the four arrays, so assertShown can check every tab in one pass.
 * message() picks the app's prompt out of the dialogs Robolectric has seen.
 */
package com.syrodex.bls.flowershop.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.syrodex.bls.flowershop.AppTestBase;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.login.LoginActivity;
import com.syrodex.bls.flowershop.ui.fragment.good_type.GoodTypeFragment;
import com.syrodex.bls.flowershop.ui.fragment.home.HomeFragment;
import com.syrodex.bls.flowershop.ui.fragment.personal_center.PersonalCenterFragment;
import com.syrodex.bls.flowershop.ui.fragment.shop_car.ShopCarFragment;
import com.syrodex.bls.flowershop.utils.AccountUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    /**
     * Index i refers to the same tab in all four arrays, so adding or reordering a tab means
     * changing each array at the same position.
     */
    private static final int[] TABS = {R.id.btn_tab_1, R.id.btn_tab_2, R.id.btn_tab_3, R.id.btn_tab_4};
    private static final int[] SELECTED = {R.mipmap.main_1_1, R.mipmap.main_2_1, R.mipmap.main_3_1, R.mipmap.main_4_1};
    private static final int[] UNSELECTED = {R.mipmap.main_1_2, R.mipmap.main_2_2, R.mipmap.main_3_2, R.mipmap.main_4_2};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, GoodTypeFragment.class, ShopCarFragment.class,
            PersonalCenterFragment.class};

    @Test
    public void startsOnHomeAndEachTabShowsItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        assertShown(activity, 0);
        assertEquals("首页", text(activity, R.id.btn_tab_1));
        // Visits tabs 2 to 4 and then returns to home, so switching back to a fragment that was
        // already added is checked too.
        for (int tab : new int[]{1, 2, 3, 0}) {
            tap(activity.findViewById(TABS[tab]));
            assertShown(activity, tab);
        }
    }

    @Test
    public void aLogInElsewhereAsksToLogInAgainOnResume() throws Exception {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> true);
        assertNull(message());
        String token = AccountUtil.getToken();
        // The second logIn replaces the session on the server; putting the first token back leaves
        // this device with the old one, which the resume check reports as a login elsewhere.
        logIn();
        AccountUtil.setToken(token);
        controller.pause().resume();
        waitFor(() -> message() != null);
        assertEquals("您的账户已经在其他设备登录，请重新登录！", message().getContentView().getText().toString());
        message().getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog's positive button starts LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondBackWithinTwoSecondsAsksThenLeaves() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only toasts.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2.1 s is past the two-second window, so the next press counts as a first press again and
        // toasts a second time instead of asking.
        Thread.sleep(2100); // the app reads the wall clock
        activity.onBackPressed();
        assertNull(message());
        assertEquals(2, ShadowToast.shownToastCount());
        // A press inside the window asks for confirmation, and the positive button finishes the
        // activity.
        activity.onBackPressed();
        assertEquals("确定退出应用？", message().getContentView().getText().toString());
        message().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The shown MaterialDialog, if any (the loading dialog is another). */
    private static MaterialDialog message() {
        // getShownDialogs also lists dialogs shown earlier, hence the isShowing check; the first
        // match that is still showing is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }

    private static void assertShown(MainActivity activity, int tab) {
        for (int i = 0; i < TABS.length; i++) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(FRAGMENTS[i].getName());
            TextView button = activity.findViewById(TABS[i]);
            // Index 1 of getCompoundDrawables is the top drawable, the tab icon; the shadow gives
            // the resource it was made from.
            int icon = shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId();
            if (i == tab) {
                assertTrue(fragment.isAdded() && !fragment.isHidden());
                assertEquals(SELECTED[i], icon);
            } else {
                // A tab not visited yet may have no fragment, so null counts as not shown.
                assertFalse(fragment != null && fragment.isAdded() && !fragment.isHidden());
                assertEquals(UNSELECTED[i], icon);
            }
        }
    }
}
