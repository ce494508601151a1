// Stand-in for the logging library's printer (not an appcompat class): only the members DmLog uses.
package androidx.appcompat.widget;

import java.util.ArrayList;

import k2.u_2;

/**
 * Hands each message to every registered appender, together with the tag the calling thread
 * set for it.
 */
public final class w_2 {

    /** Tag for the next message of each thread; taken and cleared by t. */
    public final ThreadLocal<String> b = new ThreadLocal<>();
    /** Registered appenders, in the order they were added. */
    public final ArrayList<u_2>      c = new ArrayList<>();

    /** Logs one message at an android.util.Log priority. */
    public void t(int p_priority, String p_message) {
        String tag = b.get();
        b.remove();
        // Iterates a snapshot, so an appender added while printing does not break the loop.
        for (Object appender : c.toArray()) {
            ((u_2) appender).log(p_priority, tag, p_message);
        }
    }
}
