/*
 * Handles a failed department load: it closes the progress indicator, shows a fixed long toast,
 * steps back to the previous department and logs the error.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.DeptInfo;

class DeptLoadErrorListener2 implements Response.ErrorListener {

	final DeptDetailActivity activity;

	DeptLoadErrorListener2(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		this.activity.dismissProgress();
		this.activity.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_LONG);
		// Popping undoes the push made when drilling into a child, so currentDept and deptId again
		// name the department shown before the drill-down.
		if ((this.activity.deptStack != null) && !this.activity.deptStack.isEmpty()) {
			this.activity.currentDept = (DeptInfo) this.activity.deptStack.pop();
			this.activity.deptId = this.activity.currentDept.getDeptId();
		}
		Log.e(DeptDetailActivity.TAG, error.toString());
	}
}
