package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class DeptListErrorListener4 implements Response.ErrorListener {
	final ProcessChooseDept deptActivity;

	DeptListErrorListener4(ProcessChooseDept activity) {
		this.deptActivity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		deptActivity.dismissProgress();
		deptActivity.showEmpty(deptActivity.getResources().getString(
				R.string.loading_failed));
	}

}
