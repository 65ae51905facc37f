/*
 * Error handler for the exception submission. It dismisses progress and shows a short failure
 * toast, leaving sendState unchanged so the user can try again.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 考勤提交处理错误监听器
 * 
 */
class SignOnShenSuSubmitErrorListener implements Response.ErrorListener {
	
	final SignOnShenSu signOnShenSu;
	
	SignOnShenSuSubmitErrorListener(SignOnShenSu activity) {
		this.signOnShenSu = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		signOnShenSu.dismissProgress();
		signOnShenSu.showToast("处理失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
	
}
