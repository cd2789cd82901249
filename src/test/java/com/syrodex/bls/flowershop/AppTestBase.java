package com.syrodex.bls.flowershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrodex.bls.flowershop.res.LoginRes;
import com.syrodex.bls.flowershop.utils.AccountUtil;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * The app's tests run against one shop server stand-in per JVM; its data is put back as seeded before each test.
 * The helpers ask the server, wait for its answers and see and tap what the user sees and taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so it outlives each test instance. It is started once, and reset restores the seeded
     * data before each test.
     */
    protected static ShopServer server;

    @Before
    public void startShopServer() throws IOException {
        if (server == null) {
            server = ShopServer.start(0);
        }
        // Set before every test, ahead of any activity that test builds.
        System.setProperty("shop.server", server.url());
        // Every test starts from the seeded data, whatever earlier tests changed.
        server.reset();
    }

    /** Logs the seeded account in on the server and keeps its token as the app does; returns the token. */
    public static String logIn() throws IOException {
        // setToken stores the token where ask reads it, so later ask calls send it.
        String token = ask(LoginRes.class, "Login_2", "tel", "13800138000", "password", "123456", "jg", "test")
                .getData().getToken();
        AccountUtil.setToken(token);
        return token;
    }

    /**
     * Asks the shop server as the app does, with the token the app keeps: the answer of /api/name to these name,
     * value pairs, as this type (String: the JSON as sent).
     */
    public static <T> T ask(Class<T> type, String name, String... params) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(server.url() + "/api/" + name).newBuilder()
                .addQueryParameter("Token", AccountUtil.getToken());
        // params are name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        // try-with-resources closes the response and releases its connection. Each call uses a new
        // client.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            String body = response.body().string();
            // For String the raw body is returned, so a test can check the JSON as sent. Every
            // other type goes through Gson.
            return type == String.class ? type.cast(body) : new Gson().fromJson(body, type);
        }
    }

    /** Runs the main looper until the condition holds: the network answers arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Limit is 10 s from the first call. The condition is still checked once after the
        // deadline has passed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the work posted to the main thread first, so answers handed over from network
            // threads are applied before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails instead of hanging when the condition never holds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // A short pause gives network threads time between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen the activity opened last, which must be of this class, started as the system would start it. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so successive calls give the
        // started screens in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent, so the new screen sees the same extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps, then runs the main looper (ButterKnife ignores a second tap until it has run). */
    public static void tap(View view) {
        view.performClick();
        // An always-true condition runs the main looper exactly once.
        waitFor(() -> true);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews under this view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown needs the view and all its ancestors visible, so hidden texts are left out.
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Lays the list out in full until it has a row at this position; gives that row's view. */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> {
            // 1080 px wide and up to 10000 px tall lets many rows lay out. RecyclerView makes
            // holders only for rows that fit.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            // Retried until the row exists, since rows appear only after the network answer fills
            // the adapter.
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown row of the list that shows this text. */
    public static View row(RecyclerView list, String text) {
        // Searches only rows laid out as children; call row(list, position) first if the list may
        // not be laid out yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every shown text, so a failure shows what was there.
        fail("no row shows " + text + " in " + texts(list));
        // Not reached, because fail throws.
        return null;
    }
}
