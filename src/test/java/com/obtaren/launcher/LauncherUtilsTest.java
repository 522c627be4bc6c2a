/*
 * Runs a mode-switch restart end to end. A GUI process starts in a temporary folder and restarts
 * itself in server mode, and the restarted child writes its arguments and received parameters to a
 * report file that the test then inspects.
 */
package com.obtaren.launcher;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LauncherUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void restartHandsTheParametersToTheNewGui() throws Exception {
        Path gui = folder.getRoot().toPath().resolve(LauncherConstants.GUI_PROCESS_NAME);
        Files.createSymbolicLink(gui, new File("stubs", LauncherConstants.GUI_PROCESS_NAME).getAbsoluteFile().toPath());
        // Arguments are mode, window X, window Y and a password containing a space, followed by
        // the GUI's own arguments.
        Process restart = new ProcessBuilder(gui.toString(), "server", "10", "20", "my secret", "-u", "admin")
                .directory(folder.getRoot()).inheritIO().start();
        restart.waitFor(60, TimeUnit.SECONDS);
        String report = new String(Files.readAllBytes(folder.getRoot().toPath().resolve("gui-standin.txt"))).trim();
        // The comparison stops at the first equals sign because the -passPort value changes from
        // run to run.
        assertEquals("-u admin -passPort=", report.substring(0, report.indexOf('=') + 1));
        // The original GUI arguments come first, and the password and window location reach the
        // child unchanged.
        assertEquals("-targetMode=server my secret 10 20", report.substring(report.indexOf("-targetMode=")));
    }
}
