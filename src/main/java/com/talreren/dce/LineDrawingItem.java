/*
 * A line drawing item keeps its segment in the segment's own coordinates and caches the two
 * view-space endpoints in virtualDrawingArea. amendPoints fills that cache once through the item's
 * transform and rebuilds a rectangular touch area around the line. amendStartPoint and
 * amendEndPoint each recompute one end. zoomPoints moves the cached points in place,
 * updateTransformedPoints maps them back through the inverse transform, and isClickWithinArea
 * tests a touch against them.
 */
package com.talreren.dce;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.talreren.core.basic_structures.LineSegment;
import com.talreren.core.basic_structures.Quadrilateral;

import camera.CoordinateTransform;

public class LineDrawingItem extends DrawingItem<PointF[]> {

    private static final String TAG = "LineDrawingItem";
    /**
     * Half-width of the touch-area rectangle built by updateTouchArea, in the units of the virtual
     * points. isClickWithinArea uses its own local margin of 20.
     */
    private final int margin = 50;
    private final PointF[] transformedPoints = new PointF[2];
    private final LineSegment lineSegment;
    private Quadrilateral touchArea;
    private Point touchPoint;

    public LineDrawingItem(LineSegment lineSegment) {
        this.lineSegment = lineSegment;
        this.virtualDrawingArea = new PointF[2];
    }

    public LineDrawingItem(LineSegment lineSegment, int coordinateBase) {
        this(lineSegment);
        this.setCoordinateBase(coordinateBase);
    }

    /**
     * The cache is filled only while the start is null, so points moved by zoomPoints survive
     * later calls. If amendPoint returns null because the base is 0 and there is no transform, the
     * cache stays empty and the next call tries again.
     */
    public PointF[] amendPoints(float viewScaleFactor) {
        if (this.virtualDrawingArea[0] == null) {
            this.virtualDrawingArea[0] = amendPoint(new PointF(this.lineSegment.startPoint));
            this.virtualDrawingArea[1] = amendPoint(new PointF(this.lineSegment.endPoint));
        }
        if (this.virtualDrawingArea[0] != null) {
            updateTouchArea(this.virtualDrawingArea[0], this.virtualDrawingArea[1]);
        }
        return this.virtualDrawingArea;
    }

    public PointF amendStartPoint() {
        this.virtualDrawingArea[0] = amendPoint(new PointF(lineSegment.startPoint));
        return this.virtualDrawingArea[0];
    }

    public PointF amendEndPoint() {
        this.virtualDrawingArea[1] = amendPoint(new PointF(lineSegment.endPoint));
        return this.virtualDrawingArea[1];
    }

    /**
     * With coordinate base 0, the point is mapped through the transform's matrix, and the result
     * is null if there is no transform. Any other base returns an unchanged copy.
     */
    private PointF amendPoint(PointF targetPoint) {
        CoordinateTransform transform = getTransform();
        int coordinateBase = getCoordinateBase();

        PointF tempPoint = new PointF(targetPoint.x, targetPoint.y);
        if (coordinateBase == 0 && transform != null) {
            float[] points = new float[]{tempPoint.x, tempPoint.y};
            transform.matrix.mapPoints(points);
            tempPoint.x = points[0];
            tempPoint.y = points[1];
        } else if (coordinateBase == 0) {
            tempPoint = null;
        }
        return tempPoint;
    }

    public LineSegment getLine() {
        return this.lineSegment;
    }

    @Override
    public int getMediaType() {
        return 8;
    }

    public Quadrilateral getTouchArea() {
        return this.touchArea;
    }

    public Point getTouchPoint() {
        return this.touchPoint;
    }

    public PointF getVirtualEndPoint() {
        return this.virtualDrawingArea[1];
    }

    public PointF getVirtualStartPoint() {
        return this.virtualDrawingArea[0];
    }

    /**
     * Projects the touch onto the segment with t = ((P-A)·(B-A)) / |B-A|², clamped to 0..1, and
     * accepts it within 20 of the nearest point. For A=(0,0) and B=(100,0), a touch at (50,15)
     * gives t=0.5 and distance 15, a hit. A touch at (130,0) clamps to B at distance 30, a miss.
     */
    @Override
    public boolean isClickWithinArea(MotionEvent event) {
        PointF start = getVirtualStartPoint();
        PointF end = getVirtualEndPoint();
        int margin = 20;
        if (start == null || end == null) {
            return false;
        }

        PointF clickPoint = new PointF(event.getX(), event.getY());

        float dx = end.x - start.x;
        float dy = end.y - start.y;
        float lengthSquared = dx * dx + dy * dy;

        // A zero-length segment has no direction, so only the distance to the single point counts.
        // This also avoids dividing by zero.
        if (lengthSquared == 0) {
            return (float) Math.hypot(clickPoint.x - start.x, clickPoint.y - start.y) <= margin;
        }

        float t = ((clickPoint.x - start.x) * dx + (clickPoint.y - start.y) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));

