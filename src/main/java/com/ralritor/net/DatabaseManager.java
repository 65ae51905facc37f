/*
 * Wraps one SQLite file: each public operation opens the database on demand, does its work, and
 * closes it again before returning, so no connection is held between calls. Opening goes through
 * DatabaseOpenHelper, which sends the create and upgrade callbacks to this class's abstract
 * onCreate and onUpgrade, so a subclass supplies the schema. Reads come back as a RecordSet keyed
 * by row index and column name. Writes run inside a transaction that is rolled back if the
 * statement throws. Every public method is synchronized on the instance, so one call's open, work
 * and close steps cannot interleave with another's.
 */
package com.ralritor.net;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.db.RecordSet;

public abstract class DatabaseManager
{
  /**
   * Null whenever no connection is open: open() fills it and close() clears it, and that null
   * check is how open() knows to reconnect.
   */
  protected SQLiteDatabase database = null;
  protected String databaseName = "qcdb.db";
  /**
   * Passed to the open helper as the schema version, so a subclass must set it before the first
   * open() for it to take effect.
   */
  protected int version = 1;
  protected Context context = null;
  protected SQLiteOpenHelper openHelper;
  
  public DatabaseManager(Context context, String databaseName)
  {
    this.context = context;
    this.databaseName = databaseName;
  }
  
  /**
   * Copies the whole result into memory before the database is closed. Row i's columns are stored
   * under their names as strings via getString, so numeric values come back as text and SQL NULL
   * comes back as null.
   */
  public synchronized RecordSet query(String sql, String[] selectionArgs)
  {
    open();
    RecordSet rs = new RecordSet();
    Cursor cursor = database.rawQuery(sql, selectionArgs);
    int i = 0;
    while (cursor.moveToNext())
    {
      for (int j = 0; j < cursor.getColumnCount(); j++) {
        rs.put(i, cursor.getColumnName(j).toString(), cursor.getString(j));
      }
      i++;
    }
    cursor.close();
    close();
    return rs;
  }
  
  protected synchronized void open()
  {
    if (database == null)
    {
      // A new helper is built on each reconnect; getWritableDatabase creates or upgrades the file
      // as needed and calls back into onCreate or onUpgrade through it.
      openHelper = new DatabaseOpenHelper(this, this.context, this.databaseName, null, this.version);
      
      database = openHelper.getWritableDatabase();
    }
  }
  
  public abstract void onCreate(SQLiteDatabase db);
  
  public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
  
  /**
   * Runs one compiled statement once per record, binding columns[j] to parameter j+1 because
   * SQLite numbers parameters from 1; for example, columns {"id","name"} binds row i's id to ?1
   * and its name to ?2. All rows share one transaction, so a failure on any row rolls back every
   * row. An empty RecordSet returns false without opening the database.
   */
  public synchronized boolean executeBatch(RecordSet rs, String sql, String[] columns)
  {
    if (rs.getCount() > 0)
    {
      open();
      SQLiteStatement statement = database.compileStatement(sql);
      database.beginTransaction();
      try
      {
        for (int i = 0; i < rs.getCount(); i++)
        {
          for (int j = 0; j < columns.length; j++) {
            statement.bindString(j + 1, rs.getString(i, columns[j]));
          }
          statement.execute();
          statement.clearBindings();
        }
        database.setTransactionSuccessful();
      }
      finally
      {
        statement.close();
        database.endTransaction();
      }
      close();
      return true;
    }
    return false;
  }
  
  /**
   * Returns true whenever no exception escapes; the affected-row count from update is dropped, so
   * matching zero rows still returns true.
   */
  public synchronized boolean update(String table, ContentValues values, String whereClause, String[] whereArgs)
  {
    open();
    database.beginTransaction();
    try
    {
      database.update(table, values, whereClause, whereArgs);
      database.setTransactionSuccessful();
    }
    finally
    {
      database.endTransaction();
    }
    close();
    return true;
  }
  
  /**
   * insert reports failure as -1 rather than by throwing, and that value is dropped, so true does
   * not mean a row was added.
   */
  public synchronized boolean insert(String table, String nullColumnHack, ContentValues values)
  {
    open();
    database.beginTransaction();
    try
    {
      database.insert(table, nullColumnHack, values);
      database.setTransactionSuccessful();
    }
    finally
    {
      database.endTransaction();
    }
    close();
    return true;
  }
  
  /**
   * A null whereClause deletes every row of the table, which the clear methods in ProcessDao use.
   */
  public synchronized boolean delete(String table, String whereClause, String[] whereArgs)
  {
    open();
    database.beginTransaction();
    try
    {
      database.delete(table, whereClause, whereArgs);
      database.setTransactionSuccessful();
    }
    finally
    {
      database.endTransaction();
    }
    close();
    return true;
  }
  
  /**
   * Expects an open connection, since database is null otherwise; clearing it makes the next
   * open() build a new helper and connection.
   */
  public synchronized void close()
  {
    database.close();
    database = null;
  }
}
