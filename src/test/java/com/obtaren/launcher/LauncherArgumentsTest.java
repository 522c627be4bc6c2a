/*
 * Checks that -h with a folder sets the properties home directory and that bad input marks the
 * arguments invalid.
 */
package com.obtaren.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class LauncherArgumentsTest {

    @Test
    public void readsThePropertiesFolder() {
        LauncherArguments args = new LauncherArguments(new String[] {"-h", "some" + File.separator + "dir"});
        // The getter ends the folder path with a separator that was not in the input.
        assertEquals("some" + File.separator + "dir" + File.separator, args.getPropertiesHomeDir());
        assertFalse(args.isInvalidArgument());
        // Bad input is reported through isInvalidArgument and is not thrown from the constructor.
        assertTrue(new LauncherArguments(new String[] {"-u", "name"}).isInvalidArgument());
        assertTrue(new LauncherArguments(new String[] {"-h"}).isInvalidArgument());
        assertTrue(new LauncherArguments(new String[] {"-"}).isInvalidArgument());
    }
}
