/*
 * Drawing item for a four-cornered shape. amendDrawingPoints turns the stored corners into view
 * coordinates, through the item's transform when the coordinate base is 0, and keeps them as the
 * drawn area. isClickWithinArea tests touches against that area, and getQuad maps it back into the
 * stored coordinate space. getMediaType returns 2, the code of DIMT_QUADRILATERAL.
 */
package com.talreren.dce;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.talreren.core.basic_structures.Quadrilateral;

import camera.CoordinateTransform;

/**
 * Quad type DrawingItem.
 */
public class QuadDrawingItem extends DrawingItem<PointF[]> {

    private static final String TAG = "QuadDrawingItem";

    /**
     * Corners in the caller's coordinates; the drawn area is derived from them.
     */
    Quadrilateral quad;

    public QuadDrawingItem(Quadrilateral quad) {
        this.quad = new Quadrilateral(quad);
    }

    public QuadDrawingItem(Quadrilateral quad, int coordinateBase) {
        this(quad);
        setCoordinateBase(coordinateBase);
    }

    /**
     * Before amendDrawingPoints has run, this returns the stored quad itself. After that, it
     * rebuilds the quad from the drawn corners. Off the user-defined layer and with coordinate base
     * 0, the corners are mapped back through the inverse transform. Coordinates are truncated
     * toward zero.
     */
    public Quadrilateral getQuad() {
        if (virtualDrawingArea == null)
            return quad;

        Quadrilateral ret = new Quadrilateral();
        Point[] rp = new Point[4];
        int min_sum = Integer.MAX_VALUE;
        int min_index = 0;
        if (!isOnUserDefinedLayer() && getCoordinateBase() == 0) {
            Matrix inverse = new Matrix();
            // The drawn corners are in view coordinates, and the inverse matrix takes them back
            // into the stored coordinate space.
            getTransform().matrix.invert(inverse);

            for (int i = 0; i < 4; i++) {
                PointF p = virtualDrawingArea[i];
                float[] r = {p.x, p.y};
                inverse.mapPoints(r);
                Point corner = new Point((int) r[0], (int) r[1]);
                rp[i] = corner;
                // The corner with the smallest x + y is taken as nearest the top-left; on a tie
                // the earlier index wins.
                int sum = corner.x + corner.y;
                if (sum < min_sum) {
                    min_index = i;
                    min_sum = sum;
                }
            }
        } else {
            for (int i = 0; i < 4; i++) {
                PointF p = virtualDrawingArea[i];
                Point corner = new Point((int) p.x, (int) p.y);
                rp[i] = corner;
                int sum = corner.x + corner.y;
                if (sum < min_sum) {
                    min_index = i;
                    min_sum = sum;
                }
            }
        }

        // Rotate the points so that the one nearest the origin comes first.
        if (min_index == 0) {
            ret.points = rp;
        } else {
            // Example: corner sums of 110, 50, 170 and 105 give min_index 1, so the order becomes
            // 1, 2, 3, 0 and the winding is kept.
            for (int i = 0; i < 4; i++) {
                ret.points[i] = rp[(min_index + i) % 4];
            }
        }

        return ret;
    }

    @Override
    public boolean isClickWithinArea(MotionEvent event) {
        // Both the touch and the corners are truncated to whole pixels before the test, and an
        // area without exactly four corners never matches.
        PointF[] area = virtualDrawingArea;
        if (area != null) {
            boolean contains = false;
            Point point = new Point((int) event.getX(), (int) event.getY());
            if (area.length == 4) {
                int length = area.length;
                Point[] pt = new Point[length];
                for (int i = 0; i < length; i++) {
                    Point temp_pt = new Point();
                    temp_pt.x = (int) area[i].x;
                    temp_pt.y = (int) area[i].y;
                    pt[i] = temp_pt;
                }
                Quadrilateral temp_quadrilateral = new Quadrilateral();
                temp_quadrilateral.points = pt;
                contains = temp_quadrilateral.isPointInQuadrilateral(point);
            }
            if (contains) return true;
        }
        return false;
    }

    @Override
    public int getMediaType() {
        return 2;
    }

    public PointF[] amendDrawingPoints() {
        Point[] points = quad.points;
        CoordinateTransform t = getTransform();

        PointF[] result = new PointF[4];
        if (points.length == 4) {
            for (int i = 0; i < 4; i++) {
                Point p = points[i];
                result[i] = new PointF(p.x, p.y);
            }

            int base = getCoordinateBase();
            // Base 0 means the stored corners need the transform; any other base means they are
            // already in view coordinates and are used unchanged. Base 0 with no transform returns
            // null and leaves the previous drawn area in place.
            if (t != null || base != 0) {
                if (base == 0) {
                    for (int i = 0; i < 4; i++) {
                        PointF p = result[i];
                        float[] r = {p.x, p.y};
                        t.matrix.mapPoints(r);
                        p.x = r[0];
                        p.y = r[1];
                    }
                }
            } else {
                return null;
            }
        }
        virtualDrawingArea = result;

        return result;
    }
}
