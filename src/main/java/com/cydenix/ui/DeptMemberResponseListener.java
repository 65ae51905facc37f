package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DeptMemberResponseListener implements Response.Listener<JSONObject> {

	final DeptDetailActivity activity;

	DeptMemberResponseListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	/**
	 * On success, leaves through goBack. On failure only the server message shows. A malformed
	 * reply is only logged.
	 */
	public void handleDeleteResponse(final JSONObject response) {
		this.activity.dismissProgress();
		try {
			this.activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			if ("true".equals(response.getString("success"))) {
				this.activity.goBack();
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(final JSONObject arg0) {
		handleDeleteResponse(arg0);
	}
}
