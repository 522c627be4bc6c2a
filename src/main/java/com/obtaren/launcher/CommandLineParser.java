/*
 * Splits a command-line array into single-letter options and leftover arguments, using a flag spec
 * where a letter followed by ':' takes the next token as its value. The constructor turns the spec
 * into two strings of letters, then runs two passes: countOptions sizes the arrays and rejects a
 * lone minus or a trailing value-taking flag, and produceOptionsAndArgs fills them. Minus-related
 * problems are only recorded in fields during the passes and thrown at the end of the constructor
 * when the matching allow flag is false. Callers then walk the options with getNextOption and
 * getOptionArg, which share the currentOption cursor.
 */
package com.obtaren.launcher;

/**
 * The command line parser is used to filter command line args.
 * Developers can declare which arguments should be regarded as Flags/Options, and which arguments should be ignored.
 */
public class CommandLineParser {

	/**
	 * Letters of flags that take no value, one character each, matched by contains against the
	 * character after the minus.
	 */
	private String flagsWithoutParameter = "";
	/**
	 * Letters of flags that consume the following token as their value.
	 */
	private String flagsWithParameter = "";

	// original arguments from command line
	private String[] OriginalArgs;

	// arguments after filtering out flags/options
	private String[] filteredArgs;

	/**
	 * Sized exactly by countOptions, so the second pass fills it with no null gaps.
	 */
	private CommandLineParserOption[] options;
	private int currentOption = -1; // init value to -1 to indicate no option is
									// used until now, so the next may return 0

	private boolean optionArgStartWithMinus = false;
	/**
	 * Set by countOptions for a minus-prefixed token whose letter is in neither flag string; each
	 * later one overwrites the recorded token, so the last one is kept.
	 */
	private boolean argumentStartWithMinus = false;

	/**
	 * Holds the whole option token, for example "-h", not just its letter.
	 */
	private String optionWhoseArgStartWithMinus = null;
	private String optionArgThatStartWithMinus = null;

	private String argumentThatStartWithMinus = null;

	// error whenever such a flag/option has an argument starting with a minus
	// char
	public class optionArgStartWithMinusException extends
			IllegalArgumentException {
		private static final long serialVersionUID = 1L;
		public String option;
		public String arg;

		/**
		 * Inner class, so it needs a parser instance and copies that parser's recorded option and
		 * value at construction time.
		 */
		public optionArgStartWithMinusException() {
			this.option = optionWhoseArgStartWithMinus;
			this.arg = optionArgThatStartWithMinus;
		}
	}

	// error whenever an argument starts with minus and also doesn't appear in
	// an available list of flags
	public class argumentStartWithMinusException extends
			IllegalArgumentException {
		private static final long serialVersionUID = 1L;
		public String arg;

		public argumentStartWithMinusException() {
			this.arg = argumentThatStartWithMinus;
		}
	}

	// exception thrown when a flag which requires argument was last in argument
	// list
	public class optionArgMissingException extends IllegalArgumentException {
		private static final long serialVersionUID = 1L;
		public String option;

		public optionArgMissingException(String option) {
			this.option = option;
		}

	}

	private void addToFlagsWithParameter(char flag) {
		flagsWithParameter += flag;
	}

	private void addToFlagsWithoutParameter(char flag) {
		flagsWithoutParameter += flag;
	}

	public CommandLineParser(
			String[] args, String flags,
			boolean allowOptionArgToStartWithMinus,
			boolean allowArgumentToStartWithMinus)
			throws optionArgStartWithMinusException,
			argumentStartWithMinusException, IllegalArgumentException {
		this.OriginalArgs = args;

		// Consumes the spec from the front, for example "s:h" gives 's' with a value, then 'h'
		// without one.
		while (flags.length() > 0) {
			char flag = flags.charAt(0);
			flags = flags.replaceFirst("" + flag, "");
			char afterFlag;
			// Only a colon directly after a letter marks it as value-taking; the colon is then
			// removed so it is not read as a flag itself.
			if (flags.length() > 0 && (afterFlag = flags.charAt(0)) == ':') {

				flags = flags.replaceFirst("" + afterFlag, "");
				addToFlagsWithParameter(flag);
				continue;
			}
			addToFlagsWithoutParameter(flag);
		}

		// Errors thrown from here, a lone minus or a missing value, are raised regardless of the
		// two allow flags.
		produceOptionsAndArgs();

		// throw exceptions on error, if needed.
		if (!allowOptionArgToStartWithMinus && optionArgStartWithMinus) {
			throw new optionArgStartWithMinusException();
		}
		// Checked after the option-value case, so when both problems occur the option-value
		// exception is the one thrown.
		if (!allowArgumentToStartWithMinus && argumentStartWithMinus) {
			throw new argumentStartWithMinusException();
		}
	}

	private void countOptions() throws IllegalArgumentException {

		int optionNumber = 0, argumentNumber = 0;
		for (int j = 0; j < this.OriginalArgs.length; j++) {
			String originalArg = OriginalArgs[j];

			// Only the character right after the minus is tested, so "-hfoo" counts as option h
			// and the rest of the token is not kept.
			if (originalArg.startsWith("-")) {
				if (originalArg.length() == 1) {
					throw new IllegalArgumentException("argument was empty");
				}
				// is option with parameter?
				if (flagsWithParameter.contains(originalArg.subSequence(1,
						2))) {
					// A value-taking flag in last position has no token to consume, for example
					// {"-h"} with spec "h:".
					if (j + 1 >= this.OriginalArgs.length) {
						throw new optionArgMissingException(originalArg
								.subSequence(1, 2).toString());
					}
					// The value token is skipped without any check, so a value like "-x" is never
					// counted as an option or argument.
					j++; // skip argument for the state machine
					optionNumber++;
				} // is option without parameter?
				else if (flagsWithoutParameter.contains(originalArg.subSequence(
						1, 2))) {
					optionNumber++;
				} // unknown flag, regarded as an argument
				else {
					argumentThatStartWithMinus = originalArg;
					argumentStartWithMinus = true;
					argumentNumber++;
				}
			} else {
				argumentNumber++;
			}
		}
		// Allocated here, so produceOptionsAndArgs depends on this pass running first.
		this.options = new CommandLineParserOption[optionNumber];
		this.filteredArgs = new String[argumentNumber];
	}

