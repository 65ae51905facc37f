/*
 * Volley error handler for the subordinate attendance request. It hides progress, resets
 * noDataFlag to 0 and shows the loading-failed empty view.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 下属考勤信息数据加载错误响应处理器
 * 
 * 
 */
class SignOnLLResultDataErrorListener implements Response.ErrorListener {
	
	final SignOn_LLResult signOnLLResult;
	
	SignOnLLResultDataErrorListener(SignOn_LLResult activity) {
		this.signOnLLResult = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		signOnLLResult.dismissProgress();
		// Flag 0 lets SignOnLLResultMonthClickListener reload on the next click.
		signOnLLResult.noDataFlag = 0;
		signOnLLResult.showEmptyView(signOnLLResult.getResources().getString(R.string.loading_failed));
	}
	
}
