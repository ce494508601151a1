/*
 * Drawing item for a text label anchored at its top-left corner, with a given width and height.
 * amendDrawingPoint gives the anchor in view coordinates, and amendDrawingRect gives the text box
 * and keeps it as the drawn area for click tests. The width and height methods scale the size only
 * for items on the user-defined layer. getMediaType returns 4, the code of DIMT_TEXT.
 */
package com.talreren.dce;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import camera.CoordinateTransform;

/**
 * Text type DrawingItem.
 */
public class TextDrawingItem extends DrawingItem<RectF> {

    private final String text;
    private final Point topLeftPoint;
    /**
     * Width in stored coordinates; amendDrawingRect builds no box unless it is positive.
     */
    private final int width;
    /**
     * A height of 0 or less means the height measured by the caller is used instead.
     */
    private final int height;

    /**
     * Constructor of TextDrawingItem.
     *
     * @param text         the drawing text.
     * @param topLeftPoint the point at upper left.
     * @param width        the width of text.
     * @param height       the height of text.
     */
    public TextDrawingItem(String text, Point topLeftPoint,
                           int width, int height) {

        this.text = text;
        this.topLeftPoint = topLeftPoint;
        this.width = width;
        this.height = height;
    }

    public TextDrawingItem(String text, Point topLeftPoint,
                           int width, int height, int coordinateBase) {

        this(text, topLeftPoint, width, height);
        setCoordinateBase(coordinateBase);
    }

    /**
     * Get the drawing text.
     *
     * @return the drawing text.
     */
    public String getText() {
        return text;
    }

    @Override
    public boolean isClickWithinArea(MotionEvent event) {

        // Stays false until amendDrawingRect has stored a box.
        if (virtualDrawingArea != null) {
            Point point = new Point((int) event.getX(), (int) event.getY());
            if (virtualDrawingArea.contains(point.x, point.y)) return true;
        }
        return false;
    }

    /**
     * Get the point at upper left.
     *
     * @return the point at upper left.
     */
    public Point getTopLeftPoint() {
        return topLeftPoint;
    }

    /**
     * Get the width of text.
     *
     * @return the width of text.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Get the height of text.
     *
     * @return the height of text.
     */
    public int getHeight() {
        return height;
    }


    @Override
    public int getMediaType() {
        return 4;
    }

    /**
     * Unlike amendDrawingRect, this leaves the drawn area unchanged. Base 0 without a transform
     * gives null, and any other base returns the anchor unchanged.
     */
    public PointF amendDrawingPoint() {
        CoordinateTransform t = getTransform();

        int base = getCoordinateBase();
        if (t != null || base != 0) {
            PointF result = new PointF(topLeftPoint);
            if (base == 0) {
                float[] p = {result.x, result.y};
                t.matrix.mapPoints(p);
                result.x = p[0];
                result.y = p[1];
                Matrix r = t.matrix;
                if (r != null) {
                    float[] values = new float[9];
                    r.getValues(values);
                    // A mirrored transform moves the anchor to the other side of the text.
                    if (values[Matrix.MSCALE_X] < 0) {
                        // Example: anchor (100, 50) and width 80, under a transform that maps the
                        // anchor to x = 900 with a negative horizontal scale, gives x = 820.
                        result.x -= width;
                    }
                }
            }
            return result;
        }
        return null;
    }

    public int amendDrawingWidth(float scale) {
        if (isOnUserDefinedLayer()) {
            // Truncates: width 75 at scale 1.5 gives 112.
            return (int) (width * scale);
        }
        return width;
    }

    public int amendDrawingHeight(float scale) {
        if (isOnUserDefinedLayer()) {
            return (int)(height * scale);
        }
        return height;
    }

    public RectF amendDrawingRect(int measuredHeight, float scale) {
        CoordinateTransform t = getTransform();
        // A transform is required here even when the base is not 0.
        if (t != null && width > 0) {

            float bottom;
            if (height > 0) {
                 bottom = topLeftPoint.y + height;
            }
            else
            {
                // Example: top-left (10, 20), width 100, height 0 and measuredHeight 30 give the
                // box (10, 20, 110, 50).
                bottom = measuredHeight + topLeftPoint.y;
            }
            RectF rf = new RectF(topLeftPoint.x, topLeftPoint.y,
                    topLeftPoint.x + width, bottom);

            int base = getCoordinateBase();

            boolean userDefinedLayer = isOnUserDefinedLayer();

            RectF result = new RectF(rf);
            if (base == 0) {

                // On the user-defined layer the box is scaled about the origin before the
                // transform. With scale 2 the box above becomes (20, 40, 220, 100).
                if (userDefinedLayer) {
                    Matrix m = new Matrix();
                    m.setScale(scale, scale);
                    m.mapRect(result);
                }

                t.matrix.mapRect(result);
            }
            else
            {
                // With a non-zero base the box stays in the given coordinates, and is scaled only
                // on the user-defined layer.
                if (userDefinedLayer) {
                    Matrix m = new Matrix();
                    m.setScale(scale, scale);
                    m.mapRect(result);
                }
            }

            virtualDrawingArea = result;
            return result;

        }
        return null;
    }
}
