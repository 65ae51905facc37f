/*
 * Handles a failed score request by hiding progress and showing Remarkon_Mainform's no-data view
 * with the loading-failed text. noDataFlag is not set, so retry stays enabled.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 加载绩效打分失败
 */
class MainformScoresErrorListener implements Response.ErrorListener {

	final Remarkon_Mainform mainform;

	MainformScoresErrorListener(Remarkon_Mainform mainform) {
		this.mainform = mainform;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		mainform.dismissProgress();
		
		mainform.showNoData(mainform.getResources().getString(R.string.loading_failed));
	}
}
