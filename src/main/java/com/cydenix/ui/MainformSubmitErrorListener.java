/*
 * Handles a failed submit by hiding progress and showing a toast. sendState is not changed, so the
 * user can submit again.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 评价失败
 */
class MainformSubmitErrorListener implements Response.ErrorListener {

	final Remarkon_Mainform mainform;

	MainformSubmitErrorListener(Remarkon_Mainform mainform) {
		this.mainform = mainform;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		mainform.dismissProgress();
		
		mainform.showToast("评价失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
