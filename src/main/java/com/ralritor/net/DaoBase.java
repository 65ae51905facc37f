/*
 * Gives subclasses one static schema instance, created when the class loads.
 */
package com.ralritor.net;

public class DaoBase {

	protected static MailDbSchema databaseManager = new MailDbSchema();

}
