/*
 * Handles the reply to saving a department order. It shows the server message first, and on
 * success reloads the department. JSON without message or success is only logged.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DeptOrderResponseListener implements Response.Listener<JSONObject> {

	final DeptDetailActivity activity;

	DeptOrderResponseListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	public void handleOrderSaveResponse(final JSONObject response) {
		this.activity.dismissProgress();
		try {
			this.activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			if ("true".equals(response.getString("success"))) {
				// appendPath is reset before loadDept, as the other save paths here do, so the
				// reload of the same department runs with it false.
				this.activity.appendPath = false;
				this.activity.loadDept();
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(final JSONObject arg0) {
		handleOrderSaveResponse(arg0);
	}
}
