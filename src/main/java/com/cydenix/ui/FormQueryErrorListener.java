/*
 * Ends the loading state when the form query fails.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 查询表单数据失败接口监听器
 */
class FormQueryErrorListener implements Response.ErrorListener {
	final LeaveRequest leaveRequest;

	FormQueryErrorListener(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	@Override
	// 查询控件数据失败
	public void onErrorResponse(VolleyError error) {
		leaveRequest.dismissProgress();
		// errorType 0 marks a request failure; FormQueryListener sets 1 for a bad form definition.
		leaveRequest.errorType = 0;
		leaveRequest.showNoDataMessage("加载失败，请点击重新加载");
	}
}
