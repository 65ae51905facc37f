package com.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One JSON object read by key. Text that is no JSON object reads as an empty object, so every key
 * then gives "".
 */
public class FastJsonUtils {

	private final JSONObject json;

	public FastJsonUtils(String text) {
		this(parse(text));
	}

	private FastJsonUtils(JSONObject json) {
		this.json = json;
	}

	/** The value as text: "" when the key is missing, "null" when it holds null. */
	public String getString(String key) {
		return json.optString(key);
	}

	/** The object under key, also when it is given as text. */
	public FastJsonUtils getMap(String key) {
		JSONObject value = json.optJSONObject(key);
		return value != null ? new FastJsonUtils(value) : new FastJsonUtils(json.optString(key));
	}

	/** The objects of the array under key, also when it is given as text. */
	public ArrayList<FastJsonUtils> getList(String key) {
		JSONArray array = json.optJSONArray(key);
		if (array == null) {
			try {
				array = new JSONArray(json.optString(key));
			} catch (JSONException e) {
				array = new JSONArray();
			}
		}
		ArrayList<FastJsonUtils> list = new ArrayList<FastJsonUtils>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			list.add(new FastJsonUtils(item != null ? item : new JSONObject()));
		}
		return list;
	}

	private static JSONObject parse(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException | NullPointerException e) {
			return new JSONObject();
		}
	}
}
