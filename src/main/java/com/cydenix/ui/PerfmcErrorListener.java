/*
 * Handles a failed performance request by hiding progress and showing the no-data view with the
 * loading-failed text. noDataFlag is left untouched, so retry still works.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 加载绩效失败
 */
class PerfmcErrorListener implements Response.ErrorListener {

	final Remarkon_Perfmc perfmc;

	PerfmcErrorListener(Remarkon_Perfmc perfmc) {
		this.perfmc = perfmc;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		perfmc.dismissProgress();
		
		perfmc.showNoData(perfmc.getResources().getString(R.string.loading_failed));
	}
}
