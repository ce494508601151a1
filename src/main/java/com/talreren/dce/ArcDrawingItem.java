/*
 * Models a circle hit target: a centre and radius stored as a DrawingItem, with a touch test that
 * measures the distance from the event to the centre. When the inherited coordinate base is 0, the
 * centre is first mapped through the transform's matrix.
 */
package com.talreren.dce;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import camera.CoordinateTransform;

public class ArcDrawingItem extends DrawingItem<int[]> {

    /**
     * 圆心
     */
    private final Point centre;
    /**
     * 半径。
     */
    private final int radius;

    public ArcDrawingItem(Point centre, int radius) {
        this.centre = centre;
        this.radius = radius;
    }

    /**
     * Same as the two-argument constructor, then sets the inherited coordinate base.
     */
    public ArcDrawingItem(Point centre, int radius, int coordinateBase) {
        this(centre, radius);
        setCoordinateBase(coordinateBase);
    }

    /**
     * 圆心
     */
    public Point getCentre() {
        return centre;
    }

    /**
     * 圆心半径
     */
    public int getRadius() {
        return radius;
    }

    /**
     * 是否在区域内.
     */
    @Override
    public boolean isClickWithinArea(MotionEvent e) {
        PointF point = amendDrawingPoint();
        // Example: mapped centre (100,100), radius 30, touch (120,115) gives hypot(20,15)=25, so
        // the click is inside.
        double distance = Math.hypot((point.x - e.getX()), (point.y - e.getY()));
        return distance <= radius;
    }

    /**
     * 坐标基准为 0 时，用变换矩阵映射圆心.
     *
     * @return 用于绘制的点.
     */
    public PointF amendDrawingPoint() {
        CoordinateTransform transform = getTransform();
        int coordinateBase = getCoordinateBase();
        // Base 0 needs the transform for mapping, so without one no point is produced; any other
        // base returns the centre unmapped.
        if (transform == null && coordinateBase == 0) {
            return null;
        }
        PointF point = new PointF(centre);
        if (coordinateBase == 0) {
            float[] points = {point.x, point.y};
            transform.matrix.mapPoints(points);
            point.x = points[0];
            point.y = points[1];
        }
        return point;
    }

    @Override
    public int getMediaType() {
        return 16;
    }
}
