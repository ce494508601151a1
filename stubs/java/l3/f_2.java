// Stand-in for the logging library's log strategy: only the kind DmLog builds, 28 = logcat.
package l3;

import android.util.Log;

/**
 * A strategy that writes one finished line. Kind 28 writes it to logcat; the second constructor
 * argument is not used by that kind.
 */
public final class f_2 {

    /** The only kind built by DmLog: plain logcat output. */
    public static final int LOGCAT = 28;

    public final int    kind;
    public final Object target;

    public f_2(int p_kind, Object p_target) {
        if (p_kind != LOGCAT) {
            throw new IllegalArgumentException("Unsupported log strategy kind: " + p_kind);
        }
        kind = p_kind;
        target = p_target;
    }

    /** Writes the line with android.util.Log; logcat refuses a null message, so it reads "null". */
    public void log(int p_priority, String p_tag, String p_message) {
        Log.println(p_priority, p_tag, String.valueOf(p_message));
    }
}
