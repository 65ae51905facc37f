/*
 * On a failed report request, dismisses the progress indicator and shows a generic load-failure
 * toast, leaving all report fields as they were.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WorkReportErrorListener implements Response.ErrorListener {
	final WorkReport report;

	WorkReportErrorListener(WorkReport report) {
		this.report = report;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		report.dismissProgress();
		report.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
	}
}
