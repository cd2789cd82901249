package com.syrodex.bls.flowershop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;

import java.io.IOException;

/** Cart, order, address and bill tests: the seeded account logged in, the server asked through its endpoints. */
public abstract class ShopJobsTestBase extends AppTestBase {

    protected String token;

    @Before
    public void logInSeedAccount() throws IOException {
        token = logIn();
    }

    /** Calls a server endpoint as the logged-in user; params are name, value pairs. */
    protected JsonObject api(String name, String... params) throws IOException {
        HttpUrl.Builder url = HttpUrl.parse(server.url() + "/api/" + name).newBuilder().addQueryParameter("Token", token);
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    protected float balance() throws IOException {
        return api("My_Balance_2").getAsJsonObject("data").get("balance").getAsFloat();
    }

    /** The row at this position of a list, once it is laid out. */
    protected static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view and lets the main looper run (ButterKnife ignores a second tap until it has). */
    protected static void tap(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    protected static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
