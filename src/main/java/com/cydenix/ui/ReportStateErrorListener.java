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
		// Hides progress and shows a toast. The list stays as it was; a failed later page is given
		// back, so the next load-more asks for it again.
		reportState.dismissProgress();
		if (reportState.currentPage > 1)
			reportState.currentPage--;
		
		reportState.showToast("查询任务进度失败，请重试!",
				Toast.LENGTH_SHORT);
	}
}
