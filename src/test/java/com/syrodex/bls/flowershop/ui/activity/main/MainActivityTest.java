package com.syrodex.bls.flowershop.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.fragment.good_type.GoodTypeFragment;
import com.syrodex.bls.flowershop.ui.fragment.home.HomeFragment;
import com.syrodex.bls.flowershop.ui.fragment.personal_center.PersonalCenterFragment;
import com.syrodex.bls.flowershop.ui.fragment.shop_car.ShopCarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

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
        assertEquals("首页", ((TextView) activity.findViewById(R.id.btn_tab_1)).getText().toString());
        for (int tab : new int[]{1, 2, 3, 0}) {
            activity.findViewById(TABS[tab]).performClick();
            waitFor(() -> true);
            assertShown(activity, tab);
        }
    }

    private static void assertShown(MainActivity activity, int tab) {
        for (int i = 0; i < TABS.length; i++) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(FRAGMENTS[i].getName());
            TextView button = activity.findViewById(TABS[i]);
            int icon = shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId();
            if (i == tab) {
                assertTrue(fragment.isAdded() && !fragment.isHidden());
                assertEquals(SELECTED[i], icon);
            } else {
                assertFalse(fragment != null && fragment.isAdded() && !fragment.isHidden());
                assertEquals(UNSELECTED[i], icon);
            }
        }
    }
}
