/*
 * On a failed list request, hides the progress indicator, re-enables pull-up loading and shows the
 * load-failed message. loadState is set to 0, so a tap on the reload view requests again.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class DealListErrorListener implements Response.ErrorListener {
	final MyDealDocument document;
	
	DealListErrorListener(MyDealDocument document) {
		this.document = document;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		document.dismissProgress();
		document.listView.setPullLoadEnable(true);
		document.loadState = 0;
		document.showEmpty(document.getResources().getString(R.string.loading_failed));
	}
}
