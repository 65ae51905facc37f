/*
 * On a failed report request, hides the progress indicator, re-enables pull loading and clears the
 * no-more-data flag so load more can retry, then shows the load-failed message.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class MyWorkReportErrorListener implements Response.ErrorListener {
	final MyWorkReport owner;

	MyWorkReportErrorListener(MyWorkReport owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.owner.dismissProgress();
		this.owner.listView.setPullLoadEnable(true);
		this.owner.noMoreData = 0;
		this.owner.showNoData(this.owner.getResources().getString(R.string.loading_failed));
	}
}
