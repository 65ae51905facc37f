/*
 * Error handler for SignOnShenSu's data load. It dismisses progress and passes the loading-failed
 * text to showLoading.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 考勤屏幕加载错误监听器
 * 
 */
class SignOnShenSuLoadErrorListener implements Response.ErrorListener {
	
	final SignOnShenSu signOnShenSu;
	
	SignOnShenSuLoadErrorListener(SignOnShenSu activity) {
		this.signOnShenSu = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		signOnShenSu.dismissProgress();
		signOnShenSu.showLoading(signOnShenSu.getResources().getString(R.string.loading_failed));
	}

}
