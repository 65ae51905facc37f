/*
 * On a failed chart request, clears progress and shows the load-failed text in the chart's no-data
 * area. chartNoData is left unchanged, so HideChartClickListener can still retry.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ReimburseChartErrorListener implements Response.ErrorListener {
	final ChartReimburse activity;

	ReimburseChartErrorListener(ChartReimburse activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.activity.dismissProgress();
		this.activity.showChartNoData(this.activity
				.getResources().getString(R.string.loading_failed));
	}
}
