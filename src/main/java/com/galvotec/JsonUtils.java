package com.galvotec;

import android.widget.Toast;

import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for the JSON lists the screens keep. The list helpers return a new array and leave the
 * one given unchanged, except setField and updateJsonArray, which change the items in place.
 */
public class JsonUtils {

	/** The items of first followed by those of second, for a page loaded after the others; null counts as empty. */
	public static JSONArray mergeArrays(JSONArray first, JSONArray second) {
		JSONArray merged = new JSONArray();
		for (int i = 0; first != null && i < first.length(); i++)
			merged.put(first.opt(i));
		for (int i = 0; second != null && i < second.length(); i++)
			merged.put(second.opt(i));
		return merged;
	}

	/** The array without the item at index. */
	public static JSONArray removeAt(JSONArray array, int index) {
		JSONArray rest = new JSONArray();
		for (int i = 0; array != null && i < array.length(); i++) {
			if (i != index)
				rest.put(array.opt(i));
		}
		return rest;
	}

	/** The array without the objects whose key holds the value. */
	public static JSONArray removeMatching(JSONArray array, String key, String value) {
		JSONArray rest = new JSONArray();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item == null || !item.has(key) || !item.optString(key).equals(value))
				rest.put(array.opt(i));
		}
		return rest;
	}

	/** Sets key to value in the object at index. */
	public static JSONArray setField(JSONArray array, String key, String value, int index) {
		JSONObject item = array.optJSONObject(index);
		if (item != null) {
			try {
				item.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return array;
	}

	/** Sets setKey to setValue in every object whose matchKey holds matchValue. */
	public static JSONArray updateJsonArray(JSONArray array, String matchKey, String matchValue, String setKey, String setValue) {
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null && item.optString(matchKey).equals(matchValue))
				setField(array, setKey, setValue, i);
		}
		return array;
	}

	/** The array with item as its index-th entry, counted from 1 as the rows are: replacing the one there, or appended at the end. */
	public static JSONArray replaceAt(JSONArray array, JSONObject item, int index) {
		JSONArray result = new JSONArray();
		for (int i = 0; array != null && i < array.length(); i++)
			result.put(i == index - 1 ? item : array.opt(i));
		if (index > result.length())
			result.put(item);
		return result;
	}

	/** The text as an array; an empty array when it is no JSON array. */
	public static JSONArray parseArray(String text) {
		try {
			return new JSONArray(text);
		} catch (JSONException | NullPointerException e) {
			return new JSONArray();
		}
	}

	public static boolean hasValue(JSONArray array, String key, String value) {
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null && item.has(key) && item.optString(key).equals(value))
				return true;
		}
		return false;
	}

	/** The value as text; "" when the key is missing or null. */
	public static String getString(JSONObject json, String key) {
		return json.isNull(key) ? "" : json.optString(key);
	}

	/** Whether the text is a JSON object. */
	public static boolean isJson(String text) {
		return toJsonObject(text) != null;
	}

	/** The text as an object; null when it is none. */
	public static JSONObject toJsonObject(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException | NullPointerException e) {
			return null;
		}
	}

	/** Tells the user that a request to the server failed. */
	public static void handleRequestError() {
		Toast.makeText(DefaultApplication.context, "处理失败，请稍后再试!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Groups messages by the day of their "date" ("yyyy-MM-dd..."), newest day first, as
	 * {"date": day, "detail": [messages of that day]}; messages keep their order within a day.
	 */
	public static JSONArray sortArray(JSONArray messages) {
		Map<String, JSONArray> days = new LinkedHashMap<String, JSONArray>();
		for (int i = 0; messages != null && i < messages.length(); i++) {
			JSONObject message = messages.optJSONObject(i);
			if (message == null)
				continue;
			String date = message.optString("date");
			String day = date.length() > 10 ? date.substring(0, 10) : date;
			if (!days.containsKey(day))
				days.put(day, new JSONArray());
			days.get(day).put(message);
		}
		List<String> order = new ArrayList<String>(days.keySet());
		java.util.Collections.sort(order, java.util.Collections.reverseOrder());
		JSONArray sections = new JSONArray();
		for (String day : order) {
			JSONObject section = new JSONObject();
			try {
				section.put("date", day);
				section.put("detail", days.get(day));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			sections.put(section);
		}
		return sections;
	}
}
