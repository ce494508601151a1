/*
 * Provides scaffolding that the camera tests call in a fixed order. setUp comes first, installing
 * the ContextProvider and removing any scene left by an earlier test. scene follows when a test
 * needs a particular picture, and it must run before the camera opens. Views and an owner for the
 * enhancer come after that. Waiting steps Robolectric's paused main looper in 20 ms slices while
 * real time also passes, because the awaited work needs both.
 */
package com.talreren.dce;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.talreren.internal.ContextProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part for the dce tests: the provider, a lifecycle owner, a window and a scene. */
final class Host {
    static void setUp() {
        Robolectric.setupContentProvider(ContextProvider.class, "com.talreren.mrzscanner.ContextProvider");
        // Clearing the property means a test that never calls scene does not pick up an image file
        // from an earlier test.
        System.clearProperty("mrz.camera.scene");
    }

    /**
     * A lifecycle owner moved to RESUMED in its constructor, so the enhancer is handed an owner
     * that is already resumed.
     */
    static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /** Shows the view in an activity window at the given size. */
    static <T extends View> T show(T view, int width, int height) {
        // A new activity is built on each call, and the view becomes its whole content at exactly
        // the given size. Idling runs layout, so the view has that size on return.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(view, new ViewGroup.LayoutParams(width, height));
        idle();
        return view;
    }

    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs every task due now on the paused main looper, without advancing its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each pass advances the looper clock by 20 ms and also sleeps 20 ms of real time, so
            // both posted delays and other threads move forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion error, so the test fails instead of carrying
                // on silently.
                throw new AssertionError(e);
            }
        }
    }

    static Bitmap draw(View view) {
        // The view must already be laid out, because createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Makes the camera see a grey scene with a box of another grey in it. */
    static void scene(int width, int height, int grey, Rect box, int boxGrey) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(grey, grey, grey));
        // With a null box the scene is one uniform grey and boxGrey is ignored.
        if (box != null) {
            Paint paint = new Paint();
            paint.setColor(Color.rgb(boxGrey, boxGrey, boxGrey));
            canvas.drawRect(box, paint);
        }
        File file = File.createTempFile("scene", ".png");
        // The file is deleted when the JVM exits. Until then its path is handed over through the
        // scene system property.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("mrz.camera.scene", file.getPath());
    }
}
