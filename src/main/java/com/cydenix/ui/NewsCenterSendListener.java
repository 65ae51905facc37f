/*
 * Volley success callback for a reply sent from the message center. On success it marks the state
 * as sent, drops the current reports and adapter, and calls loadReports to fetch the list again;
 * otherwise it toasts the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class NewsCenterSendListener implements Response.Listener<JSONObject> {

	final News_Center newsCenter;

	NewsCenterSendListener(News_Center newscenter) {
		newsCenter = newscenter;
	}
	public void handleResponse(JSONObject jsonData) {
		try {
			if (jsonData.getString("success").equals("true")) {
				newsCenter.sendState = "sendOK";
				newsCenter.reports = null;
				newsCenter.listView.setAdapter(null);
				newsCenter.listView.setPullLoadEnable(false);
				newsCenter.loadReports();
			} else {
				newsCenter.showToast(jsonData.getString("message"),Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			// JSON errors are only logged here, with no toast.
			e.printStackTrace();
		}
	}
	@Override
	public void onResponse(JSONObject arg0) {
		handleResponse( arg0);
	}
}
