/*
 * Defines the local SQLite tables for mail recipients, contacts, process selections, downloads,
 * badges and settings, and seeds one default settings row. onCreate and onUpgrade each run the
 * base class's handling and then the same createTables routine. Every CREATE uses IF NOT EXISTS,
 * so an upgrade adds any missing table while existing tables and their rows stay as they are.
 * Because of this, a changed column list here never alters a table that already exists on a
 * device.
 */
package com.ralritor.net;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public class MailDbSchema
  extends DbSchemaBase
{
  public MailDbSchema()
  {
    // Sets the inherited version field to 13 when the schema object is built.
    version = 13;
  }
  
  /**
   * Each CREATE is idempotent, and the seed step checks for an empty table first. Calling this
   * twice on the same database therefore leaves the same tables and one seeded row.
   */
  private void createTables(SQLiteDatabase db)
  {
    // Only a few tables here have an autoincrement key. The rest have no primary key, so duplicate
    // rows are possible unless callers check first, as ProcessDao does with its count methods.
    db.execSQL("create table IF NOT EXISTS mainactivity_opentype("
        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
        + "opentype varchar(20))");
    // SQLite does not enforce varchar lengths: varchar(n) only gives a column text affinity, so
    // longer values are stored whole.
    db.execSQL("create table IF NOT EXISTS nearchoose(id varchar(50), name varchar(120))");
    db.execSQL("create table IF NOT EXISTS receive_person(userid varchar(50), username varchar(120))");
    db.execSQL("create table IF NOT EXISTS zhihui_person(deptId varchar(50), deptName varchar(120), userid varchar(50), username varchar(120))");
    db.execSQL("create table IF NOT EXISTS temp_dept_person(deptId varchar(50), deptName varchar(120), userid varchar(50), username varchar(120))");
    db.execSQL("create table IF NOT EXISTS run_standard(stdid varchar(50), stdname varchar(120))");
    // Every column here is text, including flags such as state and islock, so readers compare them
    // as strings.
    db.execSQL("create table IF NOT EXISTS attach_person(id varchar(50), userid varchar(50), gouserid varchar(50), type varchar(20), name varchar(120), dept varchar(120), paddr varchar(250), state varchar(20), zhiwname varchar(120), bzpersoncode varchar(50), bzposition varchar(120), bzstandname varchar(120), bzpid varchar(50), islock varchar(10))");
    // A column declared as timestamp gets numeric affinity in SQLite, so values stored there are
    // converted to numbers where they look like numbers.
    db.execSQL("create table IF NOT EXISTS user_login(userid INTEGER PRIMARY KEY AUTOINCREMENT, userphone varchar(50), userpwd varchar(30), Login_Time timestamp)");
    // filetype is an integer column, and objectid links a stored path to some record identifier
    // kept as text.
    db.execSQL("create table IF NOT EXISTS file_path(id INTEGER PRIMARY KEY AUTOINCREMENT, filepath varchar(250), filetype integer, objectid varchar(120))");
    db.execSQL("create table IF NOT EXISTS send_report(title varchar(50), status varchar(10), resume varchar(1000))");
    db.execSQL("create table IF NOT EXISTS sc_condition(scid varchar(50), scname varchar(120), sctype integer)");
    db.execSQL("create table IF NOT EXISTS info_set("
        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
        + "newinfo varchar(20), "
        + "contents varchar(20),"
        + "voice varchar(20), "
        + "shock varchar(20), "
        + "voice_path varchar(200))");
    
    //通讯录本地数据
    db.execSQL("create table IF NOT EXISTS address_book_neardata(userid varchar(50), "
                                                               + "deptname varchar(60), "
                                                               + "username varchar(60), "
                                                               + "station varchar(60), "
                                                               + "photo varchar(250), "
                                                               + "tel varchar(60), "
                                                               + "save_time varchar(50))");
    
    //通知广播下载地址信息
    db.execSQL("create table IF NOT EXISTS qc_download_info("
                                                             + "notification_id integer, "
                                                             + "isdownload varchar(20), "
                                                             + "down_name varchar(120), "
                                                             + "save_path varchar(250), "
                                                             + "down_path varchar(250), "
                                                             + "down_begin_date varchar(50), "
                                                             + "down_end_date varchar(50), "
                                                             + "note varchar(250)"
                + ")");
    //底部信息和桌面图标的数字提醒信息
    db.execSQL("create table IF NOT EXISTS badgeInfo(badgeid integer(50), note varchar(120))");
    //保存极光的extras的信息 数组字符串
    db.execSQL("create table IF NOT EXISTS JpushInfo(extras varchar(1024), date varchar(20))");
    //流程参数信息
    db.execSQL("create table IF NOT EXISTS Process_dept(deptid varchar(50), deptname varchar(60), viewindex integer, date varchar(20))");
    
    // Process_dept, Process_person and Process_files hold the selections written by ProcessDao,
    // which looks rows up by an id or path together with viewindex and stores a yyyy-MM-dd string
    // in date.
    db.execSQL("create table IF NOT EXISTS Process_person(userid varchar(50), username varchar(50), account varchar(50), viewindex integer, date varchar(20))");
    
    // Rows are matched by filepath plus viewindex, so the path text is the identity of an entry.
    db.execSQL("create table IF NOT EXISTS Process_files(filepath varchar(256), filename varchar(50), viewindex integer, date varchar(20))");
    
    //在途票据文件路径
    db.execSQL("create table IF NOT EXISTS tickets_filepath("
        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
        + "filepath varchar(250), filename varchar(50), filetype integer, objectid varchar(120))");
    
    //保存报销审批人账号信息
    db.execSQL("create table IF NOT EXISTS reimburse_person(userid varchar(50), "
        + "username varchar(50), account varchar(50), "
        + "date varchar(20))");
    
    //邮箱模块数据本地存储
    //收件人
    db.execSQL("create table IF NOT EXISTS email_rcvperson(deptId varchar(50), "
        + "deptName varchar(50), "
        + "userid varchar(50), "
        + "username varchar(50), "
        + "account varchar(50), "
        + "email varchar(50), "
        + "date varchar(20))");
    //抄送人
    db.execSQL("create table IF NOT EXISTS email_cpyperson(deptId varchar(50), "
        + "deptName varchar(50), "
        + "userid varchar(50), "
        + "username varchar(50), "
        + "account varchar(50), "
        + "email varchar(50), "
        + "date varchar(20))");
    //全部人员
    db.execSQL("create table IF NOT EXISTS email_allperson(deptId varchar(50), "
        + "deptName varchar(50), "
        + "userid varchar(50), "
        + "username varchar(50), "
        + "account varchar(50), "
        + "email varchar(50), "
        + "date varchar(20))");
    
    // This runs on every createTables call, including each upgrade. info_set has no unique column
    // besides the autoincrement id, so the default row is added only while the table is empty.
    if (DatabaseUtils.queryNumEntries(db, "info_set") == 0)
    {
      // The seeded row sets newinfo, contents, voice and shock to "1".
      insertDefaultInfoSet(db);
    }
  }

  /**
   * Only four columns are set, so voice_path is NULL and id comes from autoincrement. db.insert
   * signals failure with -1 rather than by throwing.
   */
  private void insertDefaultInfoSet(SQLiteDatabase db)
  {
    ContentValues values = new ContentValues();
    
    values.put("newinfo", "1");
    values.put("contents", "1");
    values.put("voice", "1");
    values.put("shock", "1");
    db.insert("info_set", null, values);
  }
  
  @Override
  public void onCreate(SQLiteDatabase db)
  {
    // The framework runs this callback inside its own transaction on the handle it passes in, so
    // these CREATE statements commit or fail together.
    super.onCreate(db);
    createTables(db);
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    // Every upgrade path does the same thing: nothing is dropped or altered and rows survive. For
    // example, going from 12 to 13 only creates tables that were missing at 12.
    super.onUpgrade(db, oldVersion, newVersion);
    createTables(db);
  }
}
