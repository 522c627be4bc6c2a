/*
 * Static paths, OS checks and property keys shared by the launcher classes, all computed once from
 * system properties when the class loads.
 */
package com.obtaren.launcher;

import java.io.File;

/**
 * GUI Constants
 */
public class LauncherConstants {

    public static final String USER_HOME = System.getProperty("user.home");
    public static final String OS_DELIMITER = File.separator;
    public static final int GUI_VERSION = 12;

// OS
    public static final String OS_NAME = System.getProperty("os.name");
    /**
     * The OS flags are derived from the os.name prefix or suffix, and isLinuxOrUnixOS covers
     * anything that is neither Mac nor Windows.
     */
    public static final boolean isWindowsOS= OS_NAME.startsWith("Windows");
    public static final boolean isWindowsVista = isWindowsOS && OS_NAME.endsWith("Vista");
    public static final boolean isWin2003 = isWindowsOS && OS_NAME.contains("Windows 2003");
    public static final boolean isWin7 = isWindowsOS && OS_NAME.contains("Windows 7");
    public static final boolean isMacOS = OS_NAME.startsWith("Mac");
    public static final boolean isLinuxOrUnixOS = !(isMacOS || isWindowsOS);

    /**
     * Example: on a non-Vista Windows this is user.home + "\Application Data\XIV\GUI12\", and
     * elsewhere user.home + "/.xiv/GUI12/"; the trailing separator lets DYNAMIC_FILE_FULLPATH be
     * built by plain concatenation.
     */
    public static final String USER_XIV_HOME = USER_HOME + OS_DELIMITER +
            (isWindowsOS ? (isWindowsVista ? "AppData" + OS_DELIMITER +"Local" : "Application Data") + OS_DELIMITER + "XIV" : ".xiv") +
            LauncherConstants.OS_DELIMITER + "GUI" + GUI_VERSION + LauncherConstants.OS_DELIMITER;
    public static final String DYNAMIC_FILE = "xiv-general.properties";
    public static final String PROPERTIES_DIR = "properties";
    static public final String DYNAMIC_FILE_FULLPATH = USER_XIV_HOME + PROPERTIES_DIR + OS_DELIMITER + DYNAMIC_FILE;
    /**
     * Evaluates to "direct", the value ModeGetter prints when the properties file cannot be used.
     */
    public static final String DEFAULT_TARGET_MODE = ModeGetter.Mode.direct.name();
    public static final String LAST_USER_NAME = "last_user";
    public static final String DEMO_MODE_USER = "P10DemoMode";
    public final static String PROPERTY_SERVER_SELECTED_MODE = "server_selected_mode";
    /**
     * These codes are compared as strings against the server_selected_mode property in
     * ModeGetter.isDirectMode.
     */
    public final static String SERVER_MODE_DIRECT = "1";
    public final static String SERVER_MODE_PRIMARY = "2";
    public final static String SERVER_MODE_SECONDARY = "3";
    public final static String SERVER_MODE_NO_MODE = "4";
    public static final String GUI_PROCESS_NAME = "xivgui.exe";

}
