/*
 * Drawing item for an axis-aligned rectangle. amendDrawingRect maps the stored rect into view
 * coordinates when the coordinate base is 0 and keeps the result as the drawn area.
 * isClickWithinArea tests touches against that area, and getRect maps it back. getMediaType
 * returns 1, the code of DIMT_RECTANGLE.
 */
package com.talreren.dce;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import camera.CoordinateTransform;

/**
 * Rectangle type DrawingItem.
 */
public class RectDrawingItem extends DrawingItem<RectF> {
    Rect rect;

    public RectDrawingItem(Rect rect) {
        this.rect = new Rect(rect);
        // Sorting swaps reversed edges so that left ≤ right and top ≤ bottom, so the contains test
        // works for rects given the other way round.
        this.rect.sort();
    }

    public RectDrawingItem(Rect rect, int coordinateBase) {
        this(rect);
        setCoordinateBase(coordinateBase);
    }

    /**
     * Returns the stored rect until amendDrawingRect has run. After that, it maps the drawn area
     * back through the inverse transform unless the item is on the user-defined layer or its
     * coordinate base is not 0.
     */
    public Rect getRect() {
        if (virtualDrawingArea == null)
            return rect;

        RectF rectF = new RectF(virtualDrawingArea);

        if (!isOnUserDefinedLayer() && getCoordinateBase() == 0) {
            Matrix inverse = new Matrix();
            getTransform().matrix.invert(inverse);
            inverse.mapRect(rectF, virtualDrawingArea);
        }

        Rect intRect = new Rect();
        // roundOut widens to whole pixels: (10.2, 5.7, 20.1, 30.0) becomes (10, 5, 21, 30).
        rectF.roundOut(intRect);
        return intRect;
    }

    @Override
    public boolean isClickWithinArea(MotionEvent event) {

        if (virtualDrawingArea != null) {
            Point point = new Point((int) event.getX(), (int) event.getY());
            // Edges follow RectF.contains: left and top count as inside, right and bottom do not.
            if (virtualDrawingArea.contains(point.x, point.y)) return true;
        }
        return false;
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    public RectF amendDrawingRect() {
        CoordinateTransform t = getTransform();

        int base = getCoordinateBase();
        // Base 0 without a transform returns null and keeps the old drawn area; any other base
        // copies the rect unchanged.
        if (t != null || base != 0) {
            RectF result = new RectF(rect);
            if (base == 0) {
                t.matrix.mapRect(result);
            }

            virtualDrawingArea = result;
            return result;
        }
        return null;
    }
}
