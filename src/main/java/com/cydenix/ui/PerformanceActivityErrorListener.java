/*
 * On a failed performance request, hides progress, re-enables pull-loading and shows the
 * load-failed message with emptyState 0, so the refresh listener reloads on the next tap.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class PerformanceActivityErrorListener implements Response.ErrorListener {
	final PerformanceActivity activity;

	PerformanceActivityErrorListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.listView.setPullLoadEnable(true);
		activity.emptyState = 0;
		activity.showNoData(activity
				.getResources().getString(
						R.string.loading_failed));
	}
}
