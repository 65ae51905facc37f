/*
 * Keeps a set of local database tables in step with what the app's screens choose: To and Cc email
 * recipients, department member lists, attached files, downloads, login records and a few one-row
 * settings. Every method is static and works through the databaseManager inherited from DaoBase,
 * using SQL with ? placeholders for reads and table names with ContentValues for writes. Most save
 * methods first count the rows that match the identifying columns and insert only when that count
 * is zero; a mode other than 0 makes the same method delete instead. The JSON loaders gather rows
 * into a RecordSet and write them with one executeBatch call. The info_set and badgeInfo tables
 * are written by inserting when the table is empty and updating every row otherwise, while
 * mainactivity_opentype is cleared and then given one new row.
 */
package com.ralritor.net;

import android.content.ContentValues;
import android.widget.Toast;

import com.db.RecordSet;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;

/**
 * The only state used is the inherited databaseManager, and no method caches a result, so each
 * call reads the database again and sees writes made by earlier calls.
 */
public class AppDataDao extends DaoBase {

    /**
     * Counts by fetching the matching rows and taking the RecordSet's size. A result of 0 means
     * the phone is unknown, and saveUserLogin relies on that to choose between update and insert.
     */
    public static int countUserByPhone(String phone) {
        return databaseManager.query("select * from user_login where userphone = ?", new String[]{phone}).getCount();
    }

    /**
     * Returns the same rows as queryAllTempDeptPersons, in whatever order the query yields them.
     */
    public static RecordSet queryTempDeptPersons() {
        return databaseManager.query("select * from temp_dept_person", null);
    }

    /**
     * Yields one row per department name in zhihui_person, however many people share that name.
     */
    public static RecordSet queryDistinctZhihuiDeptNames() {
        return databaseManager.query("select distinct deptName from zhihui_person", null);
    }

    public static void clearZhihuiPerson() {
        // The casts give the null where-clause and null arguments their types, and a null
        // where-clause removes every row in the table.
        databaseManager.delete("zhihui_person", (String) null, (String[]) null);
    }

    public static void clearTempDeptPerson() {
        // Empties the table that saveTempDeptPerson and saveTempDeptPersonsFromJson fill.
        databaseManager.delete("temp_dept_person", (String) null, (String[]) null);
    }

    public static RecordSet queryRunStandards() {
        // Returns each stored standard, as saveRunStandard wrote it with stdid and stdname.
        return databaseManager.query("select * from run_standard", null);
    }

    public static void clearRunStandard() {
        // Removes every standard, including those saveRunStandard added one at a time.
        databaseManager.delete("run_standard", (String) null, (String[]) null);
    }

    public static RecordSet queryReceivePersons() {
        return databaseManager.query("select * from receive_person", null);
    }

    public static void clearReceivePerson() {
        // Removes all rows, unlike saveReceivePerson with a non-zero mode, which removes a single
        // userid.
        databaseManager.delete("receive_person", (String) null, (String[]) null);
    }

    public static void clearNearChoose() {
        databaseManager.delete("nearchoose", (String) null, (String[]) null);
    }

    public static RecordSet queryUserLogins() {
        // Returns each saved login row, with the phone, password and date that saveUserLogin
        // stores.
        return databaseManager.query("select * from user_login", null);
    }

    /**
     * This is the duplicate check for saveAddressBookNear: one person is one row per (userid,
     * deptname) pair, so the same userid under another department counts as a separate entry.
     */
    public static int countNearAddressBook(String userId, String deptName) {
        return databaseManager.query("select * from address_book_neardata where userid = ? and deptname = ?", new String[]{userId, deptName}).getCount();
    }

    /**
     * The int type is bound as its decimal text, so type 2 is passed as "2", matching how the
     * other file_path queries bind it.
     */
    public static RecordSet queryFilePathByTypeAndObject(int fileType, String objectId) {
        return databaseManager.query("select * from file_path where filetype = ? and objectid = ?", new String[]{String.valueOf(fileType), objectId});
    }

    public static RecordSet queryEmailAllPersonByUsername(String username) {
        // The match is on the exact stored username, so a name with different spacing or case
        // finds nothing.
        return databaseManager.query("select * from email_allperson where username = ?", new String[]{username});
    }

    public static void clearEmailAllPerson() {
        databaseManager.delete("email_allperson", (String) null, (String[]) null);
    }

    /** Deletes every file path; the type argument is not used. */
    public static void clearFilePaths(int fileType) {
        databaseManager.delete("file_path", (String) null, (String[]) null);
    }

    public static void insertEmailAllPersons(RecordSet records) {
        // The column names must stay in the same order as the ? placeholders in the statement,
        // because executeBatch is given both and binds each record's values in that column order.
        String[] columns = {"deptId", "deptName", "userid", "username", "account", "email"};
        String sql = "INSERT INTO email_allperson (deptId, deptName, userid, username, account, email) VALUES (?, ?, ?, ?, ?, ?)";
        databaseManager.executeBatch(records, sql, columns);
    }

