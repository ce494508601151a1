/*
 * Robolectric tests of DmLog's output modes. TERMINAL_MODE writes to logcat under the given tag,
 * FILE_MODE appends lines to logs/VisionKit.log in the app's files directory, mode 3 writes to
 * both, and init with false stops output. Each test starts with Host.setUp and a cleared
 * ShadowLog, and deinitialize after each test resets DmLog for the next one.
 */
package com.talreren.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talreren.mrzscanner.Host;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DmLogTest {
    private final File logFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs/VisionKit.log");

    @Before
    public void setUp() {
        Host.setUp();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        DmLog.deinitialize();
    }

    private String logcat(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // item.type is the android.util.Log priority: 3 for debug, 4 for info, 6 for error.
            text.append(item.type).append(' ').append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void terminalModePrintsToLogcatWithTheTag() {
        DmLog.init(DmLog.TERMINAL_MODE, true);
        // The int array is printed as "[1, 2]".
        DmLog.d("Scan", new int[]{1, 2});
        DmLog.e("Scan", "failed");
        assertEquals("3 [1, 2]\n6 failed\n", logcat("Scan"));
        // Terminal mode must not create the log file.
        assertFalse(logFile.exists());
    }

    @Test
    public void fileModeAppendsToTheLogFileOnly() throws Exception {
        DmLog.init(DmLog.FILE_MODE, true);
        DmLog.w("Scan", "dark frame");
        DmLog.i("Scan", "torch on");
        String text = new String(Files.readAllBytes(logFile.toPath()));
        // (?s) lets .* span earlier text and the prefix of each line, and each entry must read
        // level letter, slash, tag, colon and message.
        assertTrue(text, text.matches("(?s).* W/Scan: dark frame\n.* I/Scan: torch on\n"));
        // File mode writes nothing to logcat.
        assertEquals("", logcat("Scan"));
    }

    @Test
    public void bothModesWriteBothAndDisablingSilences() throws Exception {
        // Mode 3 asks for both logcat and file output.
        DmLog.init(3, true);
        DmLog.i("Scan", "both");
        assertEquals("4 both\n", logcat("Scan"));
        assertTrue(logFile.exists());
        DmLog.init(3, false);
        DmLog.i("Scan", "silent");
        // After init with false, the second message reaches neither output, so logcat still holds
        // only "both".
        assertEquals("4 both\n", logcat("Scan"));
    }
}
