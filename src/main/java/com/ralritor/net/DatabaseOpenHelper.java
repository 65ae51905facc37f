/*
 * Lets DatabaseManager, which is not itself an SQLiteOpenHelper, receive the helper's lifecycle
 * callbacks: the constructor hands the name and version to the framework and keeps the owner, and
 * onCreate and onUpgrade forward their arguments unchanged to that owner.
 */
package com.ralritor.net;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseOpenHelper
  extends SQLiteOpenHelper
{
  DatabaseOpenHelper(DatabaseManager owner, Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
  {
    super(context, name, factory, version);
    this.owner = owner;
  }
  
  final DatabaseManager owner;
  
  @Override
  public void onCreate(SQLiteDatabase db)
  {
    this.owner.onCreate(db);
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    this.owner.onUpgrade(db, oldVersion, newVersion);
  }
}
