/*
 * Lazily opens one shared writable SQLite database and runs substring searches over chosen columns
 * of a table.
 */
package com.component.email.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class EmailDatabase {

	private static EmailDatabase instance;

	private SQLiteDatabase database;

	private EmailDbHelper helper;

	private EmailDatabase(Context context) {
		helper = new EmailDbHelper(context);
		database = helper.getWritableDatabase();
	}
	
	/**
	 * The first caller's context creates the helper, and later calls return that instance whatever
	 * context they pass.
	 */
	public static synchronized EmailDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new EmailDatabase(context);
		}
		return instance;
	}
	
	public Cursor searchAllColumns(String table, String[] whereAary, String keyword) {
    	return search(table, null, whereAary, keyword);
    }
	
	/**
	 * Builds "select cols from table where c1 like ? or c2 like ?" with every argument set to
	 * "%keyword%". For example, columns name and address with keyword "li" match rows where either
	 * column contains "li".
	 */
	public Cursor search(String table, String[] withArray, String[] whereAary, String keyword) {
    	StringBuilder sb = new StringBuilder();
    	sb.append("select ");
    	if (withArray != null) {
    		for (String s : withArray) {
    			sb.append(s).append(",");
    		}
    		// Turns the trailing comma into the space before "from".
    		sb.replace(sb.length() - 1, sb.length(), " ");
    	} else {
    		sb.append("* ");
    	}
    	sb.append("from ").append(table).append(" where ");
    	// the keyword is bound as an argument, not written into the SQL text
    	String[] args = new String[whereAary.length];
    	int index = 0;
    	for (String s : whereAary) {
    		sb.append(s).append(" like ? or ");
    		args[index++] = "%" + keyword + "%";
    	}
    	// Drops the final "or " after the last condition.
    	sb.replace(sb.length() - 3, sb.length(), "");
    	String strSql = sb.toString();
    	return database.rawQuery(strSql, args);
    }
	
}
