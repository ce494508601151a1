package com.talreren.core.log;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.widget.w_2;

import com.talreren.internal.ContextProvider;

import java.util.Arrays;

import k2.n2_2;
import k2.r0_2;
import k2.u_2;

import l3.f_2;

/**
 * The {@code DmLog} class provides versatile logging functionality for debugging and monitoring the SDK.
 * <p>
 * DmLog simplifies the process of outputting log messages to various destinations. Users can choose from three output modes:
 * Logcat-only, file-only, or a combination of both.
 * </p>
 * <p>
 * Note: Use {@code init} method before using DmLog for different output modes.
 * </p>
 */
public final class DmLog {

    /**
     * Specifies the log output mode as terminal only.
     */
    public static final int TERMINAL_MODE = 1;
    /**
     * Specifies the log output mode as file only.
     */
    public static final int FILE_MODE = 2;
    /**
     * Set only by init and deinitialize. Every logging method produces no output while it is
     * false.
     */
    private static boolean isInitialized = false;

    private DmLog() {
    }

    /**
     * Initializes or disables the logging functionality of the SDK.
     *
     * @param outputMode The log output mode: {@link #TERMINAL_MODE}, {@link #FILE_MODE}, or 3 for both.
     * @param toggle     A boolean value indicating whether to initialize (true) or disable (false) the logging functionality.
     */

    public static void init(int outputMode, boolean toggle) {
        // Appenders added by earlier calls are dropped first, so each message is written once, by
        // the appenders of the latest mode.
        isInitialized = toggle;
        n2_2.a.c.clear();
        if (isInitialized) {
            r0_2 logConfig = new r0_2();
            logConfig.a = Log.DEBUG;
            logConfig.c = "VisionKit-Android";
            if (logConfig.b == null) {
                logConfig.b = new f_2(f_2.LOGCAT, null);
            }
            // This copy of the config backs the terminal appender. File appenders are built from
            // the application context instead.
            r0_2 terminalConfig = new r0_2(logConfig);
            // Any outputMode other than 1, 2 or 3 adds no appender, yet logging stays enabled and
            // calls pass the checks.
            switch (outputMode) {
                // Mode 3 adds the context-based appender first, then falls through to add the
                // terminal one.
                case 3: // log to both terminal & file
                    n2_2.a.c.add(new u_2(ContextProvider.application));
                    // there is no break between case3 and case1
                case TERMINAL_MODE:
                    n2_2.a.c.add(new u_2(terminalConfig));
                    break;
                case FILE_MODE: // log to file only
                    n2_2.a.c.add(new u_2(ContextProvider.application));
                    break;
            }
        }
    }

    /**
     * Initializes logging for the SDK. <p>
     * Note: The Context parameter is no longer used; you can use the <code>init(int outputMode, boolean toggle)</code> method without a Context.
     *
     * @param c          The Context parameter previously used for initialization.
     * @param outputMode The log output mode.
     * @param toggle     A boolean value indicating whether to initialize (true) or disable (false) the logging functionality.
     * @deprecated Please use the {@code init} method that has no context parameter.
     */
    @Deprecated
    public static void init(Context c, int outputMode, boolean toggle) {
        // The context argument is ignored.
        init(outputMode, toggle);
    }

    /**
     * Logs debug information.
     *
     * @param tag     The tag associated with the log message.
     * @param message The log message.
     */
    public static void d(String tag, Object message) {
        if (isInitialized) {
            w_2 printer = n2_2.a;
            // The tag is kept per thread. A null tag leaves that thread's previous tag in place
            // rather than clearing it.
            if (tag != null) {
                printer.b.set(tag);
            }
            String content;
            // Null becomes "null" and arrays print their contents instead of their identity, so
            // new int[]{1, 2} logs "[1, 2]".
            if (message == null) {
                content = "null";
            } else if (!(message.getClass().isArray())) {
                content = message.toString();
            } else if (message instanceof boolean[]) {
                content = Arrays.toString((boolean[]) message);
            } else if (message instanceof byte[]) {
                content = Arrays.toString((byte[]) message);
            } else if (message instanceof char[]) {
                content = Arrays.toString((char[]) message);
            } else if (message instanceof short[]) {
                content = Arrays.toString((short[]) message);
            } else if (message instanceof int[]) {
                content = Arrays.toString((int[]) message);
            } else if (message instanceof long[]) {
                content = Arrays.toString((long[]) message);
            } else if (message instanceof float[]) {
                content = Arrays.toString((float[]) message);
            } else if (message instanceof double[]) {
                content = Arrays.toString((double[]) message);
            } else if (message instanceof Object[]) {
                // Nested arrays are expanded recursively.
                content = Arrays.deepToString((Object[]) message);
            } else {
                content = "Couldn't find a correct type for the object";
            }

            printer.t(Log.DEBUG, content);
        }
    }

    /**
     * Removes the logging functionality of the SDK.
     */
    public static void deinitialize() {
        // Clearing the list drops every appender.
        isInitialized = false;
        n2_2.a.c.clear();
    }

    /**
     * Logs error information.
     *
     * @param tag     The tag associated with the log message.
     * @param message The log message.
     */
    public static void e(String tag, String message) {
        if (isInitialized) {
            w_2 printer = n2_2.a;
            if (tag != null) {
                printer.b.set(tag);
            }
            // Unlike d, the message is passed unchanged, so a null message is not replaced with
            // "null".
            printer.t(Log.ERROR, message);
        }
    }

    /**
     * Logs informational messages.
     *
     * @param tag     The tag associated with the log message.
     * @param message The log message.
     */
    public static void i(String tag, String message) {
        if (isInitialized) {
            w_2 printer = n2_2.a;
            if (tag != null) {
                printer.b.set(tag);
            }
            printer.t(Log.INFO, message);
        }
    }

    /**
     * Logs warning messages.
     *
     * @param tag     The tag associated with the log message.
     * @param message The log message.
     */
    public static void w(String tag, String message) {
        if (isInitialized) {
            w_2 printer = n2_2.a;
            if (tag != null) {
                printer.b.set(tag);
            }
            printer.t(Log.WARN, message);
        }
    }
}