	/**
	 * process original arguments and distribute them into options and filtered arguments (args that weren't regarded as options)
	 * @throws IllegalArgumentException
	 */
	private void produceOptionsAndArgs() throws IllegalArgumentException {
		// Besides allocating the arrays, this call guarantees that OriginalArgs[j + 1] below
		// exists for every value-taking flag.
		countOptions();

		int optionIndex = 0, argIndex = 0;
		for (int j = 0; j < this.OriginalArgs.length; j++) {

			if (OriginalArgs[j].startsWith("-")) {
				// is option without parameter?
				if (flagsWithoutParameter.contains(OriginalArgs[j].subSequence(
						1, 2))) {
					this.options[optionIndex] = new CommandLineParserOption(
							OriginalArgs[j].charAt(1), null);
					optionIndex++;
				} // is option with parameter?
				else if (flagsWithParameter.contains(OriginalArgs[j]
						.subSequence(1, 2))) {
					this.options[optionIndex] = new CommandLineParserOption(
							OriginalArgs[j].charAt(1), OriginalArgs[j + 1]);
					optionIndex++;
					j++; // skip argument for the state machine
					// Example: {"-h", "-x"} with spec "h:" stores option h with value "-x" and
					// records "-h" and "-x" for the exception.
					if (OriginalArgs[j].startsWith("-")) {
						this.optionWhoseArgStartWithMinus = OriginalArgs[j - 1];
						this.optionArgThatStartWithMinus = OriginalArgs[j];
						this.optionArgStartWithMinus = true;
					}
				} // unknown flag, regarded as an argument
				else {
					this.filteredArgs[argIndex] = OriginalArgs[j];
					argIndex++;
				}
			} else {
				this.filteredArgs[argIndex] = OriginalArgs[j];
				argIndex++;
			}
		}
	}

	/**
	 * Determines whether or not the command line contains arguments other than options.
	 * @return
	 */
	public boolean hasArguments() {
		// Relies on the constructor having filled filteredArgs.
		return filteredArgs.length > 0;
	}

	/**
	 * Determines whether or not any options were found in the command line.
	 * @return
	 */
	public boolean hasOptions() {
		return options.length > 0;
	}

	/**
	 * Returns all command line arguments excluding any options found in the command line.
	 * @return
	 */
	public String[] getCmdArgs() {
		if (hasArguments()) {
			return filteredArgs;
		} else {
			// Returns null rather than an empty array when every token was an option.
			return null;
		}
	}

	/**
	 * Used inside a loop to get current option flag.
	 * @return
	 */
	public int getCurrentOption() {
		// Reads the cursor without moving it; before the first getNextOption it reports the first
		// option's flag, and past the end it gives -1.
		if (hasOptions()) {
			if (currentOption == -1) {
				return this.options[currentOption + 1].getFlag();
			}
			if (currentOption >= this.options.length) {
				return -1;
			}
			return this.options[currentOption].getFlag();
		}
		return -1;
	}

	/**
	 * Should be used inside loop to return the next available option.
	 * If no more options are available or no options found at all, sentinel value -1 will be returned.
	 * @return
	 */
	public int getNextOption() {
		// The cursor keeps advancing past the end and is never reset, so options can be walked
		// only once per parser and later calls keep returning -1.
		currentOption++;

		if (currentOption >= this.options.length) {
				return -1;
		}
		// The char flag widens to int, so the -1 sentinel cannot collide with a flag letter.
		return this.options[currentOption].getFlag();
	}

	/**
	 * Should only be used inside loop after the getNextOption() method.
	 * returns the argument of the current option.
	 * might not get called if no more options were found in the command line.
	 * @return value of options in command line.
	 */
	public String getOptionArg() {
		// Must follow getNextOption, since at the initial cursor of -1 the array index below is
		// out of range; gives null for flags declared without a value.
		if (currentOption >= this.options.length) {
				return null;
		}
		return this.options[currentOption].getValue();
	}

	/**
	 * Returns the Flags of all the options provided in command line.
	 * @return
	 */
	public char[] getAllOptionsFlags() {
		if (hasOptions()) {
			// Flags come out in command-line order, duplicates included.
			char[] flagsOption = new char[this.options.length];
			int i = 0;
			for (CommandLineParserOption op : this.options) {
				flagsOption[i] = op.getFlag();
				i++;
			}
			return flagsOption;
		}
		return null;
	}

	/**
	 * Returns the Flag arguments given to all options from command line.
	 * The list is similar to getAllOptionsFlags(), so i==0 would give the same index number in both lists.
	 * @return
	 */
	public String[] getOptionsArgs() {
		if (hasOptions()) {
			String[] argsOption = new String[this.options.length];
			int i = 0;
			for (CommandLineParserOption op : this.options) {
				// Entries are null for flags without a value, at the same index as in
				// getAllOptionsFlags.
				argsOption[i] = op.getValue();
				i++;
			}

			return argsOption;
		}
		return null;
	}
}
