package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 加载失败
 */
class ReportStateErrorListener implements Response.ErrorListener {

	final Report_State reportState;
	
	ReportStateErrorListener(Report_State reportState) {
		this.reportState = reportState;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Only hides progress and shows a toast. The list and the current page stay as they were.
		reportState.dismissProgress();
		
		reportState.showToast("查询任务进度失败，请重试!",
				Toast.LENGTH_SHORT);
	}
}
