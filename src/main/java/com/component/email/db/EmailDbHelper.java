/*
 * Opens email.db at schema version 1 and, on first creation, makes the emailObjs table with an
 * autoincrement _id plus name, address and outKey text columns.
 */
package com.component.email.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EmailDbHelper extends SQLiteOpenHelper {

	public EmailDbHelper(Context context) {
		super(context, "email.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("create table ")
		.append("emailObjs").append(" ( ")
		.append("_id").append(" integer primary key autoincrement,")
		.append("name").append(" text,")
		.append("address").append(" text,")
		.append("outKey").append(" text").append(" )");
        db.execSQL(sb.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
