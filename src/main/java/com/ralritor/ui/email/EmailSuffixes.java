package com.ralritor.ui.email;

/**
 * The mail domains offered after a typed address prefix, the ones the mailbox setup knows.
 */
public class EmailSuffixes {

	public static final String[] SUFFIXES = { "@qq.com", "@163.com", "@126.com", "@gmail.com",
			"@outlook.com" };
}
