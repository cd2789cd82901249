package com.syrodex.bls.flowershop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.syrodex.bls.flowershop.res.LoginRes;
import com.syrodex.bls.flowershop.utils.AccountUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** The app's tests run against one shop server stand-in per JVM; its data is put back as seeded before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ShopServer server;

    @Before
    public void startShopServer() throws IOException {
        if (server == null) {
            server = ShopServer.start(0);
        }
        System.setProperty("shop.server", server.url());
        server.reset();
    }

    /** Logs the seeded account in on the server and keeps its token as the app does; returns the token. */
    public static String logIn() throws IOException {
        String url = server.url() + "/api/Login_2?tel=13800138000&password=123456&jg=test";
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String token = new Gson().fromJson(response.body().string(), LoginRes.class).getData().getToken();
            AccountUtil.setToken(token);
            return token;
        }
    }

    /** Runs the main looper until the condition holds: the network answers arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
