package com.cydenix.ui;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads a draft's file list: a JSON array of objects with "filePath" (or of plain path strings).
 */
class QCResFileUtils {

	/** The files of the list; text that is no JSON array gives none. */
	static ArrayList<FileBean> parseJsonToList(String json) {
		ArrayList<FileBean> files = new ArrayList<FileBean>();
		JSONArray array;
		try {
			array = new JSONArray(json);
		} catch (JSONException | NullPointerException e) {
			return files;
		}
		for (int i = 0; i < array.length(); i++) {
			Object item = array.opt(i);
			String path = item instanceof org.json.JSONObject ? ((org.json.JSONObject) item).optString("filePath")
					: String.valueOf(item);
			files.add(new FileBean(path));
		}
		return files;
	}
}
