package com.zalmeno.blslib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A request that fails on the server reaches the BaseActivity's showOnError (every app screen leaves it empty). */
public class BasePresenterTest extends AppTestBase {

    public static class HostActivity extends BaseActivity {
        String error;

        @Override
        protected int initLayoutId() {
            return R.layout.dialog_loading_dog;
        }

        @Override
        public void showOnError(int id, String body, Response<String> response) {
            error = id + " " + response.getException().getMessage();
        }
    }

    @Test
    public void aFailingRequestEndsInShowOnError() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        activity.presenter.requestStrData(3, server.url() + "/api/No_Such_2", CacheMode.NO_CACHE);
        waitFor(() -> activity.error != null);
        assertEquals("3 HTTP 404 Not Found", activity.error);
        assertSame(activity.loadingDogDialog, ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(activity.loadingDogDialog).hasBeenDismissed());
    }
}
