/*
 * Volley error handler for the my-attendance request. It dismisses progress and shows a short
 * retry toast; no flag or view state changes.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 我的考勤初始化错误处理器
 * 
 * 
 */
class SignOnMyResultDataErrorListener implements Response.ErrorListener {
	
	final SignOn_MyResult signOnMyResult;
	
	SignOnMyResultDataErrorListener(SignOn_MyResult activity) {
		this.signOnMyResult = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		signOnMyResult.dismissProgress();
		signOnMyResult.showToast("初始化失败，请重试!", Toast.LENGTH_SHORT);
	}
	
}
