package com.zalmeno.blslib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.syrodex.bls.flowershop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountDownHelperTest {

    @Test
    public void countsDownOnTheButtonThenRestoresIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        Button button = new Button(activity);
        button.setText("验证码");
        boolean[] finished = {false};
        CountDownHelper helper = new CountDownHelper(button, "验证码", 10, 1);
        helper.setOnFinishListener(() -> finished[0] = true);

        helper.start();
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("7 s", button.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(button.isEnabled());
        assertEquals("验证码", button.getText().toString());
        assertTrue(finished[0]);
    }
}
