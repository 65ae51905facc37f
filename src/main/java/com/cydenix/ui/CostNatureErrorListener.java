/*
 * Volley error callback for the cost nature request: hides the progress indicator, then shows the
 * loading-failed string as the CostNature screen's empty-state message, without using the error's
 * details.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.R;

class CostNatureErrorListener implements ErrorListener {
	
	final CostNature owner;
	
	CostNatureErrorListener(CostNature costNature) {
		owner = costNature;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		owner.showEmptyMessage(owner.getResources().getString(
				R.string.loading_failed));
	}
}
