// Engine stand-in: the natives of com.talreren.core.basic_structures.Quadrilateral.
package engine;

import android.graphics.Point;

import com.talreren.core.basic_structures.Quadrilateral;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Quadrilateral.class)
public class ShadowQuadrilateral {
    @RealObject
    private Quadrilateral quad;

    /**
     * The shoelace area of the four corners in order.
     */
    @Implementation
    protected int nativeQuadGetArea() {
        long twice = 0;
        for (int i = 0; i < 4; i++) {
            Point a = quad.points[i];
            Point b = quad.points[(i + 1) % 4];
            twice += (long) a.x * b.y - (long) b.x * a.y;
        }
        return (int) (Math.abs(twice) / 2);
    }

    /**
     * A point on an edge is inside; otherwise a ray to the right crosses the edges an odd number of times.
     */
    @Implementation
    protected boolean nativeIsPointInQuadrilateral(Point point) {
        boolean inside = false;
        for (int i = 0, j = 3; i < 4; j = i++) {
            Point a = quad.points[i];
            Point b = quad.points[j];
            long cross = (long) (b.x - a.x) * (point.y - a.y) - (long) (b.y - a.y) * (point.x - a.x);
            if (cross == 0 && Math.min(a.x, b.x) <= point.x && point.x <= Math.max(a.x, b.x)
                    && Math.min(a.y, b.y) <= point.y && point.y <= Math.max(a.y, b.y)) {
                return true;
            }
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < a.x + (double) (b.x - a.x) * (point.y - a.y) / (b.y - a.y)) {
                inside = !inside;
            }
        }
        return inside;
    }
}
