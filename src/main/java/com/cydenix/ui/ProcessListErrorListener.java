/*
 * When the process list request fails, drops progress, sets noDataFlag to 0 so the refresh button
 * may retry, and shows the loading-failed empty view.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ProcessListErrorListener implements Response.ErrorListener {
	private final SendProcess activity;

	ProcessListErrorListener(SendProcess activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volley) {
		activity.dismissProgress();
		activity.noDataFlag = 0;
		activity.showEmptyView(activity.getResources().getString(
				R.string.loading_failed));
	}
}
