// Stand-in for a material date picker calendar: only H(), which ActionClickListener calls.
package com.google.android.material.datepicker;

/**
 * The calendar's selector, which shows either the day grid or the year list.
 */
public class m_2 {

    public static final int DAY  = 0;
    public static final int YEAR = 1;

    public int selector = DAY;

    /** Switches between the day grid and the year list. */
    public void H() {
        selector = selector == DAY ? YEAR : DAY;
    }
}
