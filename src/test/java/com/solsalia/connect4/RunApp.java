/*
 * Starts whichever activity the package manager gives as the launch intent and runs it under
 * Robolectric's native graphics. It then drains the main looper, draws the window's decor view
 * into a bitmap and writes that bitmap to a file as a PNG.
 */
package com.solsalia.connect4;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as its host does: the manifest's MAIN/LAUNCHER activity is started, and the
 * screen is written as a PNG to the path in -Dshot. Surefire's default includes skip this class:
 * mvn test -Dtest=RunApp -Dshot=screen.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launch component is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // has been laid out before it is measured below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs work the activity posted while starting, so the drawing below shows the
        // settled screen.
        shadowOf(getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if layout left the decor view with zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(System.getProperty("shot", "screen.png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
