/*
 * Plain holder pairing one option letter with its value, built by CommandLineParser for each
 * recognized option.
 */
package com.obtaren.launcher;

/**
 * These CommandLineParserOption objects represent a single command line option.
 * The datatypes of the Flag and value are stored in a more convenient format.
 * <p>for example - upon receiving "-o arg" this object will store 'o' as Flag and("arg") as value.
 */
public class CommandLineParserOption {
	private char flag;
	/**
	 * Null for an option whose letter was declared without ':' in the parser's flag spec.
	 */
	private String value;

	public CommandLineParserOption(char flag, String value) {
		this.flag = flag;
		this.value = value;
	}

	public char getFlag() {
		return flag;
	}

	public String getValue() {
		return value;
	}

	public void setFlag(char flag) {
		this.flag = flag;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
