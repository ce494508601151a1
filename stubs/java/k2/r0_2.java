// Stand-in for the logging library's format-strategy config: only the members DmLog uses.
package k2;

import l3.f_2;

/**
 * Settings of a terminal appender: the lowest priority it prints, the strategy that writes a
 * line, and the tag used when the thread has none.
 */
public final class r0_2 {

    /** Lowest android.util.Log priority that is printed. */
    public int    a = 2;
    /** Writes one line; DmLog puts the default logcat strategy here when it is null. */
    public f_2    b;
    /** Tag used when the calling thread has not set one. */
    public String c;

    public r0_2() {
    }

    /** Copies the settings of another config. */
    public r0_2(r0_2 p_other) {
        a = p_other.a;
        b = p_other.b;
        c = p_other.c;
    }
}
