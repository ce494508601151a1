/*
 * Holds a line segment as two Android points plus an integer id, converts it to and from JSON
 * through a default JsonParserProxy, and can produce a matrix-transformed copy. transformByMatrix
 * works on a copy made by the copy constructor, so it never changes this segment's points.
 */
package com.talreren.core.basic_structures;

import android.graphics.Matrix;
import android.graphics.Point;

import com.talreren.core.json.JsonParserProxy;

public class LineSegment {
    /**
     * The start point of the line segment.
     */
    public Point startPoint;
    /**
     * The end point of the line segment.
     */
    public Point endPoint;
    /**
     * Stays -1 unless a caller or the three-argument constructor sets it.
     */
    public int id = -1;

    public LineSegment() {
    }

    public LineSegment(Point startPoint, Point endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public LineSegment(Point startPoint, Point endPoint, int id) {
        this(startPoint, endPoint);
        this.id = id;
    }

    /**
     * Copies the points deeply, so the copy can be changed without affecting the source. A null
     * source leaves both points null and id at -1, and a null point in the source stays null.
     */
    public LineSegment(LineSegment lineSegment) {
        if (lineSegment == null) {
            return;
        }
        Point _startPoint = lineSegment.startPoint;
        if (_startPoint != null) {
            this.startPoint = new Point(_startPoint);
        }
        Point _endPoint = lineSegment.endPoint;
        if (_endPoint != null) {
            this.endPoint = new Point(_endPoint);
        }
        this.id = lineSegment.id;
    }

    public static LineSegment fromJson(String json) {
        JsonParserProxy proxy = JsonParserProxy.newDefaultProxy();
        return proxy.fromJson(json, LineSegment.class);
    }

    public String toJson() {
        JsonParserProxy proxy = JsonParserProxy.newDefaultProxy();
        return proxy.toJson(this);
    }

    @Override
    public String toString() {
        return "LineSegment{" +
                "startPoint=" + startPoint +
                ", endPoint=" + endPoint +
                ", id=" + id +
                '}';
    }

    /**
     * Maps both endpoints in one mapPoints call on a flat x,y array, then truncates toward zero,
     * so 2.7 becomes 2 and -1.5 becomes -1. If either point is null, the copy is returned
     * unchanged.
     */
    public LineSegment transformByMatrix(Matrix matrix) {
        LineSegment lineSegment = new LineSegment(this);
        if (lineSegment.startPoint != null && lineSegment.endPoint != null) {
            float[] values = {
                    lineSegment.startPoint.x,
                    lineSegment.startPoint.y,
                    lineSegment.endPoint.x,
                    lineSegment.endPoint.y,

            };

            matrix.mapPoints(values);
            lineSegment.startPoint.set((int) values[0], (int) values[1]);
            lineSegment.endPoint.set((int) values[2], (int) values[3]);
        }
        return lineSegment;
    }
}
