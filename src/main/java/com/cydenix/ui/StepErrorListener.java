/*
 * When the step request fails, drops progress and shows the loading-failed empty view, leaving
 * noDataFlag unchanged so the refresh button can retry.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class StepErrorListener implements Response.ErrorListener {
	private final SendProcessChooseStep activity;

	StepErrorListener(SendProcessChooseStep activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volley) {
		activity.dismissProgress();
		activity.showEmpty(activity.getResources().getString(
				R.string.loading_failed));
	}
}
