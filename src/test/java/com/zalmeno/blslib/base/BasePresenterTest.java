/*
 * Checks BasePresenter's request handling through a minimal BaseActivity and BaseFragment. A
 * request failing with HTTP 404 reaches showOnError and dismisses the loading dialog. Against a
 * socket that accepts connections but never answers, the loading dialogs of a removed fragment and
 * a destroyed activity are dismissed while their requests still wait.
 */
package com.zalmeno.blslib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * A request that fails on the server reaches the BaseActivity's showOnError (every app screen leaves it empty); a
 * screen closed while its request runs dismisses its loading dialog.
 */
public class BasePresenterTest extends AppTestBase {

    /**
     * The smallest BaseActivity there is: the loading dialog's layout as content, and showOnError
     * recording the error as "id message".
     */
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

    /**
     * A BaseFragment with every hook left empty, so only BaseFragment's own handling of the
     * request and dialog runs.
     */
    public static class HostFragment extends BaseFragment {
        @Override
        protected int initLayoutId() {
            return R.layout.dialog_loading_dog;
        }

        @Override
        protected void initFvb(View view) {
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initOnPause() {
        }

        @Override
        protected void initOnResume() {
        }
    }

    @Test
    public void aFailingRequestEndsInShowOnError() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Request id 3 to a path the server doesn't serve.
        activity.presenter.requestStrData(3, server.url() + "/api/No_Such_2", CacheMode.NO_CACHE);
        waitFor(() -> activity.error != null);
        // The id and the exception's message together, 3 and HTTP 404 Not Found.
        assertEquals("3 HTTP 404 Not Found", activity.error);
        // The dialog shown last must be the activity's loading dialog, which the failed request
        // then dismissed.
        assertSame(activity.loadingDogDialog, ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(activity.loadingDogDialog).hasBeenDismissed());
    }

    @Test
    public void aScreenClosedWhileItsRequestRunsTakesItsLoadingDialogAlong() throws Exception {
        // a screen that never asked anything closes too
        Robolectric.buildActivity(HostActivity.class).setup().destroy();
        // The socket is bound with a backlog of 10 but never accepts, so connections queue up, no
        // answer comes, and both requests keep their dialogs showing.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/api/My_Detail_2";
            ActivityController<HostActivity> screen = Robolectric.buildActivity(HostActivity.class).setup();
            HostFragment fragment = new HostFragment();
            // commitNow attaches the fragment at once, so its presenter exists before the request
            // below.
            screen.get().getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
            screen.get().presenter.requestStrData(25, url, CacheMode.NO_CACHE);
            fragment.presenter.requestStrData(25, url, CacheMode.NO_CACHE);
            // Both dialogs must be showing before either screen closes.
            waitFor(() -> screen.get().loadingDogDialog.isShowing() && fragment.loadingDogDialog.isShowing());
            // Removing the fragment while its request waits must dismiss its dialog.
            screen.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            assertFalse(fragment.loadingDogDialog.isShowing());
            // Taking the activity through pause, stop and destroy must dismiss its dialog in the
            // same way.
            screen.pause().stop().destroy();
            assertFalse(screen.get().loadingDogDialog.isShowing());
        }
    }
}
