package com.dratatia.singlescreen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.Backend;

/**
 * The start (README): the back-end stand-in, then MainActivity on the station's tablet with
 * Robolectric as the host, on its 1920 x 1200 screen; after a few seconds a picture of the screen
 * goes to target/start.png.
 * Not one of the tests: surefire's default names leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1200dp-land-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        MainActivity activity = AppHarness.launch();
        // Three seconds of idling in 100 ms steps let background loads post their results before
        // the picture.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            AppHarness.idle();
            Thread.sleep(100);
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view's size follows the qualifiers, 1920 x 1200 at mdpi.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // A relative path; the working directory must already have a target folder.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
