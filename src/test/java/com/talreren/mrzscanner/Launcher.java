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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a device would: MainActivity, then, for each click in the comma-separated
 * system property "launch.clicks" (texts of the buttons to press), the screens it opens. Prints
 * the texts of the screen reached after each click and saves it as target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Host.setUp();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int screen = 0;
        show(activity, screen);
        for (String click : System.getProperty("launch.clicks", "").split(",")) {
            if (click.isEmpty()) {
                continue;
            }
            View button = find(activity.getWindow().getDecorView(), click.trim());
            if (button == null) {
                throw new IllegalStateException("No view shows \"" + click + "\"");
            }
            System.out.println("> click \"" + click.trim() + "\"");
            button.performClick();
            activity = follow(activity);
            show(activity, ++screen);
        }
    }

    /**
     * Starts each screen that the current one opens, waiting "launch.wait" ms for one to open.
     */
    private static Activity follow(Activity activity) throws Exception {
        while (true) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(Long.getLong("launch.wait", 3000));
                ShadowLooper.idleMainLooper();
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                return activity;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    private static View find(View view, String text) {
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
            ShadowToast.reset();
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screen-" + screen + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