        float projectionX = start.x + t * dx;
        float projectionY = start.y + t * dy;

        float distance = (float) Math.hypot(clickPoint.x - projectionX, clickPoint.y - projectionY);

        return distance <= margin ||
                Math.hypot(clickPoint.x - start.x, clickPoint.y - start.y) <= margin ||
                Math.hypot(clickPoint.x - end.x, clickPoint.y - end.y) <= margin;
    }

    public void setTouchPoint(Point touchPoint) {
        this.touchPoint = touchPoint;
    }

    /**
     * Orders the ends so the start has the smaller y; on a tie in y, end becomes the start. Both
     * ends are then shifted by an offset of length margin at right angles to the line. For a
     * vertical line from (100,0) to (100,200), the corners are (50,0), (150,0), (150,200) and
     * (50,200).
     */
    public void updateTouchArea(PointF start, PointF end) {
        int startX;
        int startY;
        int endX;
        int endY;
        if (start.y >= end.y) {
            startX = (int) end.x;
            startY = (int) end.y;
            endX = (int) start.x;
            endY = (int) start.y;
        } else {
            startX = (int) start.x;
            startY = (int) start.y;
            endX = (int) end.x;
            endY = (int) end.y;
        }

        this.touchArea = new Quadrilateral();

        double angle = getAngle(endX - startX, endY - startY);

        double x;
        double y;
        x = Math.abs(Math.sin(angle) * margin);
        // The angle lies in 0..π after the ordering, so both branches give y = -cos(angle)·margin,
        // and (x, y) stays at right angles to the line.
        if (angle > Math.PI / 2 && angle < Math.PI) {
            y = Math.abs(Math.cos(angle) * margin);
        } else {
            y = -Math.cos(angle) * margin;
        }

        Point startPoint1 = new Point((int) (startX - x), (int) (startY - y));
        Point endPoint1 = new Point((int) (startX + x), (int) (startY + y));

        Point startPoint2 = new Point((int) (endX + x), (int) (endY + y));
        Point endPoint2 = new Point((int) (endX - x), (int) (endY - y));

        this.touchArea.points = new Point[]{startPoint1, endPoint1, startPoint2, endPoint2};
    }

    /**
     * Requires a transform and both cached points. The results are written into the reused
     * transformedPoints array, so each call overwrites what an earlier caller received.
     */
    public PointF[] updateTransformedPoints() {
        PointF virtualPoint1 = getVirtualStartPoint();
        float[] points1 = new float[]{virtualPoint1.x, virtualPoint1.y};
        PointF virtualPoint2 = getVirtualEndPoint();
        float[] points2 = new float[]{virtualPoint2.x, virtualPoint2.y};

        Matrix invertMatrix = new Matrix();
        getTransform().matrix.invert(invertMatrix);
        invertMatrix.mapPoints(points1);
        invertMatrix.mapPoints(points2);

        transformedPoints[0] = new PointF(points1[0], points1[1]);
        transformedPoints[1] = new PointF(points2[0], points2[1]);

        return transformedPoints;
    }

    /**
     * Only base-0 items with cached points change. The given matrix moves the cached PointF
     * objects in place, and the next amendPoints keeps them instead of recomputing them from the
     * segment.
     */
    public void zoomPoints(Matrix matrix) {
        if (virtualDrawingArea[0] == null) return;
        Matrix originalMatrix = new Matrix(matrix);
        int base = getCoordinateBase();
        if (base == 0) {
            float[] points1 = new float[]{virtualDrawingArea[0].x, virtualDrawingArea[0].y};
            originalMatrix.mapPoints(points1);
            virtualDrawingArea[0].x = points1[0];
            virtualDrawingArea[0].y = points1[1];

            float[] points2 = new float[]{virtualDrawingArea[1].x, virtualDrawingArea[1].y};
            originalMatrix.mapPoints(points2);
            virtualDrawingArea[1].x = points2[0];
            virtualDrawingArea[1].y = points2[1];
        }

    }

    private double getAngle(double x, double y) {
        return Math.atan2(y, x);
    }

}
