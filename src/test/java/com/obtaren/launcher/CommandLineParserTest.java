/*
 * Tests CommandLineParser with getopt-style option strings, where a colon after a letter means
 * that option takes an argument. One test steps through the options and then reads the collected
 * results; the other checks which exception the constructor throws for each malformed command
 * line.
 */
package com.obtaren.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CommandLineParserTest {

	@Test
	public void splitsOptionsFromArguments() {
		// The colon makes -o consume out.txt, while in.txt and more are kept as command arguments
		// even though an option follows in.txt.
		CommandLineParser parser = new CommandLineParser(
				new String[] {"-v", "in.txt", "-o", "out.txt", "more"}, "vo:", false, false);
		assertEquals('v', parser.getNextOption());
		assertNull(parser.getOptionArg());
		assertEquals('o', parser.getNextOption());
		assertEquals('o', parser.getCurrentOption());
		assertEquals("out.txt", parser.getOptionArg());
		// -1 means no options remain; the trailing plain argument more is not returned as an
		// option.
		assertEquals(-1, parser.getNextOption());
		assertArrayEquals(new String[] {"in.txt", "more"}, parser.getCmdArgs());
		assertArrayEquals(new char[] {'v', 'o'}, parser.getAllOptionsFlags());
		// Option letters and their arguments come back as parallel arrays, with null where the
		// option takes no argument.
		assertArrayEquals(new String[] {null, "out.txt"}, parser.getOptionsArgs());
	}

	@Test
	public void rejectsMalformedArguments() {
		try {
			new CommandLineParser(new String[] {"-"}, "v", true, true);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("argument was empty", e.getMessage());
		}
		try {
			new CommandLineParser(new String[] {"-v", "-o"}, "vo:", true, true);
			fail();
		} catch (CommandLineParser.optionArgMissingException e) {
			assertEquals("o", e.option);
		}
		try {
			new CommandLineParser(new String[] {"-x", "a"}, "vo:", true, false);
			fail();
		} catch (CommandLineParser.argumentStartWithMinusException e) {
			assertEquals("-x", e.arg);
		}
		try {
			// With the fourth flag set, a value starting with a minus is rejected rather than
			// taken as the argument of -o.
			new CommandLineParser(new String[] {"-o", "-v"}, "vo:", false, true);
			fail();
		} catch (CommandLineParser.optionArgStartWithMinusException e) {
			assertEquals("-o", e.option);
			assertEquals("-v", e.arg);
		}
	}
}
