/*
 * Handles the Volley reply to a draft delete for Draft_Center. It hides progress, and when
 * "success" is "true" it toasts and sets sendState to "sendOK". It reloads the draft list on every
 * path, including a reply with no "success" field.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DraftCenterDeleteListener implements Response.Listener<JSONObject>{
	
	final Draft_Center owner;
	
	DraftCenterDeleteListener(final Draft_Center master){
		this.owner = master;
	}
	
	public void onDeleteResponse(JSONObject response) {
		this.owner.dismissProgress();
		try {
			boolean k = response.getString("success").equals("true");
			if (k) {
				owner.showToast("删除成功", Toast.LENGTH_SHORT);
				owner.sendState = "sendOK";
				owner.loadDrafts();
			}else{
				owner.loadDrafts();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.loadDrafts();
		}
	}
	
	@Override
	public void onResponse(JSONObject response) {
		onDeleteResponse(response);
	}
}
