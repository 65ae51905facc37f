/*
 * Volley error callback for the message center load that closes the progress indicator and shows
 * the empty view with the loading-failed text in place of a list.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class NewsCenterErrorListener implements Response.ErrorListener {
	final News_Center newsCenter;
	NewsCenterErrorListener(News_Center newscenter) {
		newsCenter = newscenter;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
		newsCenter.dismissProgress();
		newsCenter.showEmpty(newsCenter.getResources().getString(
				R.string.loading_failed));
	}
}
