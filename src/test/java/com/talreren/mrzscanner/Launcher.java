/*
 * Drives the app from MainActivity through the clicks named in launch.clicks and reports each
 * screen it reaches. The screens deque mirrors the back stack: settle pushes a screen for each
 * explicit intent the top one starts and pops one that finishes. That way launch clicks in, and
 * show reports, the top screen. Between clicks, settle waits launch.wait ms of real and looper
 * time and repeats until no screen opens or closes.
 */
package com.talreren.mrzscanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

/**
 * Starts the app as a device would: MainActivity, then, for each click in the comma-separated
 * system property "launch.clicks" (texts of the buttons to press), the screens it opens or closes.
 * Prints the texts of the screen reached after each click and saves it as target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** The screens as a device stacks them; the top one is shown. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        Host.setUp();
        screens.push(Robolectric.buildActivity(MainActivity.class).setup());
        // Screen numbers start at 0 for the first screen and go up once per click; they name the
        // saved files.
        int screen = 0;
        show(screens.peek().get(), screen);
        for (String click : System.getProperty("launch.clicks", "").split(",")) {
            // An empty property splits into one empty string, which is skipped here, so with no
            // clicks only the first screen is reported.
            if (click.isEmpty()) {
                continue;
            }
            View button = find(screens.peek().get().getWindow().getDecorView(), click.trim());
            if (button == null) {
                throw new IllegalStateException("No view shows \"" + click + "\"");
            }
            System.out.println("> click \"" + click.trim() + "\"");
            button.performClick();
            settle();
            show(screens.peek().get(), ++screen);
        }
    }

    /**
     * Lets "launch.wait" ms pass on the screen, starting each screen it opens and going back to the
     * one below when it closes, until nothing changes.
     */
    private void settle() throws Exception {
        long wait = Long.getLong("launch.wait", 3000);
        while (true) {
            ShadowLooper.idleMainLooper();
            Activity top = screens.peek().get();
            Intent next = shadowOf(top).getNextStartedActivity();
            // The loop waits only when nothing has started and the top screen is not closing. The
            // real sleep gives other threads time to work, and advancing the looper by the same
            // span runs delayed main-thread tasks.
            if (next == null && !top.isFinishing()) {
                Thread.sleep(wait);
                ShadowLooper.idleMainLooper(wait, TimeUnit.MILLISECONDS);
                next = shadowOf(top).getNextStartedActivity();
            }
            // A closing screen is dropped only when another lies below it. A closing first screen
            // falls through, and with nothing started the loop ends.
            if (top.isFinishing() && screens.size() > 1) {
                System.out.println("  " + top.getClass().getSimpleName() + " closed");
                screens.pop().pause().stop().destroy();
                screens.peek().resume();
            } else if (next != null && next.getComponent() == null) {
                System.out.println("  opens " + next.getAction() + " " + next.getDataString());
            } else if (next != null) {
                // The target class is loaded by name and built with the intent, so the new screen
                // sees its extras.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screens.peek().pause().stop();
                screens.push(Robolectric.buildActivity(type, next).setup());
            } else {
                return;
            }
        }
    }

    private static View find(View view, String text) {
        // Depth-first search for the first clickable TextView, buttons included, whose text equals
        // the click text exactly; non-clickable labels with the same text are passed over.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName());
        printTexts(root);
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("  [Toast] " + ShadowToast.getTextOfLatestToast());
            // Resetting the toast and tone records makes each screen report only what appeared
            // since the previous one.
            ShadowToast.reset();
        }
        if (!ShadowToneGenerator.getPlayedTones().isEmpty()) {
            System.out.println("  [Beep] " + ShadowToneGenerator.getPlayedTones());
            ShadowToneGenerator.reset();
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // FileOutputStream creates no directories, so target must already exist.
        File file = new File("target/screen-" + screen + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
