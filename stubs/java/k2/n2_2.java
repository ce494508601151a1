// Stand-in for the logging library's entry point: only the shared printer DmLog reads.
package k2;

import androidx.appcompat.widget.w_2;

public final class n2_2 {

    /** The one printer every DmLog call goes through. */
    public static final w_2 a = new w_2();

    private n2_2() {
    }
}
