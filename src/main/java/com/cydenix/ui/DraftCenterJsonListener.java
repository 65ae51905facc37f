/*
 * Volley success listener for a Draft_Center; onResponse passes each JSON response to
 * onJsonResponse.
 */
package com.cydenix.ui;

import com.android.volley.Response;

import org.json.JSONObject;

class DraftCenterJsonListener implements Response.Listener<JSONObject >{
	
	final Draft_Center owner;
	
	DraftCenterJsonListener(final Draft_Center master){
		this.owner = master;
	}

	public void onJsonResponse(JSONObject response){
		
	}
	
	@Override
	public void onResponse(final JSONObject response) {
		onJsonResponse(response);
	}
}