    /** Stores one notification setting; the kind selects the column of info_set. */
    public static void saveInfoSetting(String value, int kind) {
        // The values start empty and receive at most the one column chosen below, so an update
        // never touches the other setting columns.
        ContentValues contentValues = new ContentValues();
        String column = "";
        if (kind == 0) {
            column = "newinfo";
        } else if (1 == kind) {
            column = "contents";
        } else if (2 == kind) {
            column = "voice";
        } else if (3 == kind) {
            column = "shock";
        } else if (4 == kind) {
            column = "voice_path";
        }
        // A kind outside 0 to 4 leaves the column empty, so nothing is written and no change
        // notice is sent.
        if (!column.equals("")) {
            contentValues.put(column, value);
            // If the table is empty, a row holding only this column is inserted. Otherwise the
            // update has a null where-clause and sets the column on every row. For example, the
            // first call with kind 2 inserts a row where only voice is set, and a later call with
            // kind 3 fills shock on that same row.
            if (countInfoSettings() <= 0) {
                databaseManager.insert("info_set", null, contentValues);
            } else {
                databaseManager.update("info_set", contentValues, null, null);
            }
            // Listeners are told only after a write has happened.
            DefaultApplication.notifyInfoChanged();
        }
    }

    public static void saveFileRecord(String path, int fileType, String objectId) {
        // An empty path does nothing, and a null path throws a NullPointerException from equals.
        if (!path.equals("")) {
            // Keeps the part after the last slash. With no slash, lastIndexOf returns -1 and the
            // whole string is used. For example, "/sd/docs/Report.PDF" gives "Report.PDF".
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            // The suffix keeps its dot and is lower-cased, so "Report.PDF" gives ".pdf". A name
            // with no dot gives "", which fails the list below and triggers the message.
            String suffix = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")).toLowerCase() : "";
            // Audio files are accepted only when the name contains one of two marker substrings.
            // Any other audio file returns silently, without the message.
            if (suffix.equals(".aac") || suffix.equals(".mp3")) {
                if (!(fileName.contains("\u5f55\u97f3") || fileName.contains("\u8d44\u6599\u96c6"))) {
                    return;
                }
            } else if (!(suffix.equals(".png") || suffix.equals(".jpg") || suffix.equals(".jpeg") || suffix.equals(".bmp") || suffix.equals(".pdf") || suffix.equals(".ppt") || suffix.equals(".pptx") || suffix.equals(".doc") || suffix.equals(".rar") || suffix.equals(".zip") || suffix.equals(".html") || suffix.equals(".docx") || suffix.equals(".xls") || suffix.equals(".txt") || suffix.equals(".xlsx") || suffix.equals(".mp4"))) {
                // The short message includes the rejected suffix, and nothing is stored.
                Toast.makeText(DefaultApplication.context, "\u6682\u4e0d\u652f\u6301(" + suffix + ")\u540e\u7f00\u7684\u6587\u4ef6,\u8bf7\u9009\u62e9\u5176\u4ed6\u6587\u4ef6", Toast.LENGTH_SHORT).show();
                return;
            }
            // For audio with the second marker, any existing row for this path and object is
            // removed first. If the file type matches, the duplicate check below then finds
            // nothing and the row is written again. For example, with (p, type 1, object A)
            // already stored, a new save of (p, 1, A) deletes it and inserts it again.
            if ((fileName.contains("\u8d44\u6599\u96c6") && (suffix.equals(".mp3") || suffix.equals(".aac"))) && countFilePathByObject(path, objectId) > 0) {
                deleteFilePathByObject(path, objectId);
            }
            // The duplicate check uses only the path and type, not the object. So a path already
            // stored with this type under another object is not added again, and the new objectId
            // is dropped.
            if (countFilePath(path, fileType) <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("filepath", path);
                contentValues.put("filetype", Integer.valueOf(fileType));
                contentValues.put("objectid", objectId);
                databaseManager.insert("file_path", null, contentValues);
            }
        }
    }

    /**
     * Mode 0 adds the standard unless its stdid is already stored. Any other mode deletes by stdid
     * and ignores stdName.
     */
    public static void saveRunStandard(String stdId, String stdName, int mode) {
        if (mode == 0) {
            if (countRunStandard(stdId) <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("stdid", stdId);
                contentValues.put("stdname", stdName);
                databaseManager.insert("run_standard", null, contentValues);
                return;
            }
            return;
        }
        databaseManager.delete("run_standard", "stdid = ?", new String[]{stdId});
    }

    /**
     * The key is the (scid, sctype) pair, so the same scid may be stored once for each type.
     * Deleting removes only the row for that pair.
     */
    public static void saveSmartCondition(String scId, String scName, int scType, int mode) {
        if (mode == 0) {
            if (countScCondition(scId, scType) <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("scid", scId);
                contentValues.put("scname", scName);
                contentValues.put("sctype", Integer.valueOf(scType));
                databaseManager.insert("sc_condition", null, contentValues);
                return;
            }
            return;
        }
        databaseManager.delete("sc_condition", "scid = ? and sctype = ?", new String[]{scId, String.valueOf(scType)});
    }

    public static void deleteReimbursePerson(String userId, String username, String account) {
        // A row is removed only when all three values match, which is what saveReimbursePerson
        // needs to replace exactly its own row.
        databaseManager.delete("reimburse_person", "userid = ? and username = ? and account = ?", new String[]{userId, username, account});
    }

    /**
     * Adding checks title, status and resume together, but deleting matches on title alone. So a
     * call with mode 1 removes every report with that title, whatever its status or resume.
     */
    public static void saveSendReport(String title, String status, String resume, int mode) {
        if (mode == 0) {
            if (countSendReport(title, status, resume) <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("title", title);
                contentValues.put("status", status);
                contentValues.put("resume", resume);
                databaseManager.insert("send_report", null, contentValues);
                return;
            }
            return;
        }
        databaseManager.delete("send_report", "title = ?", new String[]{title});
    }

