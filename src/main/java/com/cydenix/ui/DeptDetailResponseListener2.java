/*
 * Handles the department detail reply. On success the activity parses the JSON into its current
 * department and redraws. A false success shows the server message. JSON that can't be parsed
 * rolls navigation back to the previous department on the stack.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.bean.DeptInfo;

import org.json.JSONException;
import org.json.JSONObject;

class DeptDetailResponseListener2 implements Response.Listener<JSONObject> {

	final DeptDetailActivity activity;

	DeptDetailResponseListener2(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	public void handleDetailResponse(final JSONObject response) {
		this.activity.dismissProgress();
		// Logs the whole reply at error level under the activity tag before any parsing.
		Log.e(DeptDetailActivity.TAG, response.toString());
		try {
			if (response.getString("success").equals("true")) {
				this.activity.parseDeptDetail(response);
				this.activity.refreshUi();
			} else {
				this.activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (final JSONException e) {
			// go back to the previous department when the response can't be parsed
			if ((this.activity.deptStack != null) && !this.activity.deptStack.isEmpty()) {
				// Restoring deptId together with currentDept keeps the two in step, since
				// DeptListItemClickListener set them together when it pushed.
				this.activity.currentDept = (DeptInfo) this.activity.deptStack.pop();
				this.activity.deptId = this.activity.currentDept.getDeptId();
			}
			e.printStackTrace();
			this.activity.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onResponse(final JSONObject arg0) {
		handleDetailResponse(arg0);
	}
}
