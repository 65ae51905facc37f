/*
 * Fills the modify-department dialog from the order query. On success it stores the first data
 * row's odr value as deptOrder and writes the current name and that order into the two edit
 * fields.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DeptOdrResponseListener implements Response.Listener<JSONObject> {

	final DeptDetailActivity activity;

	DeptOdrResponseListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	public void handleOdrResponse(final JSONObject response) {
		this.activity.dismissProgress();
		try {
			if ("true".equals(response.getString("success"))) {
				// Only index 0 is read, and an empty data array throws JSONException and reaches
				// the catch.
				final JSONObject obj = response.getJSONArray("data").getJSONObject(0);
				this.activity.deptOrder = obj.getString("odr");
				this.activity.modifyDeptNameEdit.setText(this.activity.currentDept.getDeptName());
				this.activity.modifyDeptOrderEdit.setText(this.activity.deptOrder);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
			this.activity.showToast("数据出错，请联系管理员", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(final JSONObject arg0) {
		handleOdrResponse(arg0);
	}
}
