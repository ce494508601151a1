/*
 * Checks ImageEditorView with a wide image fitted into a square view. Items can be laid over it in
 * image or view coordinates. A tap selects the quad under it, and dragging a corner handle moves
 * that corner by the drag divided by the view scale. It also checks that a Bitmap set after an
 * ImageData replaces it as the original image.
 */
package com.talreren.dce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.Quadrilateral;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorTest {
    private ImageEditorView editor;

    @Before
    public void setUp() {
        Host.setUp();
        editor = Host.show(new ImageEditorView(Host.activity()), 400, 400);
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void draggingACornerOfTheTouchedQuadMovesItInImageCoordinates() {
        // a 200x100 image fits the 400x400 view at scale 2, from y 100
        ImageData image = ImageData.fromBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        editor.setOriginalImage(image);
        // The new layout, followed by idling, fits the image to the view before any items are
        // added.
        editor.requestLayout();
        Host.idle();
        assertSame(image, editor.getOriginalImage());
        DrawingLayer layer = editor.createDrawingLayer();
        // in view coordinates above the image, bounded by the view only
        QuadDrawingItem inView = new QuadDrawingItem(
                new Quadrilateral(new Point(300, 20), new Point(380, 20), new Point(380, 60), new Point(300, 60)), 1);
        // The first quad is in image coordinates, so at scale 2 and offset 100 it covers view
        // (40,140)-(240,260).
        layer.addDrawingItems(Arrays.asList(new QuadDrawingItem(
                new Quadrilateral(new Point(20, 20), new Point(120, 20), new Point(120, 80), new Point(20, 80))), inView));
        Host.idle();
        ImageEditorCanvas canvas = (ImageEditorCanvas) editor.findViewById(com.talreren.mrzscanner.R.id.dce_editor_canvas);
        Host.draw(editor);
        // Drawing must leave the view-coordinate quad's points as given, without mapping them into
        // the image.
        assertEquals(new Point(300, 20), ((QuadDrawingItem) layer.getDrawingItems().get(1)).getQuad().points[0]);

        // The tap at view (100,200) is image (50,50), inside the first quad, so that quad becomes
        // the selected item with state 2.
        touch(canvas, MotionEvent.ACTION_DOWN, 100, 200);
        touch(canvas, MotionEvent.ACTION_UP, 100, 200);
        Host.idle();
        assertNotNull(canvas.selectedItem);
        assertEquals(2, canvas.selectedItem.getState());

        // The handle moves from (5,5) to (25,15) in its own coordinates, a 20x10 drag in the view.
        // At scale 2 that is 10x5 in the image, which takes the top left from (20,20) to (30,25)
        // and leaves the top right alone.
        touch(canvas.topLeftHandle, MotionEvent.ACTION_DOWN, 5, 5);
        touch(canvas.topLeftHandle, MotionEvent.ACTION_MOVE, 25, 15);
        Host.idle();
        // While dragging, the magnifier is visible and has a source bitmap.
        assertEquals(View.VISIBLE, canvas.magnifier.getVisibility());
        assertNotNull(canvas.magnifier.sourceBitmap);
        touch(canvas.topLeftHandle, MotionEvent.ACTION_UP, 25, 15);
        Host.idle();
        Host.draw(editor);

        Quadrilateral moved = ((QuadDrawingItem) editor.getSelectedDrawingItem()).getQuad();
        assertEquals(new Point(30, 25), moved.points[0]);
        assertEquals(new Point(120, 20), moved.points[1]);
    }

    @Test
    public void aBitmapSetAfterImageDataIsTheOriginalImage() {
        // The ImageData set first is replaced by the later bitmap, so width and bytes come from
        // the 30x20 bitmap.
        editor.setOriginalImage(ImageData.fromBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        editor.setOriginalImage(bitmap);
        ImageData image = editor.getOriginalImage();
        assertEquals(30, image.width);
        // The blue component of 0xff336699 is expected at byte 3 of the first pixel.
        assertEquals(0x99, image.bytes[3] & 0xff);
    }
}
