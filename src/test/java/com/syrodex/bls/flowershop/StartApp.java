package com.syrodex.bls.flowershop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syrodex.bls.flowershop.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): starts the shop server stand-in, launches the launcher activity against it, waits for
 * the network, prints the texts on the screen and writes a screenshot to target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // How long to wait comes from the "wait" system property in milliseconds, 3000 by default.
        long end = System.currentTimeMillis() + Long.getLong("wait", 3000);
        // Keeps running the looper the whole time, so network answers reach the screen before it
        // is captured.
        waitFor(() -> System.currentTimeMillis() > end);
        View screen = activity.getWindow().getDecorView();
        texts(screen).stream().filter(text -> !text.isEmpty()).forEach(System.out::println);
        // NATIVE graphics mode makes draw produce real pixels. The target directory must already
        // exist for the file to be written.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
