/*
 * On a failed Volley request for ImptReport, hides the progress indicator and shows the
 * loading_failed string through showMessage.
 */
package com.cydenix.ui;

import com.android.volley.VolleyError;
import com.ralritor.R;

class ReportErrorListener implements com.android.volley.Response.ErrorListener {
	final ImptReport owner;
	ReportErrorListener(ImptReport _owner){
		owner = _owner;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
		owner.dismissProgress();
		owner.showMessage(owner.getResources().getString(R.string.loading_failed));
	}
}
