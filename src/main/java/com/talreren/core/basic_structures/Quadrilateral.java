/*
 * Represents a four-point contour with an id. The bounding rectangle is computed in Java, while
 * area and point containment come from native methods; the class also converts to and from JSON
 * and makes matrix-transformed copies. transformByMatrix works on a copy, so the original points
 * are not changed.
 */
package com.talreren.core.basic_structures;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.talreren.core.json.JsonParserProxy;

import java.util.Arrays;

import nativelib.NativeLibInit;

/**
 * The quadrilateral contour.
 */
public class Quadrilateral {
    /**
     * The four points of the quadrilateral.
     */
    public Point[] points = new Point[4];
    /**
     * The quadrilateral's id.
     */
    public int id = -1;

    /**
     * Fills all four slots with (0,0) points, so getBoundingRect and transformByMatrix have no
     * null slot to read.
     */
    public Quadrilateral() {
        super();
        for (int i = 0; i < 4; ++i) {
            points[i] = new Point();
        }
    }

    /**
     * Stores the given Point objects themselves, not copies, so later changes to them show up in
     * this quadrilateral.
     */
    public Quadrilateral(Point point1, Point point2, Point point3, Point point4) {
        points[0] = point1;
        points[1] = point2;
        points[2] = point3;
        points[3] = point4;
    }

    public Quadrilateral(Point point1, Point point2, Point point3, Point point4, int id) {
        this(point1, point2, point3, point4);
        this.id = id;
    }

    /**
     * A null source gives four (0,0) points and id -1. A source whose points array is null or not
     * of length 4 leaves every slot null but still copies the id.
     */
    public Quadrilateral(Quadrilateral quadrilateral) {
        if (quadrilateral == null) {
            for (int i = 0; i < 4; ++i) {
                points[i] = new Point();
            }
            return;
        }
        if (quadrilateral.points != null && quadrilateral.points.length == 4) {
            for (int i = 0; i < 4; ++i) {
                points[i] = new Point(quadrilateral.points[i]);
            }
        }
        id = quadrilateral.id;
    }

    public static Quadrilateral fromJson(String json) {
        JsonParserProxy proxy = JsonParserProxy.newDefaultProxy();
        return proxy.fromJson(json, Quadrilateral.class);
    }

    /**
     * The quadrilateral's area.
     *
     * @return Area.
     */
    public int getArea() {
        return nativeQuadGetArea();
    }

    /**
     * Takes the min and max of x and y over the four points; for (0,0), (10,2), (8,9) and (-1,5)
     * this gives left -1, top 0, right 10 and bottom 9.
     */
    public Rect getBoundingRect() {
        int left = Math.min(points[0].x, Math.min(points[1].x, Math.min(points[2].x, points[3].x)));
        int right = Math.max(points[0].x, Math.max(points[1].x, Math.max(points[2].x, points[3].x)));
        int top = Math.min(points[0].y, Math.min(points[1].y, Math.min(points[2].y, points[3].y)));
        int bottom = Math.max(points[0].y, Math.max(points[1].y, Math.max(points[2].y, points[3].y)));
        return new Rect(left, top, right, bottom);
    }

    public boolean isPointInQuadrilateral(Point point) {
        return nativeIsPointInQuadrilateral(point);
    }

    public String toJson() {
        JsonParserProxy proxy = JsonParserProxy.newDefaultProxy();
        return proxy.toJson(this);
    }

    @Override
    public String toString() {
        return "Quadrilateral{" +
                "points=" + Arrays.toString(points) +
                '}';
    }

    /**
     * Maps each point on its own and truncates the result to int toward zero, so a mapped x of 3.9
     * becomes 3.
     */
    public Quadrilateral transformByMatrix(Matrix matrix) {
        Quadrilateral quad = new Quadrilateral(this);
        if (quad.points != null) {
            for (Point point : quad.points) {
                float[] values = {point.x, point.y};
                matrix.mapPoints(values);
                point.set((int) values[0], (int) values[1]);
            }
        }
        return quad;
    }

    private native int nativeQuadGetArea();

    private native boolean nativeIsPointInQuadrilateral(Point pointIn);

    // Reading this field forces NativeLibInit's static initialization before the native methods are used.
    static {
        int libInit = NativeLibInit.loaded;
    }
}
