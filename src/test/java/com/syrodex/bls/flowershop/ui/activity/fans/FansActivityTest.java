package com.syrodex.bls.flowershop.ui.activity.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FansActivityTest extends AppTestBase {

    @Test
    public void opensAndAsksForTheFans() throws Exception {
        logIn();
        FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
        // the loading dialog shows while the request runs and goes when its answer has come
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
        assertEquals(0, ((RecyclerView) fans.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertFalse(fans.isFinishing());
    }
}
