// Stand-in for CameraX's CameraSelector: by lens facing (0 front, 1 back) or by camera id filters.
package core;

import java.util.LinkedHashSet;
import java.util.Objects;

import camerax.CameraIdInfo;

public final class CameraSelector {
    /**
     * The default selectors carry an empty filter set here; CameraX stores lens facing as one of
     * the filters.
     */
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(1, new LinkedHashSet<>());
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(0, new LinkedHashSet<>());

    private final Integer lensFacing;
    public final LinkedHashSet<CameraIdInfo> filters;

    public CameraSelector(LinkedHashSet<CameraIdInfo> filters) {
        this(null, filters);
    }

    private CameraSelector(Integer lensFacing, LinkedHashSet<CameraIdInfo> filters) {
        this.lensFacing = lensFacing;
        this.filters = filters;
    }

    public Integer getLensFacing() {
        return lensFacing;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CameraSelector && Objects.equals(((CameraSelector) o).lensFacing, lensFacing)
                && ((CameraSelector) o).filters.equals(filters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lensFacing, filters);
    }
}