    /**
     * Adding checks the (deptId, userId) pair, but deleting matches on userid only. So a call with
     * mode 1 removes that user from every department, not just deptId.
     */
    public static void saveTempDeptPerson(String deptId, String deptName, String userId, String username, int mode) {
        if (mode == 0) {
            if (countTempDeptPerson(deptId, userId) <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("deptId", deptId);
                contentValues.put("deptName", deptName);
                contentValues.put("userid", userId);
                contentValues.put("username", username);
                databaseManager.insert("temp_dept_person", null, contentValues);
                return;
            }
            return;
        }
        databaseManager.delete("temp_dept_person", "userid = ?", new String[]{userId});
    }

    public static void saveDownloadInfo(String notificationId, String downName, String savePath, String downPath, String isDownload) {
        // The duplicate check uses only the name and the two paths. A second call for the same
        // file with a different notificationId or isDownload stores nothing, and the first row
        // keeps its values.
        if (queryDownloadInfo(downName, savePath, downPath).getCount() <= 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("notification_id", notificationId);
            contentValues.put("isdownload", isDownload);
            contentValues.put("down_name", downName);
            contentValues.put("save_path", savePath);
            contentValues.put("down_path", downPath);
            // The start time is recorded once, at insert, as year-month-day and
            // hours:minutes:seconds.
            contentValues.put("down_begin_date", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
            databaseManager.insert("qc_download_info", null, contentValues);
        }
    }

    public static void saveEmailRcvPerson(String deptId, String deptName, String userId, String username, String account, String email) {
        // Only userid decides whether the person is new, so a later call with a changed email or
        // department leaves the stored row as it was.
        if (queryEmailRcvPersonByUserid(userId).getCount() <= 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("deptId", deptId);
            contentValues.put("deptName", deptName);
            contentValues.put("userid", userId);
            contentValues.put("username", username);
            contentValues.put("account", account);
            contentValues.put("email", email);
            databaseManager.insert("email_rcvperson", null, contentValues);
        }
    }

    /**
     * Expects an array of departments of the form {deptId, deptName, user: [{userId, userName}]}.
     * row starts at -1, so the first accepted user goes in row 0 and rows stay consecutive. The
     * database is queried once for each user before the single batch insert.
     */
    public static void saveZhihuiPersonsFromJson(JSONArray depts) {
        String[] columns = {"deptId", "deptName", "userid", "username"};
        RecordSet recordSet = new RecordSet();
        int row = -1;
        HashSet<String> added = new HashSet<>();
        for (int i = 0; i < depts.length(); i++) {
            try {
                JSONObject dept = depts.getJSONObject(i);
                // A missing "user" array, or any missing field, throws a JSONException that the
                // catch below handles. This ends only the current department, and users already
                // collected from it stay in the batch.
                JSONArray users = dept.getJSONArray("user");
                // A department with no users adds nothing, and its deptId and deptName are not
                // read.
                if (users.length() > 0) {
                    String deptId = dept.getString("deptId");
                    String deptName = dept.getString("deptName");
                    int length = users.length();
                    for (int j = 0; j < length; j++) {
                        JSONObject user = users.getJSONObject(j);
                        String userId = user.getString("userId").toString();
                        String userName = user.getString("userName").toString();
                        // The database check runs first, and only users not yet stored reach
                        // added.add. That call returns false on a repeat, so a person listed under
                        // two departments is kept only under the first. For example, u1 in
                        // departments A and B gives a single row for A.
                        if (countZhihuiPersonByUserid(userId) <= 0 && added.add(userId)) {
                            row++;
                            recordSet.put(row, columns[0], deptId);
                            recordSet.put(row, columns[1], deptName);
                            recordSet.put(row, columns[2], userId);
                            recordSet.put(row, columns[3], userName);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The batch runs even when no row was collected.
        databaseManager.executeBatch(recordSet, "INSERT INTO zhihui_person (deptId, deptName, userid, username) VALUES (?, ?, ?, ?)", columns);
    }

    public static int countScCondition(String scId, int scType) {
        // The int type is turned into text in the same way as saveSmartCondition binds it, so this
        // count sees exactly the rows that method wrote.
        return databaseManager.query("select * from sc_condition where scid = ? and sctype = ?", new String[]{scId, String.valueOf(scType)}).getCount();
    }

    public static int countTempDeptPerson(String deptId, String userId) {
        // This is the per-pair duplicate check used by saveTempDeptPerson and the JSON loader.
        return databaseManager.query("select * from temp_dept_person where deptId = ? and userid = ?", new String[]{deptId, userId}).getCount();
    }

    public static void clearEmailRcvPerson() {
        databaseManager.delete("email_rcvperson", (String) null, (String[]) null);
    }

    public static void deleteFilePathByType(int fileType) {
        // The StringBuilder only turns the int into its decimal text, for example 3 into "3". This
        // removes every file of that type, whatever its object.
        databaseManager.delete("file_path", "filetype = ?", new String[]{new StringBuilder(String.valueOf(fileType)).toString()});
    }

    public static void insertEmailRcvPersons(RecordSet records) {
        // Takes rows already shaped with these six keys. It does no duplicate check, unlike
        // saveEmailRcvPerson.
        String[] columns = {"deptId", "deptName", "userid", "username", "account", "email"};
        String sql = "INSERT INTO email_rcvperson (deptId, deptName, userid, username, account, email) VALUES (?, ?, ?, ?, ?, ?)";
        databaseManager.executeBatch(records, sql, columns);
    }

    public static void deleteEmailRcvPerson(String key) {
        // One key is compared with three columns, so every row whose username, userid or email
        // equals it is removed. For example, a key equal to one person's email also removes any
        // row whose username is that same text.
        databaseManager.delete("email_rcvperson", "username = ? or userid = ? or email = ?", new String[]{key, key, key});
    }

    /**
     * Uses the same path splitting, suffix list, message and insert rules as saveFileRecord.
     */
    public static void saveFileRecordLenient(String path, int fileType, String objectId) {
        if (!path.equals("")) {
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            String suffix = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")).toLowerCase() : "";
            if (suffix.equals(".aac") || suffix.equals(".mp3")) {
                if (!(fileName.contains("\u5f55\u97f3") || fileName.contains("\u8d44\u6599\u96c6"))) {
                }
            } else if (!(suffix.equals(".png") || suffix.equals(".jpg") || suffix.equals(".jpeg") || suffix.equals(".bmp") || suffix.equals(".pdf") || suffix.equals(".ppt") || suffix.equals(".pptx") || suffix.equals(".doc") || suffix.equals(".rar") || suffix.equals(".zip") || suffix.equals(".html") || suffix.equals(".docx") || suffix.equals(".xls") || suffix.equals(".txt") || suffix.equals(".xlsx") || suffix.equals(".mp4"))) {
                Toast.makeText(DefaultApplication.context, "\u6682\u4e0d\u652f\u6301(" + suffix + ")\u540e\u7f00\u7684\u6587\u4ef6,\u8bf7\u9009\u62e9\u5176\u4ed6\u6587\u4ef6", Toast.LENGTH_SHORT).show();
                return;
            }
            if ((fileName.contains("\u8d44\u6599\u96c6") && (suffix.equals(".mp3") || suffix.equals(".aac"))) && countFilePathByObject(path, objectId) > 0) {
                deleteFilePathByObject(path, objectId);
            }
            // As in saveFileRecord, the path and type pair decides whether a row is added, and
            // objectId is stored only with a new row.
            if (countFilePath(path, fileType) <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("filepath", path);
                contentValues.put("filetype", Integer.valueOf(fileType));
                contentValues.put("objectid", objectId);
                databaseManager.insert("file_path", null, contentValues);
            }
        }
    }

    public static void saveReceivePerson(String userId, String username, int mode) {
        // Mode 0 adds the person unless the userid is already stored. Any other mode deletes by
        // userid and ignores username.
        if (mode == 0) {
            if (countReceivePerson(userId) <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("userid", userId);
                contentValues.put("username", username);
                databaseManager.insert("receive_person", null, contentValues);
                return;
            }
            return;
        }
        databaseManager.delete("receive_person", "userid = ?", new String[]{userId});
    }

    public static void saveReimbursePerson(String userId, String username, String account) {
        // Deleting the matching row first means repeated calls with the same three values leave
        // exactly one row, not a growing list.
        deleteReimbursePerson(userId, username, account);
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", userId);
        contentValues.put("username", username);
        contentValues.put("account", account);
        databaseManager.insert("reimburse_person", null, contentValues);
    }

    public static void saveZhihuiPerson(String deptId, String deptName, String userId, String username, int mode) {
        // Unlike the JSON loader, this has no per-call set, because it handles a single person.
        // The check is by userid across all departments.
        if (mode == 0) {
            if (countZhihuiPersonByUserid(userId) <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("deptId", deptId);
                contentValues.put("deptName", deptName);
                contentValues.put("userid", userId);
                contentValues.put("username", username);
                databaseManager.insert("zhihui_person", null, contentValues);
                return;
            }
            return;
        }
        // The delete matches on userid only, so the person leaves every department that lists
        // them.
        databaseManager.delete("zhihui_person", "userid = ?", new String[]{userId});
    }

    public static void saveCpyPerson(String deptId, String deptName, String userId, String username, String account, String email) {
        // The Cc duplicate check is written inline rather than through a helper. It uses the same
        // userid match as saveEmailCpyPersonsFromJson.
        if (databaseManager.query("select * from email_cpyperson where userid = ?", new String[]{userId}).getCount() <= 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("deptId", deptId);
            contentValues.put("deptName", deptName);
            contentValues.put("userid", userId);
            contentValues.put("username", username);
            contentValues.put("account", account);
            contentValues.put("email", email);
            databaseManager.insert("email_cpyperson", null, contentValues);
        }
    }

    /**
     * Has the same input shape and batch write as saveZhihuiPersonsFromJson, but the check is per
     * (deptId, userId) pair. So a user who appears under two departments gets a row in each.
     */
    public static void saveTempDeptPersonsFromJson(JSONArray depts) {
        String[] columns = {"deptId", "deptName", "userid", "username"};
        RecordSet recordSet = new RecordSet();
        int row = -1;
        for (int i = 0; i < depts.length(); i++) {
            try {
                JSONObject dept = depts.getJSONObject(i);
                JSONArray users = dept.getJSONArray("user");
                if (users.length() > 0) {
                    String deptId = dept.getString("deptId");
                    String deptName = dept.getString("deptName");
                    int length = users.length();
                    for (int j = 0; j < length; j++) {
                        JSONObject user = users.getJSONObject(j);
                        String userId = user.getString("userId").toString();
                        String userName = user.getString("userName").toString();
                        // One database query runs for each user before the batch is built.
                        if (countTempDeptPerson(deptId, userId) <= 0) {
                            row++;
                            recordSet.put(row, columns[0], deptId);
                            recordSet.put(row, columns[1], deptName);
                            recordSet.put(row, columns[2], userId);
                            recordSet.put(row, columns[3], userName);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        databaseManager.executeBatch(recordSet, "INSERT INTO temp_dept_person (deptId, deptName, userid, username) VALUES (?, ?, ?, ?)", columns);
    }

    public static RecordSet queryEmailRcvPersons() {
        // Returns all To recipients, in whatever order the query yields them.
        return databaseManager.query("select * from email_rcvperson", null);
    }

    public static RecordSet queryFilePathByType(int fileType) {
        // Returns every file stored under this type, whatever object it belongs to.
        return databaseManager.query("select * from file_path where filetype = ?", new String[]{String.valueOf(fileType)});
    }

    public static RecordSet queryEmailRcvPersonByUserid(String userId) {
        // Returns the rows whose userid matches, and is used as the duplicate check for To
        // recipients.
        return databaseManager.query("select * from email_rcvperson where userid = ?", new String[]{userId});
    }

    public static void insertEmailCpyPersons(RecordSet records) {
        // Takes rows already shaped with these six keys and inserts them without any duplicate
        // check.
        String[] columns = {"deptId", "deptName", "userid", "username", "account", "email"};
        String sql = "INSERT INTO email_cpyperson (deptId, deptName, userid, username, account, email) VALUES (?, ?, ?, ?, ?, ?)";
        databaseManager.executeBatch(records, sql, columns);
    }

    /**
     * Stores a path with its type but no objectid. Audio is accepted only when the name has the
     * first marker substring. The accepted document and image suffixes are the same set as in
     * saveFileRecord.
     */
    public static void saveFilePathOnly(String path, int fileType) {
        if (!path.equals("")) {
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            String suffix = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")).toLowerCase() : "";
            if (suffix.equals(".aac") || suffix.equals(".mp3")) {
                if (!fileName.contains("\u5f55\u97f3")) {
                    return;
                }
            } else if (!(suffix.equals(".png") || suffix.equals(".jpg") || suffix.equals(".jpeg") || suffix.equals(".bmp") || suffix.equals(".pdf") || suffix.equals(".ppt") || suffix.equals(".pptx") || suffix.equals(".doc") || suffix.equals(".rar") || suffix.equals(".zip") || suffix.equals(".docx") || suffix.equals(".xls") || suffix.equals(".txt") || suffix.equals(".xlsx") || suffix.equals(".html") || suffix.equals(".mp4"))) {
                Toast.makeText(DefaultApplication.context, "\u6682\u4e0d\u652f\u6301(" + suffix + ")\u540e\u7f00\u7684\u6587\u4ef6,\u8bf7\u9009\u62e9\u5176\u4ed6\u6587\u4ef6", Toast.LENGTH_SHORT).show();
                return;
            }
            // Uses the same path and type duplicate check as saveFileRecord, so the result is one
            // row per path and type.
            if (countFilePath(path, fileType) <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("filepath", path);
                contentValues.put("filetype", Integer.valueOf(fileType));
                databaseManager.insert("file_path", null, contentValues);
            }
        }
    }

    public static void deleteFilePath(String path, String objectId) {
        if (countFilePathByPath(path) >= 0) {
            // Removes only the row for this path under this object, and rows for the same path
            // under other objects stay.
            databaseManager.delete("file_path", "filepath = ? and objectid = ?", new String[]{path, objectId});
        }
    }

    public static void deleteDownloadInfo(String downName, String savePath, String downPath) {
        // All three values must match, which is the same triple that saveDownloadInfo uses to spot
        // a repeat.
        databaseManager.delete("qc_download_info", "down_name = ? and save_path = ? and down_path = ?", new String[]{downName, savePath, downPath});
    }

    public static void saveAddressBookNear(String userId, String deptName, String username, String station, String photo, String tel) {
        // The duplicate check is on userid and deptname. For an entry that is already stored,
        // save_time keeps its first value and later calls do not refresh it.
        if (countNearAddressBook(userId, deptName) <= 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("userid", userId);
            contentValues.put("deptname", deptName);
            contentValues.put("username", username);
            contentValues.put("station", station);
            contentValues.put("photo", photo);
            contentValues.put("tel", tel);
            contentValues.put("save_time", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
            databaseManager.insert("address_book_neardata", null, contentValues);
        }
    }

    public static int countFilePath(String path, int fileType) {
        // This is the path and type duplicate check shared by the three file-save methods.
        return databaseManager.query("select * from file_path where filepath = ? and filetype = ?", new String[]{path, String.valueOf(fileType)}).getCount();
    }

    public static RecordSet queryDistinctEmailRcvDeptNames() {
        // Yields one row per department among the To recipients, for grouping them on screen.
        return databaseManager.query("select distinct deptName from email_rcvperson", null);
    }

    public static RecordSet queryEmailCpyPersonByUsername(String username) {
        return databaseManager.query("select * from email_cpyperson where username = ?", new String[]{username});
    }

    public static RecordSet queryDownloadInfo(String downName, String savePath, String downPath) {
        // All three values must match. A count of zero lets saveDownloadInfo insert the row.
        return databaseManager.query("select * from qc_download_info where down_name = ? and save_path = ? and down_path = ?", new String[]{downName, savePath, downPath});
    }

    public static void insertZhihuiPersons(RecordSet records) {
        // Writes the rows as given, with none of the duplicate checks that
        // saveZhihuiPersonsFromJson does.
        String[] columns = {"deptId", "deptName", "userid", "username"};
        String sql = "INSERT INTO zhihui_person (deptId, deptName, userid, username) VALUES (?, ?, ?, ?)";
        databaseManager.executeBatch(records, sql, columns);
    }

    public static void deleteFilePathByObject(String path, String objectId) {
        // saveFileRecord uses this to clear an audio row before writing it again.
        databaseManager.delete("file_path", "filepath = ? and objectid = ?", new String[]{path, objectId});
    }

    public static int countFilePathByObject(String path, String objectId) {
        // Counts rows for this path under this object, whatever their type.
        return databaseManager.query("select * from file_path where filepath = ? and objectid = ?", new String[]{path, objectId}).getCount();
    }

    public static int countSendReport(String title, String status, String resume) {
        // All three fields must match, so a report whose status has changed counts as new.
        return databaseManager.query("select * from send_report where title = ? and status = ? and resume = ?", new String[]{title, status, resume}).getCount();
    }

    public static void clearEmailCpyPerson() {
        databaseManager.delete("email_cpyperson", (String) null, (String[]) null);
    }

    public static void deleteEmailCpyPerson(String key) {
        // Uses the same three-column match as deleteEmailRcvPerson, so one key can remove several
        // Cc rows.
        databaseManager.delete("email_cpyperson", "userid = ? or username = ? or email = ?", new String[]{key, key, key});
    }

    public static RecordSet queryEmailCpyPersons() {
        return databaseManager.query("select * from email_cpyperson", null);
    }

    public static void deleteTicketFilePath(String path) {
        // Removes rows whose path matches exactly.
        databaseManager.delete("tickets_filepath", "filepath = ?", new String[]{path});
    }

    public static void saveUserLogin(String phone, String password) {
        // A known phone gets its password and date updated in place, and a new phone gets a fresh
        // row. This way each phone keeps one row, as long as no other method inserts into this
        // table.
        if (countUserByPhone(phone) > 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("userpwd", password);
            // Only the day is stored, as year-month-day, so several logins on the same day leave
            // the same value.
            contentValues.put("Login_Time", DateUtils.formatNow("yyyy-MM-dd"));
            databaseManager.update("user_login", contentValues, "userphone = ?", new String[]{phone});
            return;
        }
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("userphone", phone);
        contentValues2.put("userpwd", password);
        contentValues2.put("Login_Time", DateUtils.formatNow("yyyy-MM-dd"));
        databaseManager.insert("user_login", null, contentValues2);
    }

    public static RecordSet queryDistinctEmailCpyDeptNames() {
        return databaseManager.query("select distinct deptName from email_cpyperson", null);
    }

    public static void saveTicketFilePath(String path) {
        // A path is added only if it is not already stored, so each path has at most one row.
        if (queryTicketFilePath(path).getCount() <= 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("filepath", path);
            databaseManager.insert("tickets_filepath", null, contentValues);
        }
    }

    public static RecordSet queryTicketFilePath(String path) {
        return databaseManager.query("select * from tickets_filepath where filepath = ?", new String[]{path});
    }

    public static void clearReimbursePerson() {
        databaseManager.delete("reimburse_person", (String) null, (String[]) null);
    }

    public static RecordSet queryReimbursePersons() {
        return databaseManager.query("select * from reimburse_person", null);
    }

    public static RecordSet queryDownloadInfoByName(String downName) {
        // Matches on the name alone, so downloads with the same name but different paths are all
        // returned.
        return databaseManager.query("select * from qc_download_info where down_name = ?", new String[]{downName});
    }

    public static RecordSet queryDownloadInfoByNotificationId(String notificationId) {
        // Looks up the downloads tied to one notification through the id stored by
        // saveDownloadInfo.
        return databaseManager.query("select * from qc_download_info where notification_id = ?", new String[]{notificationId});
    }

    public static void clearTicketFilePath() {
        databaseManager.delete("tickets_filepath", (String) null, (String[]) null);
    }

    public static RecordSet queryTicketFilePaths() {
        return databaseManager.query("select * from tickets_filepath", null);
    }

    public static void saveMainActivityOpenType(String openType) {
        // Clearing the table before the insert keeps it at a single row, and the last call wins.
        databaseManager.delete("mainactivity_opentype", (String) null, (String[]) null);
        ContentValues contentValues = new ContentValues();
        contentValues.put("opentype", openType);
        databaseManager.insert("mainactivity_opentype", null, contentValues);
    }

    public static RecordSet querySmartConditionsByType(String scType) {
        // Takes the type as text, while saveSmartCondition binds its int with String.valueOf. So
        // "2" here finds the rows saved with type 2.
        return databaseManager.query("select * from sc_condition where sctype = ?", new String[]{scType});
    }

    public static void clearJpushInfo() {
        databaseManager.delete("JpushInfo", (String) null, (String[]) null);
    }

    public static RecordSet queryBadgeInfo() {
        // Returns all rows of badgeInfo, which incrementBadgeId keeps at one row after its first
        // call.
        return databaseManager.query("select * from badgeInfo", null);
    }

    public static void deleteScConditionByType(String scType) {
        // Removes every condition of one type, given as text in the same form that
        // saveSmartCondition stores.
        databaseManager.delete("sc_condition", "sctype = ?", new String[]{scType});
    }

    public static RecordSet queryTempDeptPersonsByDeptId(String deptId) {
        // Returns every row of temp_dept_person whose deptId matches the one given.
        return databaseManager.query("select * from temp_dept_person where deptId = ?", new String[]{deptId});
    }

    public static void clearBadgeInfo() {
        // After this, the next incrementBadgeId call starts over at 1.
        databaseManager.delete("badgeInfo", (String) null, (String[]) null);
    }

    public static RecordSet queryTempDeptPersonsForDept(String deptId) {
        // Runs the same query as queryTempDeptPersonsByDeptId.
        return databaseManager.query("select * from temp_dept_person where deptId = ?", new String[]{deptId});
    }

    public static void incrementBadgeId() {
        // Reads first and then writes back. When the table is empty it inserts badgeid 1.
        // Otherwise it takes badgeid from row 0, adds one and updates every row with the result.
        // For example, a stored 4 becomes 5.
        RecordSet badgeInfo = queryBadgeInfo();
        int count = badgeInfo.getCount();
        ContentValues contentValues = new ContentValues();
        if (count <= 0) {
            contentValues.put("badgeid", Integer.valueOf(1));
            databaseManager.insert("badgeInfo", null, contentValues);
            return;
        }
        contentValues.put("badgeid", Integer.valueOf(badgeInfo.getInt(0, "badgeid") + 1));
        databaseManager.update("badgeInfo", contentValues, null, null);
    }

    public static RecordSet queryZhihuiPersonsByDeptId(String deptId) {
        // Returns the zhihui_person rows of one department by its id.
        return databaseManager.query("select * from zhihui_person where deptId = ?", new String[]{deptId});
    }

    public static void clearDownloadInfo() {
        // Removes all download records, so saveDownloadInfo will add again any file it sees later.
        databaseManager.delete("qc_download_info", (String) null, (String[]) null);
    }

    public static RecordSet queryDownloadInfos() {
        // Returns every download row written by saveDownloadInfo.
        return databaseManager.query("select * from qc_download_info", null);
    }

    public static void deleteZhihuiPersonsByDeptName(String deptName) {
        // Matches by name, not id, so every department row sharing that name is removed.
        databaseManager.delete("zhihui_person", "deptName = ?", new String[]{deptName});
    }

    public static RecordSet queryAddressBookNear() {
        // Returns every entry saved by saveAddressBookNear, with its save_time.
        return databaseManager.query("select * from address_book_neardata", null);
    }

    public static void deleteZhihuiPersonByUserid(String userId) {
        // Removes the person from every department row that lists them.
        databaseManager.delete("zhihui_person", "userid = ?", new String[]{userId});
    }

    public static RecordSet queryInfoSettings() {
        // Returns the settings row or rows that saveInfoSetting writes.
        return databaseManager.query("select * from info_set", null);
    }

    public static void deleteZhihuiPersonsByDept(String deptName) {
        // Runs the same delete as deleteZhihuiPersonsByDeptName.
        databaseManager.delete("zhihui_person", "deptName = ?", new String[]{deptName});
    }

    public static int countInfoSettings() {
        // A count of zero makes saveInfoSetting insert rather than update.
        return databaseManager.query("select * from info_set", null).getCount();
    }

    public static int countZhihuiPersonByUserid(String userId) {
        // This is the duplicate check for saveZhihuiPerson and saveZhihuiPersonsFromJson, and it
        // matches userid across all departments.
        return databaseManager.query("select * from zhihui_person where userid = ?", new String[]{userId}).getCount();
    }

    public static int countRunStandard(String stdId) {
        // This is the duplicate check used by saveRunStandard.
        return databaseManager.query("select * from run_standard where stdid = ?", new String[]{stdId}).getCount();
    }

    public static RecordSet querySmartConditions() {
        // Returns every condition, of all types.
        return databaseManager.query("select * from sc_condition", null);
    }

    public static int countReceivePerson(String userId) {
        // This is the duplicate check used by saveReceivePerson.
        return databaseManager.query("select * from receive_person where userid = ?", new String[]{userId}).getCount();
    }

    public static void clearSmartConditions() {
        // Removes every condition, of all types.
        databaseManager.delete("sc_condition", (String) null, (String[]) null);
    }

    public static void clearSendReports() {
        // Removes every report, whatever its title.
        databaseManager.delete("send_report", (String) null, (String[]) null);
    }

    public static void deleteFilePathIfExists(String path) {
        if (countFilePathByPath(path) >= 0) {
            // Removes every row for the path, whatever its type or object.
            databaseManager.delete("file_path", "filepath = ?", new String[]{path});
        }
    }

    public static int countFilePathByPath(String path) {
        // Counts rows for the path across all types and objects.
        return databaseManager.query("select * from file_path where filepath = ?", new String[]{path}).getCount();
    }

    public static RecordSet querySendReports() {
        // Returns every report that saveSendReport added.
        return databaseManager.query("select * from send_report", null);
    }

    public static RecordSet queryAllTempDeptPersons() {
        // Returns every row of temp_dept_person, and queryAllTempDeptPersonsJson builds its array
        // from it.
        return databaseManager.query("select * from temp_dept_person", null);
    }

    public static RecordSet queryUserLoginByPhone(String phone) {
        // Returns the saved row for this phone, if there is one.
        return databaseManager.query("select * from user_login where userphone = ?", new String[]{phone});
    }

    public static RecordSet queryZhihuiPersons() {
        // Returns every row of zhihui_person, across all departments.
        return databaseManager.query("select * from zhihui_person", null);
    }

    public static void deleteUserLogin(String phone) {
        // Removes the saved login for this phone, so the next saveUserLogin for it inserts again.
        databaseManager.delete("user_login", "userphone = ?", new String[]{phone});
    }

    /**
     * The tab shown in the main screen ("0" to "4"), where the receivers that reload a tab read
     * it (preference "maintbchangedinfo", key "tabId").
     */
    public static void setCurrentTabId(String tabId) {
        // Writes through DefaultApplication's string store, not the database, so this value is not
        // affected by any clear method here.
        DefaultApplication.saveString("maintbchangedinfo", "tabId", tabId);
    }

    public static RecordSet queryEmailCpyPersonsForDept(String deptId) {
        // Returns the Cc rows of one department by its id.
        return databaseManager.query("select * from email_cpyperson where deptId = ?", new String[]{deptId});
    }

    /** Every person of temp_dept_person as [{"userId", "userName"}]. */
    public static JSONArray queryAllTempDeptPersonsJson() {
        return toUserJson(queryAllTempDeptPersons());
    }

    /** The temp_dept_person rows of one department (its people, as the pickers loaded them) as [{"userId", "userName"}]. */
    public static JSONArray queryTempDeptPersonsForDeptJson(String deptId) {
        return toUserJson(queryTempDeptPersonsForDept(deptId));
    }

    /**
     * Adds the users of the departments ([{deptId, deptName, user: [{userId, userName, account}]}])
     * who are neither To nor Cc recipients yet to email_cpyperson, as a department's tick does.
     */
    public static void saveEmailCpyPersonsFromJson(JSONArray depts) {
        // Reads each user's "userId" and "userName". The account comes from optString, so a
        // missing account is stored as an empty string instead of throwing.
        RecordSet recordSet = new RecordSet();
        for (int i = 0; i < depts.length(); i++) {
            try {
                JSONObject dept = depts.getJSONObject(i);
                JSONArray users = dept.getJSONArray("user");
                // A user without "userId" or "userName" throws a JSONException. This ends only the
                // current department, and users already collected from it are kept.
                for (int j = 0; j < users.length(); j++) {
                    JSONObject user = users.getJSONObject(j);
                    String userId = user.getString("userId");
                    // There are two queries per user, one for the Cc table and one for the To
                    // table. Either match skips the user.
                    if (databaseManager.query("select * from email_cpyperson where userid = ?", new String[]{userId}).getCount() <= 0
                            && queryEmailRcvPersonByUserid(userId).getCount() <= 0) {
                        // The next row index is read from the RecordSet's own count instead of a
                        // separate counter.
                        int row = recordSet.getCount();
                        recordSet.put(row, "deptId", dept.getString("deptId"));
                        recordSet.put(row, "deptName", dept.getString("deptName"));
                        recordSet.put(row, "userid", userId);
                        recordSet.put(row, "username", user.getString("userName"));
                        recordSet.put(row, "account", user.optString("account"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A single batch writes all the collected rows, and it runs even when none were collected.
        insertEmailCpyPersons(recordSet);
    }

    /**
     * Renames the userid and username columns to the userId and userName keys. An empty RecordSet
     * gives an empty array.
     */
    private static JSONArray toUserJson(RecordSet persons) {
        JSONArray users = new JSONArray();
        for (int i = 0; i < persons.getCount(); i++) {
            JSONObject user = new JSONObject();
            try {
                // If a put fails, the error is printed and the object is still appended below,
                // possibly missing that key.
                user.put("userId", persons.getString(i, "userid"));
                user.put("userName", persons.getString(i, "username"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            users.put(user);
        }
        return users;
    }

    /**
     * Keeps a person that a form carries along (a draft's executors, notify scope and key-control
     * people), under its kind, e.g. "携带".
     */
    public static void InsertPerson(String id, String userId, String goUserId, String type, String name, String dept, String paddr, String state, String zhiwName, String bzPersonCode, String bzPosition, String bzStandName, String bzPid, String isLock) {
        // There is no duplicate check, so each call adds a new row, even for an id that is already
        // stored. ClearAttachPersonType is the way to remove rows, one kind at a time.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("userid", userId);
        contentValues.put("gouserid", goUserId);
        contentValues.put("type", type);
        contentValues.put("name", name);
        contentValues.put("dept", dept);
        contentValues.put("paddr", paddr);
        contentValues.put("state", state);
        contentValues.put("zhiwname", zhiwName);
        contentValues.put("bzpersoncode", bzPersonCode);
        contentValues.put("bzposition", bzPosition);
        contentValues.put("bzstandname", bzStandName);
        contentValues.put("bzpid", bzPid);
        contentValues.put("islock", isLock);
        databaseManager.insert("attach_person", null, contentValues);
    }

    /** Drops the kept persons of one kind, e.g. "关注". */
    public static void ClearAttachPersonType(String type) {
        // Rows of other kinds stay in place.
        databaseManager.delete("attach_person", "type = ?", new String[]{type});
    }
}
