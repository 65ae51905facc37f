/*
 * Handles a failed comment request by hiding progress and showing Remarkon_Contents' no-data view
 * with the loading-failed text. noDataFlag is left alone, so retry still works.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 评论内容加载失败
 */
class ContentsErrorListener implements Response.ErrorListener {

	final Remarkon_Contents contents;

	ContentsErrorListener(Remarkon_Contents contents) {
		this.contents = contents;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		contents.dismissProgress();
		
		contents.showNoData(contents.getResources().getString(R.string.loading_failed));
	}
}
