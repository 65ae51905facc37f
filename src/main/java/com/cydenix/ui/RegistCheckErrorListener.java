/*
 * Volley error callback used by Regist that closes the progress dialog and shows a fixed short
 * toast for any error.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegistCheckErrorListener implements Response.ErrorListener {
	final Regist activity;
	
	RegistCheckErrorListener(Regist activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.showToast("请求错误，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
