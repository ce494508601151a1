/*
 * Robolectric tests for Quadrilateral and LineSegment covering area, point containment, bounding
 * box, matrix transforms and JSON round trips. Each transform is checked to return a new shape
 * while leaving the original's points unchanged.
 */
package com.talreren.core.basic_structures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.talreren.internal.ContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeometryTest {
    // A concave quad: (0,0) (10,0) (10,10) and the dent (5,2).
    private final Quadrilateral quad = new Quadrilateral(new Point(0, 0), new Point(10, 0), new Point(10, 10), new Point(5, 2));

    @Before
    public void setUp() {
        // Registers ContextProvider under this authority before each test, as it would exist in
        // the app.
        Robolectric.setupContentProvider(ContextProvider.class, "com.talreren.mrzscanner.ContextProvider");
    }

    @Test
    public void areaAndPointInQuadrilateral() {
        // By the shoelace sum, 0 + (100 − 0) + (20 − 50) + 0 = 70, and half of that is 35.
        assertEquals(35, quad.getArea());
        // (8,2) lies inside, and (10,5) lies on the right edge yet still counts as inside.
        assertTrue(quad.isPointInQuadrilateral(new Point(8, 2)));
        assertTrue(quad.isPointInQuadrilateral(new Point(10, 5)));
        // (5,3) sits just above the dent, left of the edge from (10,10) to (5,2), which crosses y
        // = 3 at x = 5.625.
        assertFalse(quad.isPointInQuadrilateral(new Point(5, 3)));
        assertFalse(quad.isPointInQuadrilateral(new Point(11, 5)));
    }

    @Test
    public void quadrilateralBoundsTransformAndJson() {
        assertEquals(new Rect(0, 0, 10, 10), quad.getBoundingRect());
        Matrix matrix = new Matrix();
        matrix.setTranslate(3, -2);
        Quadrilateral moved = quad.transformByMatrix(matrix);
        // Translating by (3,−2) moves (10,10) to (13,8).
        assertEquals(new Point(13, 8), moved.points[2]);
        assertEquals(new Point(10, 10), quad.points[2]);
        Quadrilateral back = Quadrilateral.fromJson(moved.toJson());
        // The dent (5,2) moves to (8,0) and survives the JSON round trip; translation keeps the
        // area at 35.
        assertEquals(new Point(8, 0), back.points[3]);
        assertEquals(35, back.getArea());
    }

    @Test
    public void lineSegmentTransformAndJson() {
        LineSegment line = new LineSegment(new Point(1, 2), new Point(3, 4), 7);
        Matrix matrix = new Matrix();
        matrix.setScale(2, 3);
        LineSegment scaled = LineSegment.fromJson(line.transformByMatrix(matrix).toJson());
        // Scaling by (2,3) maps (1,2) to (2,6) and (3,4) to (6,12), and the id 7 survives JSON.
        assertEquals(new Point(2, 6), scaled.startPoint);
        assertEquals(new Point(6, 12), scaled.endPoint);
        assertEquals(7, scaled.id);
        assertEquals(new Point(1, 2), line.startPoint);
    }
}
