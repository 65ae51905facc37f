/*
 * Handles a failed password-change request by clearing the progress indicator and showing a
 * generic try-later toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChangePasswordErrorListener implements Response.ErrorListener {
	final Change_Password activity;

	ChangePasswordErrorListener(Change_Password activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.activity.dismissProgress();
		this.activity.showToast("修改失败，请稍后再试",
				Toast.LENGTH_SHORT);
	}
}
