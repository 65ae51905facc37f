/*
 * Stores and reads the departments, people and files picked for a process in the Process_dept,
 * Process_person and Process_files tables, scoping each row by a viewindex so lists under
 * different indexes stay apart. The save methods for departments and people take a mode flag. Mode
 * 0 adds a row only when a count query finds none with the same key and viewindex; any other mode
 * deletes that row instead. Files use an extension whitelist and a separate remove call in place
 * of a mode flag.
 */
package com.ralritor.net;

import android.content.ContentValues;
import android.widget.Toast;

import com.db.RecordSet;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

public class ProcessDao extends DaoBase {
	/**
	 * With mode 0 and ("d1", 2), a row is inserted only if countProcessDept("d1", 2) is 0; with
	 * mode 1, every row with deptid d1 and viewindex 2 is deleted. deptname and date are not part
	 * of the key, so a repeat save keeps the first row's name and date.
	 */
	public static void saveProcessDept(String deptid, String deptname, int viewindex, int mode) {
		if (mode == 0) {
			if (countProcessDept(deptid, viewindex) <= 0) {
				ContentValues values = new ContentValues();
				values.put("deptid", deptid);
				values.put("deptname", deptname);
				values.put("viewindex", viewindex);
				values.put("date", DateUtils.formatNow("yyyy-MM-dd"));
				databaseManager.insert("Process_dept", null, values);
			}
		} else {
			databaseManager.delete("Process_dept", "deptid = ? and viewindex = ?", new String[] { deptid, String.valueOf(viewindex) });
		}
	}

	/**
	 * Counts by loading every matching row. viewindex is bound as a decimal string, and SQLite
	 * applies the integer column's affinity to it before comparing.
	 */
	public static int countProcessDept(String deptid, int viewindex) {
		return databaseManager.query("select * from Process_dept where deptid = ? and viewindex = ?", new String[] { deptid, String.valueOf(viewindex) }).getCount();
	}

	/**
	 * No ORDER BY is given, so rows come back in whatever order SQLite yields them.
	 */
	public static RecordSet findProcessDept(int viewindex) {
		return databaseManager.query("select * from Process_dept where viewindex = ?", new String[] { String.valueOf(viewindex) });
	}

	/**
	 * Removes rows for every viewindex, not just one list; the other clear methods behave the same
	 * way.
	 */
	public static void clearProcessDept() {
		databaseManager.delete("Process_dept", null, null);
	}

	/**
	 * Uses the same add-or-delete rule as saveProcessDept, keyed by userid and viewindex; account
	 * is stored but plays no part in the duplicate check.
	 */
	public static void saveProcessPerson(String userid, String username, String account, int viewindex, int mode) {
		if (mode == 0) {
			if (countProcessPerson(userid, viewindex) <= 0) {
				ContentValues values = new ContentValues();
				values.put("userid", userid);
				values.put("username", username);
				values.put("account", account);
				values.put("viewindex", viewindex);
				values.put("date", DateUtils.formatNow("yyyy-MM-dd"));
				databaseManager.insert("Process_person", null, values);
			}
		} else {
			databaseManager.delete("Process_person", "userid = ? and viewindex = ?", new String[] { userid, String.valueOf(viewindex) });
		}
	}

	public static int countProcessPerson(String userid, int viewindex) {
		return databaseManager.query("select * from Process_person where userid = ? and viewindex = ?", new String[] { userid, String.valueOf(viewindex) }).getCount();
	}

	public static RecordSet findProcessPerson(int viewindex) {
		return databaseManager.query("select * from Process_person where viewindex = ?", new String[] { String.valueOf(viewindex) });
	}

	public static void clearProcessPerson() {
		databaseManager.delete("Process_person", null, null);
	}

	public static RecordSet findProcessFiles(int viewindex) {
		return databaseManager.query("select * from Process_files where viewindex = ?", new String[] { String.valueOf(viewindex) });
	}

	public static void clearProcessFiles() {
		databaseManager.delete("Process_files", null, null);
	}

	/**
	 * An empty path does nothing, and filepath must be non-null.
	 */
	public static void saveProcessFile(String filepath, int viewindex) {
		if (!filepath.equals("")) {
			// Takes the text after the last slash, and a path with no slash is used whole. For
			// example, "/sdcard/doc/Plan.V2.DOCX" gives filename "Plan.V2.DOCX", dotIndex 7 and
			// fileEnds ".docx".
			String filename = filepath.substring(filepath.lastIndexOf("/") + 1);
			// 无后缀的文件按不支持处理
			int dotIndex = filename.lastIndexOf(".");
			String fileEnds = dotIndex >= 0 ? filename.substring(dotIndex).toLowerCase() : "";

			// Suffixes are compared after lower-casing, so .JPG passes. Anything else, including
			// an empty suffix, shows a short toast naming the suffix and stores nothing.
			if (fileEnds.equals(".png") || fileEnds.equals(".jpg") || fileEnds.equals(".jpeg") || fileEnds.equals(".bmp") || fileEnds.equals(".pdf")
					|| fileEnds.equals(".ppt") || fileEnds.equals(".pptx") || fileEnds.equals(".doc") || fileEnds.equals(".docx") || fileEnds.equals(".xls")
					|| fileEnds.equals(".xlsx") || fileEnds.equals(".mp4") || fileEnds.equals(".mp3") || fileEnds.equals(".aac")) {
				// Only path and viewindex decide duplicates. The stored filename is an empty
				// string, so readers take the name from filepath.
				if (countProcessFile(filepath, viewindex) <= 0) {
					ContentValues values = new ContentValues();
					values.put("filepath", filepath);
					values.put("filename", "");
					values.put("viewindex", viewindex);
					values.put("date", DateUtils.formatNow("yyyy-MM-dd"));
					databaseManager.insert("Process_files", null, values);
				}
			} else {
				Toast.makeText(DefaultApplication.context, "暂不支持(" + fileEnds + ")后缀的文件,请选择其他文件", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Matching is on the exact path string, so one file reached by two different path spellings
	 * counts as two entries.
	 */
	public static int countProcessFile(String filepath, int viewindex) {
		return databaseManager.query("select * from Process_files where filepath = ? and viewindex = ?", new String[] { filepath, String.valueOf(viewindex) }).getCount();
	}

	/**
	 * Deletes only that path within that viewindex.
	 */
	public static void removeProcessFile(String filepath, int viewindex) {
		databaseManager.delete("Process_files", "filepath = ? and viewindex = ?", new String[] { filepath, String.valueOf(viewindex) });
	}

}
