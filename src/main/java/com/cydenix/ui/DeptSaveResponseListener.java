/*
 * Handles the department save reply: it shows the server message in a toast, then on success
 * clears appendPath and reloads the department.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DeptSaveResponseListener implements Response.Listener<JSONObject> {

	final DeptDetailActivity activity;

	DeptSaveResponseListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	public void handleSaveResponse(final JSONObject response) {
		this.activity.dismissProgress();
		try {
			// The toast comes before the success check, so a rejected save still shows the
			// server's reason, and a missing key skips the reload and is only logged.
			this.activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			if ("true".equals(response.getString("success"))) {
				this.activity.appendPath = false;
				this.activity.loadDept();
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(final JSONObject arg0) {
		handleSaveResponse(arg0);
	}
}
