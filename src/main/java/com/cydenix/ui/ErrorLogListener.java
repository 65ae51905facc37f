/*
 * Handles a Volley error by logging the error message under the activity's TAG. It leaves progress
 * dialogs and views untouched.
 */
package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorLogListener implements Response.ErrorListener {

	SingleApprovedActivity activity;

	ErrorLogListener(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// 错误信息可能为空，Log不接受空消息
		Log.e(SingleApprovedActivity.TAG, String.valueOf(error.getMessage()));
	}

}
