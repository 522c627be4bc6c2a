/*
 * Command-line entry point that prints "direct" or "server" to standard output for the launcher.
 * It reads the general properties file, either from the default user path or from the directory
 * given with -h, and any failure prints the default mode.
 */
package com.obtaren.launcher;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;
import java.util.Properties;

/**
 * This is used to tell the launcher whether to run the GUI in direct mode or against a server.
 */
public class ModeGetter {

    public enum Mode {direct, server}

    /**
     * prints the target mode, read from the properties file, for the launcher
     *
     * @param args
     */
    public static void main(String args[]) {
        String dynamicFileFullPath = LauncherConstants.DYNAMIC_FILE_FULLPATH;
        String propertiesHomeDir = getPropertiesDir(args);
        // Null when no -h was given or the arguments were invalid.
        if (propertiesHomeDir != null) {
            dynamicFileFullPath = propertiesHomeDir + File.separator + LauncherConstants.DYNAMIC_FILE;
        }

        Properties props = new Properties();
        try {
            try (FileInputStream in = new FileInputStream(dynamicFileFullPath)) {
                props.load(in);
            }
            // The demo user name is compared ignoring case, and a missing last_user property gives
            // false.
            boolean isDemoMode = LauncherConstants.DEMO_MODE_USER.equalsIgnoreCase(props.getProperty(LauncherConstants.LAST_USER_NAME));
            Mode mode = isDirectMode(props, isDemoMode) ? Mode.direct : Mode.server;
            System.out.println(mode);
        } catch (Exception e) {
            // fall back to the default mode
            System.out.println(LauncherConstants.DEFAULT_TARGET_MODE);
        }
    }

    /**
     * Example: server_selected_mode "1" or "4" gives direct, while "2", "3" or a missing value
     * gives server unless it is demo mode; Properties is a Map<Object, Object>, so main passes it
     * in directly.
     */
    public static boolean isDirectMode(Map<Object, Object> props, boolean isDemoMode) {
        String serverMode = (String) props.get(LauncherConstants.PROPERTY_SERVER_SELECTED_MODE);
        boolean isDirectMode = LauncherConstants.SERVER_MODE_NO_MODE.equals(serverMode) ||
                LauncherConstants.SERVER_MODE_DIRECT.equals(serverMode);
        return  isDirectMode || isDemoMode;
    }

    /**
     * Swallows any exception and returns null, so main falls back to the default path.
     */
    private static String getPropertiesDir(String[] args){
        try {
            LauncherArguments la = new LauncherArguments(args);
            return la.getPropertiesHomeDir();
        }
        catch (Exception e){
            return null;
        }
    }
}
