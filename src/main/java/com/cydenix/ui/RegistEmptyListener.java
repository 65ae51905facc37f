/*
 * Volley response listener used by Regist whose handleResponse is empty, so any reply routed here
 * is received and dropped.
 */
package com.cydenix.ui;

import com.android.volley.Response;

import org.json.JSONObject;

class RegistEmptyListener implements Response.Listener<JSONObject> {
    final Regist activity;

    RegistEmptyListener(Regist activity) {
        this.activity = activity;
    }
    public void handleResponse(JSONObject response) {
    	
    }

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
}
