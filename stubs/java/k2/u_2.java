// Stand-in for the logging library's log appenders: the terminal appender and the file appender DmLog builds.
package k2;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One log destination. Built from a config it prints to logcat through the config's strategy;
 * built from a Context it appends lines to files/logs/VisionKit.log in the app's files dir.
 */
public final class u_2 {

    /** Directory under Context.getFilesDir() that holds the log file. */
    public static final String LOG_DIR  = "logs";
    /** Name of the log file the file appender appends to. */
    public static final String LOG_FILE = "VisionKit.log";

    private final r0_2    config;
    private final Context context;

    /** Terminal appender: logcat, with the config's minimum priority, strategy and tag. */
    public u_2(r0_2 p_config) {
        config = p_config;
        context = null;
    }

    /**
     * File appender. The file is resolved at the first line, so a context that is still null
     * (the provider not yet created) only drops lines instead of failing init.
     */
    public u_2(Context p_context) {
        config = null;
        context = p_context;
    }

    /** Writes one message; p_tag is the calling thread's tag, or null when it set none. */
    public void log(int p_priority, String p_tag, String p_message) {
        if (config != null) {
            if (p_priority < config.a) {
                return;
            }
            String tag = p_tag != null ? p_tag : config.c;
            config.b.log(p_priority, tag, p_message);
        } else {
            appendToFile(p_priority, p_tag, p_message);
        }
    }

    private synchronized void appendToFile(int p_priority, String p_tag, String p_message) {
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), LOG_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w("DmLog", "Cannot create log directory " + dir);
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        String line = time + " " + priorityLetter(p_priority) + "/" + (p_tag != null ? p_tag : "")
                + ": " + p_message + "\n";
        try (Writer out = new OutputStreamWriter(
                new FileOutputStream(new File(dir, LOG_FILE), true), StandardCharsets.UTF_8)) {
            out.write(line);
        } catch (IOException e) {
            // Reported straight to logcat: going through DmLog would come back here.
            Log.w("DmLog", "Cannot append to log file", e);
        }
    }

    private static String priorityLetter(int p_priority) {
        switch (p_priority) {
        case Log.VERBOSE: return "V";
        case Log.DEBUG:   return "D";
        case Log.INFO:    return "I";
        case Log.WARN:    return "W";
        case Log.ERROR:   return "E";
        case Log.ASSERT:  return "A";
        default:          return String.valueOf(p_priority);
        }
    }
}
