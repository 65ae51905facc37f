/*
 * On a failed document-list request, hides progress, re-enables pull-to-load for another attempt,
 * and shows the load-failed empty view with emptyState 0, where the no-data case uses 1.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class DocumentErrorListener implements Response.ErrorListener {
	final AllDocument document;
	
	DocumentErrorListener(AllDocument document) {
		this.document = document;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		document.dismissProgress();
		document.documentList.setPullLoadEnable(true);
		document.emptyState = 0;
		document.showEmpty(document.getResources().getString(R.string.loading_failed));
	}
	
}
