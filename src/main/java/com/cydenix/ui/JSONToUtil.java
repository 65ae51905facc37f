package com.cydenix.ui;

import com.json.FastJsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a JSON array given as text into a FastJsonUtils whose "list" holds its objects.
 */
class JSONToUtil {

	/** Text that is no JSON array gives an empty list. */
	static FastJsonUtils splitMulti(String json) {
		JSONArray array;
		try {
			array = new JSONArray(json);
		} catch (JSONException | NullPointerException e) {
			array = new JSONArray();
		}
		try {
			return new FastJsonUtils(new JSONObject().put("list", array).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
