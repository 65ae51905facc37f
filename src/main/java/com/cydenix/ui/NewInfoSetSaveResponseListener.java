/*
 * Checks the reply to a setting save. It calls setToggle with the stored position and checked
 * value when success is not "true" or the reply cannot be read; a successful reply changes
 * nothing.
 */
package com.cydenix.ui;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class NewInfoSetSaveResponseListener implements Response.Listener<JSONObject> {
	final NewInfoSet owner;
	private int position;
	private boolean checked;
	public NewInfoSetSaveResponseListener(NewInfoSet owner,int pos,
			                              boolean bcheck) {
		this.owner = owner;
		this.position = pos;
		this.checked = bcheck;
	}
	public void onResponse(JSONObject response) {
		try {
			JSONObject json = response;
			if (!json.getString("success").equals("true"))  {
				owner.setToggle(position, checked);
			}
		} catch (JSONException e) {
			// A missing success key counts as a failure, so the toggle is restored here as well.
			owner.setToggle(position, checked);
			e.printStackTrace();
		}
	}
}
