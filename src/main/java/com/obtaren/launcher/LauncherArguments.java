/*
 * Runs the launcher arguments through CommandLineParser and keeps only the -h value as the
 * properties directory. Any parse error or any other recognized option sets invalidArgument
 * instead of throwing.
 */
package com.obtaren.launcher;

import java.io.File;

/**
 * Parse the arguments given to the GUI. The parser's constructor produces a list of flags for all known GUI command
 * line flags.
 */
public class LauncherArguments {
    private static final char CUSTOM_PROPS_DIR = 'h';
    /**
     * Every letter is followed by ':', so each recognized option consumes the next token as its
     * value.
     */
    public static final String AVAILABLE_GUI_ARGS = "s:h:u:p:m:d:o:a:";

    /**
     * Static, so each new instance replaces the parser held for all instances.
     */
    private static CommandLineParser argParser;
    private String propertiesHomeDir = null;
    private boolean invalidArgument = false;

    public LauncherArguments(String[] args) {


        try {
            // Both allow flags are true, so minus-prefixed values and unknown minus tokens are
            // accepted as values or arguments.
            argParser = new CommandLineParser(args, AVAILABLE_GUI_ARGS, true, true);
        } catch (CommandLineParser.argumentStartWithMinusException e) {
            invalidArgument = true;
        } catch (CommandLineParser.optionArgStartWithMinusException e) {
            invalidArgument = true;
        } catch (IllegalArgumentException e) {
            // a lone minus, or a flag that needs a value given last: no parser to read options from
            invalidArgument = true;
            // Returning skips addOptions, so propertiesHomeDir stays null.
            return;
        }
        addOptions();
    }

    private void addOptions() {
        int c;

        // -1 when no more options are available
        while ((c = argParser.getNextOption()) != -1) {
            switch (c) {
                case CUSTOM_PROPS_DIR:
                    // If -h appears more than once, the last value wins.
                    propertiesHomeDir = argParser.getOptionArg();
                    // Guarantees a trailing separator, for example "/tmp/props" becomes
                    // "/tmp/props/".
                    if (!propertiesHomeDir.endsWith(File.separator)) {
                        propertiesHomeDir += File.separator;
                    }
                    break;
                default:
                    // The loop continues, so a later -h is still read.
                    invalidArgument = true;
            }
        }
    }

    public String getPropertiesHomeDir() {
        return propertiesHomeDir;
    }

    public boolean isInvalidArgument() {
        return invalidArgument;
    }
}
