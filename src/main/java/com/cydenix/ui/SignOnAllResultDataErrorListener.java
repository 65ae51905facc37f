/*
 * Volley error handler for the all-staff attendance request. It hides the progress indicator,
 * resets noDataFlag to 0 and shows the loading-failed empty view.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * N人考勤信息数据加载错误响应处理器
 * 
 */
class SignOnAllResultDataErrorListener implements Response.ErrorListener {
	
	final SignOn_ALLResult signOnAllResult;
	
	SignOnAllResultDataErrorListener(SignOn_ALLResult activity) {
		this.signOnAllResult = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		signOnAllResult.dismissProgress();
		// A flag of 0 lets SignOnAllResultMonthClickListener retry on the next click, because that
		// listener skips only when the flag is 1.
		signOnAllResult.noDataFlag = 0;
		signOnAllResult.showEmptyView(signOnAllResult.getResources().getString(R.string.loading_failed));
	}
	
}
