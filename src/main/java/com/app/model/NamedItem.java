/*
 * Turns org.json objects carrying an optional "id" and "name" into NamedItem values. parseItemList
 * runs parseItem over every array element in order.
 */
package com.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NamedItem {
	private String id;
	private String name;

	public static NamedItem parseItem(JSONObject jobj) {
		NamedItem ni = new NamedItem();
		try {
			// A missing key leaves the field null rather than failing.
			if (jobj.has("name")) {
				ni.name = jobj.getString("name");
			}
			if (jobj.has("id")) {
				ni.id = jobj.getString("id");
			}
		} catch (JSONException e) {
			// On a JSONException the whole item is discarded and null is returned.
			ni = null;
			e.printStackTrace();
		}
		return ni;
	}

	public static List<NamedItem> parseItemList(JSONArray jary) {
		List<NamedItem> list = new ArrayList<NamedItem>();
		try {
			for (int i = 0; i < jary.length(); i++) {
				// A null from parseItem is added as a null entry, while a non-object element
				// throws and makes the whole method return null instead of a partial list.
				list.add(parseItem(jary.getJSONObject(i)));
			}
		} catch (JSONException e) {
			list = null;
			e.printStackTrace();
		}
		return list;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}
}
