/*
 * On a failed document list request, logs the reason, hides the progress indicator and shows a
 * network error message in place of the list.
 */
package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DocumentListErrorListener implements Response.ErrorListener {
	private final OfficialDocumentActivity activity;
	
	DocumentListErrorListener(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e(OfficialDocumentActivity.TAG, "出错原因： " + error.getMessage());
		activity.dismissProgress();

		activity.showEmptyMessage("网络出错");
	}
}
