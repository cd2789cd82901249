/*
 * Adds two favourites on the server, opens the favourites screen, and checks that the list shows
 * both and that a row's delete button removes that favourite.
 */
package com.syrodex.bls.flowershop.ui.activity.collect;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CollectActivityTest extends AppTestBase {

    @Test
    public void listsTheFavouritesAndRemovesOne() throws Exception {
        logIn();
        ask(String.class, "Collection_Add_2", "pid", "1");
        ask(String.class, "Collection_Add_2", "pid", "4");
        // Product 4, added last, is expected in row 0 and product 1 in row 1, so the list runs
        // newest first.
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = collect.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("香水百合", text(row(list, 0), R.id.tv_name));
        assertEquals("红玫瑰", text(row(list, 1), R.id.tv_name));
        // Only the tapped row goes, and the remaining red rose row moves up to position 0.
        tap(row(list, 0).findViewById(R.id.btn_del));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("红玫瑰", text(row(list, 0), R.id.tv_name));
    }
}
