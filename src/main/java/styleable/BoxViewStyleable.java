package styleable;

import com.talreren.mrzscanner.R;

/**
 * BoxView's attributes: 0 border colour, 1 mask colour, 2 mask colour before API 23.
 */
public final class BoxViewStyleable {
    public static final int[] ATTRS = R.styleable.BoxView;
}
