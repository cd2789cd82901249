package com.syrodex.bls.flowershop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrodex.bls.flowershop.config.Interface;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What the user sees and taps: the texts shown under a view, list rows, the screen an activity opened. */
public final class Screen {

    private Screen() {
    }

    /** The texts of the shown TextViews under this view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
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

    /** The shown row of the list that shows this text. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        fail("no row shows " + text + " in " + texts(list));
        return null;
    }

    /** Taps the row of the list that shows this text. */
    public static void tapRow(RecyclerView list, String text) {
        row(list, text).performClick();
        AppTestBase.waitFor(() -> true);
    }

    /** Asks the shop server, as the app would, e.g. ask(ShopCarRes.class, "Car_List_2?Token=" + token). */
    public static <T> T ask(Class<T> type, String query) throws IOException {
        Request request = new Request.Builder().url(Interface.HOST + "/api/" + query).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), type);
        }
    }

    /** The screen the activity opened last, started as the system would start it. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("opened " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
