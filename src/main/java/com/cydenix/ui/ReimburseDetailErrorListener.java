/*
 * Handles a Volley error on the detail request. It hides the progress indicator and shows the
 * loading_failed string as the no-data message, whatever the error.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ReimburseDetailErrorListener implements Response.ErrorListener{
	final MainReimburseDetail activity;
	
	ReimburseDetailErrorListener(MainReimburseDetail activity){
	     this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		activity.dismissProgress();
		activity.showNoDataMessage(activity.getResources().getString(R.string.loading_failed));
	}
}
