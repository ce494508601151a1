/*
 * Checks the drawing layers of a CameraView shown at 640x480: user layer ids, painting of each
 * item kind with its style, tap reporting, items kept in view coordinates, the timed tip layer,
 * and result drawing while a camera streams. Colours are read from pixels rendered by Host.draw
 * and compared with a tolerance, so antialiasing and blending at edges do not break the checks.
 */
package com.talreren.dce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.talreren.core.basic_structures.LineSegment;
import com.talreren.core.basic_structures.Quadrilateral;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import camera.CoordinateTransform;

@RunWith(RobolectricTestRunner.class)
public class OverlaysTest {
    private CameraView view;

    @Before
    public void setUp() {
        Host.setUp();
        view = Host.show(new CameraView(Host.activity()), 640, 480);
    }

    private static boolean isColour(int pixel, int colour) {
        // Each of red, green and blue must differ by less than 40, and alpha is not compared.
        return Math.abs(Color.red(pixel) - Color.red(colour)) < 40 && Math.abs(Color.green(pixel) - Color.green(colour)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 40;
    }

    private static Quadrilateral quad(int l, int t, int r, int b) {
        return new Quadrilateral(new Point(l, t), new Point(r, t), new Point(r, b), new Point(l, b));
    }

    @Test
    public void userLayersAreCreatedFoundAndDeleted() {
        DrawingLayer first = view.createDrawingLayer();
        DrawingLayer second = view.createDrawingLayer();
        // User layer ids start at 100 or above and increase. getAllDrawingLayers counts only these
        // two user layers.
        assertTrue(first.getId() >= 100 && second.getId() > first.getId());
        assertSame(first, view.getDrawingLayer(first.getId()));
        assertEquals(2, view.getAllDrawingLayers().length);
        view.deleteUserDefinedDrawingLayer(first.getId());
        assertNull(view.getDrawingLayer(first.getId()));
        view.clearUserDefinedDrawingLayer();
        // Clearing removes every remaining user layer.
        assertEquals(0, view.getAllDrawingLayers().length);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void itemsAreDrawnWithTheirStylesAndTappedItemIsReported() {
        DrawingLayer layer = view.createDrawingLayer();
        // The builder registers a style and returns its id: a red stroke with a zero fill. The
        // other items are expected in the user border colour read from resources below.
        int red = new DrawingStyleManager.Builder().setStrokeColor(Color.RED).setFillColor(0).build();
        RectDrawingItem rect = new RectDrawingItem(new Rect(50, 50, 150, 120), 1);
        rect.setDrawingStyleId(red);
        List<DrawingItem> items = new ArrayList<>(Arrays.asList(rect,
                new LineDrawingItem(new LineSegment(new Point(200, 300), new Point(400, 300)), 1),
                new QuadDrawingItem(quad(300, 50, 400, 150), 1),
                new ArcDrawingItem(new Point(500, 400), 30, 1),
                new TextDrawingItem("note", new Point(20, 400), 200, 60, 1)));
        layer.addDrawingItems(items);
        Host.idle();
        Bitmap screen = Host.draw(view);
        int yellow = view.getResources().getColor(com.talreren.mrzscanner.R.color.user_style_border, null);
        // (50,85) lies on the rect's left edge, drawn in red. (300,300) is on the line, (300,100)
        // on the quad's left edge, and (470,400) on the arc of radius 30 around (500,400).
        assertTrue(isColour(screen.getPixel(50, 85), Color.RED));
        assertTrue(isColour(screen.getPixel(300, 300), yellow));
        assertTrue(isColour(screen.getPixel(300, 100), yellow));
        assertTrue(isColour(screen.getPixel(470, 400), yellow));

        List<DrawingItem> tapped = new ArrayList<>();
        view.setDrawingItemClickListener(tapped::add);
        long t = SystemClock.uptimeMillis();
        // A touch at (100,85), inside the rect, reports the red-styled rect. (100,430), inside the
        // text box from (20,400) sized 200x60, reports the text item.
        view.mLayerCanvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 85, 0));
        assertEquals(1, tapped.size());
        assertEquals(red, tapped.get(0).getDrawingStyleId());
        view.mLayerCanvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 430, 0));
        assertTrue(tapped.get(1) instanceof TextDrawingItem);

        // The font size and family set through the builder come back from the registered style.
        DrawingStyle serif = DrawingStyleManager.getDrawingStyle(
                new DrawingStyleManager.Builder().setFontSize(40).setFontFamily("serif").build());
        assertEquals(40f, serif.getFontSize(), 0f);
        assertEquals("serif", serif.getFontFamily());
        DrawingStyle style = DrawingStyleManager.getDrawingStyle(red);
        float width = style.getPaintStroke().getStrokeWidth();
        // Reading the style's stroke width and setting it back must leave the paint's width
        // unchanged under the xhdpi density this test uses.
        style.setStrokeWidth(style.getStrokeWidth());
        assertEquals(width, style.getPaintStroke().getStrokeWidth(), 0f);
    }

    @Test
    public void itemsInViewCoordinatesAreGivenBackUnmapped() {
        Matrix half = new Matrix();
        half.setScale(0.5f, 0.5f);
        RectDrawingItem rect = new RectDrawingItem(new Rect(500, 20, 600, 60), 1);
        QuadDrawingItem quad = new QuadDrawingItem(quad(500, 70, 600, 90), 1);
        // Both items are in view coordinates, marked by the trailing 1. Under a half-scale
        // transform, amending their drawing geometry must not change the rect or points their
        // getters return.
        rect.setTransform(new CoordinateTransform(half));
        quad.setTransform(new CoordinateTransform(half));
        rect.amendDrawingRect();
        quad.amendDrawingPoints();
        assertEquals(new Rect(500, 20, 600, 60), rect.getRect());
        assertEquals(new Point(500, 70), quad.getQuad().points[0]);
    }

    @Test
    public void tipIsShownAndDismissedAfterItsDuration() {
        // a view attached again shows tips as well
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        parent.addView(view);
        // The tip is placed at (10,10), and its text goes onto layer 999. That layer exists only
        // while tips are visible.
        view.setTipConfig(new TipConfig(new Point(10, 10), 300, 1, 200));
        view.setTipVisible(true);
        view.updateTipMessage("hold still");
        List<DrawingItem> tip = view.mLayerContainer.layers.get(999).getDrawingItems();
        assertEquals("hold still", ((TextDrawingItem) tip.get(0)).getText());
        Host.draw(view);
        // The tip's item is removed once its duration has passed, so the wait needs both looper
        // time and real time.
        Host.await(() -> view.mLayerContainer.layers.get(999).getDrawingItems().isEmpty());
        view.setTipVisible(false);
        assertNull(view.mLayerContainer.layers.get(999));
    }

    @Test
    public void resultsAreDrawnOnTheirLayersWhileStreaming() {
        CameraEnhancer enhancer = new CameraEnhancer(view, new Host.Owner());
        enhancer.open();
        // Results are drawn only when the layer canvas has both a transform and a view rect, and
        // these exist only after streaming starts.
        Host.await(() -> view.mLayerCanvas.transform.matrix != null && view.mLayerCanvas.viewRect != null);
        view.drawCvrResult(new Quadrilateral[]{quad(100, 100, 300, 200)}, 1, null);
        // A text with the _DBR_Separator_ marker is split into the format before it and the text
        // after it, so "a_b" keeps its own underscore. The text without the marker gets no
        // barcodeText note but still gets a resultItemType of Barcode.
        view.drawCvrResult(new Quadrilateral[]{quad(350, 100, 450, 200), quad(350, 250, 450, 300)}, 2,
                new String[]{"QR_CODE_DBR_Separator_a_b", "no separator"});
        view.drawCvrResult(new Quadrilateral[]{quad(100, 300, 300, 350)}, 3, new String[]{"line"});
        Host.idle();
        Bitmap screen = Host.draw(view);
        enhancer.close();
        int blue = view.getResources().getColor(com.talreren.mrzscanner.R.color.ddn_style_border, null);
        // Each probe lies on the left edge of one quad: x 100 for layers 1 and 3, and x 350 for
        // the first barcode. Layer 1 uses the resources colour, the barcode layer rgb(0xFF,0x98,0)
        // and layer 3 rgb(0x4C,0xAF,0x50).
        assertTrue(isColour(screen.getPixel(100, 150), blue));
        assertTrue(isColour(screen.getPixel(350, 150), Color.rgb(0xFF, 0x98, 0)));
        assertTrue(isColour(screen.getPixel(100, 325), Color.rgb(0x4C, 0xAF, 0x50)));
        List<DrawingItem> barcodes = view.getDrawingLayer(2).getDrawingItems();
        assertEquals("QR_CODE", barcodes.get(0).getNote("barcodeFormat").getContent());
        assertEquals("a_b", barcodes.get(0).getNote("barcodeText").getContent());
        assertNull(barcodes.get(1).getNote("barcodeText"));
        assertEquals("Barcode", barcodes.get(1).getNote("resultItemType").getContent());
    }
}
