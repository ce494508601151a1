package camera;

import android.graphics.Matrix;

/**
 * The matrix that maps a drawing item's coordinates to the view. It is null until the view knows
 * the mapping.
 */
public class CoordinateTransform {
    public Matrix matrix;

    public CoordinateTransform() {
    }

    public CoordinateTransform(Matrix matrix) {
        this.matrix = matrix;
    }
}
