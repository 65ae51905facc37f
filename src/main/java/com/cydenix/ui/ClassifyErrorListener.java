/*
 * When the classification request fails, clears the progress indicator and shows a short error
 * toast, leaving the title and list untouched.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ClassifyErrorListener implements Response.ErrorListener {
	private final SendProcess activity;

	ClassifyErrorListener(SendProcess activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volley) {
		activity.dismissProgress();
		activity.showToast("加载表单项数据出错，请联系管理员!", Toast.LENGTH_SHORT);
	}
}
