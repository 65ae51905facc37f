/*
 * Defines version 1 of the app database: the constructor hands the application context and
 * database name to the superclass, onCreate builds a keyed lookup table and a command cache, and
 * upgrades change nothing.
 */
package com.ralritor.net;

import android.database.sqlite.SQLiteDatabase;

import com.qcremote.DefaultApplication;

public class DbSchemaBase extends DatabaseManager {
	public DbSchemaBase() {
		super(DefaultApplication.context, DefaultApplication.getDbName());
		version = 1;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS qcdic("
				+ "rid integer primary key autoincrement, rgcode varchar(20), rgname varchar(50),"
				+ "rkey varchar(20),rvalue varchar(50),rsort interger,"
				+ "rtime TIMESTAMP default (datetime('now', 'localtime'))" + ")");
		// Each cache row defaults retime to seven days after insert in UTC, while rtime uses local
		// time.
		db.execSQL("CREATE TABLE IF NOT EXISTS qccmdcache("
				+ "rid integer primary key autoincrement, rcmd  varchar(1024), rresult text,"
				+ "rtime TIMESTAMP default (datetime('now', 'localtime')),"
				+ "retime TIMESTAMP default (datetime('now','+7 day'))"
				+ ")"); 
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
 
	}
}
