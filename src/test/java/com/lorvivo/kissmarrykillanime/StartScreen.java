/*
 * Runs the start activity headless with native graphics. It advances the paused main looper in
 * steps that match real time, so work from other threads can land. When the start buttons show, or
 * after a minute, it prints the visible texts and renders the decor view into a PNG. It asserts
 * nothing.
 */
package com.lorvivo.kissmarrykillanime;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivo.kissmarrykillanime.views.activity.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start: launches StartActivity against the backend stand-in, waits until loading is over and the
 * start buttons show, prints the texts on screen and writes target/start-screen.png. Run by the README's
 * start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartScreen {
    @Test
    public void start() throws Exception {
        // The livestream rows animate forever: frames run only as the clock is advanced below.
        ShadowChoreographer.setPaused(true);
        // setup drives the activity through create, start and resume into a visible window, so its
        // views exist at once.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        View buttons = activity.findViewById(R.id.mainButtonsLayout);
        long deadline = System.currentTimeMillis() + 60_000;
        // Each pass moves the looper clock 50 ms and sleeps 50 ms of real time. A timeout does not
        // fail the run; it only switches the printed heading.
        while (buttons.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // One more simulated second lets whatever the loaded screen posts run before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        System.out.println(buttons.getVisibility() == View.VISIBLE ? "Loaded. Texts on screen:" : "Still loading. Texts on screen:");
        printTexts(root);
        // The qualifiers set a 411 by 891 dp screen at xhdpi, two pixels per dp, which gives 822
        // by 1782 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    /**
     * Walks depth first. An invisible or gone view is skipped together with its whole subtree, and
     * newlines become spaces so that each text prints on one line.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
