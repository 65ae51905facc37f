/*
 * Receives a Volley JSON reply. When its "success" field is the string "true", it copies the first
 * data entry's "content" into both originalContent and the content editor.
 */
package com.cydenix.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContentResponseListener implements Response.Listener {
    final SendSuggest outer;
    ContentResponseListener(SendSuggest o) { this.outer = o; }

    public void applyContent(JSONObject response) {
		try {
			String success = response.getString("success");
			if(success.equals("true")){
				JSONArray jsonArray = response.getJSONArray("data");
				// An empty data array leaves the editor and originalContent untouched, and only
				// the first entry is ever read.
				if (jsonArray.length() > 0) {
					JSONObject obj = jsonArray.getJSONObject(0);
					outer.originalContent = obj.getString("content");
					outer.contentEdit.setText(outer.originalContent);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    @Override
    public void onResponse(Object obj) {
        applyContent((JSONObject)obj);
    }
}
