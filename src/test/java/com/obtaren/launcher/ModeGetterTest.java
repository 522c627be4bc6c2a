/*
 * Checks what ModeGetter prints for a properties folder. modeFor optionally writes the dynamic
 * properties file, runs main with -h pointing at the temporary folder, and returns the captured
 * standard output.
 */
package com.obtaren.launcher;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModeGetterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String modeFor(String properties) throws IOException {
        if (properties != null) {
            try (FileWriter w = new FileWriter(new File(folder.getRoot(), LauncherConstants.DYNAMIC_FILE))) {
                w.write(properties);
            }
        }
        // System.out is swapped for a buffer and restored in finally, so a failing main cannot
        // leave later output going into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            ModeGetter.main(new String[] {"-h", folder.getRoot().getPath()});
        } finally {
            System.setOut(out);
        }
        return captured.toString().trim();
    }

    @Test
    public void printsTheModeReadFromThePropertiesFolder() throws IOException {
        // Order matters because the folder persists across calls in one test, so the no-file case
        // must run before any file is written. A selected mode of 2 gives server unless last_user
        // is P10DemoMode.
        assertEquals("direct", modeFor(null));
        assertEquals("server", modeFor("server_selected_mode=2\nlast_user=alice\n"));
        assertEquals("direct", modeFor("server_selected_mode=2\nlast_user=P10DemoMode\n"));
    }
}
