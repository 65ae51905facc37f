/*
 * Volley error callback for a delete request: it hides the progress indicator and shows a short
 * toast asking the user to retry, changing no list state.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener4 implements Response.ErrorListener {
	final StandardActivity activity;
	
	DeleteErrorListener4(StandardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.showToast("删除失败，请重试!", Toast.LENGTH_SHORT);
	}
	
}
