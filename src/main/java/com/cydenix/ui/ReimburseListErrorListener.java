/*
 * On a failed list request, clears progress and shows the load-failed text as the empty message.
 * listNoData is left unchanged, so ShowListClickListener3 can still retry.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ReimburseListErrorListener implements Response.ErrorListener {
	final ChartReimburse activity;

	ReimburseListErrorListener(ChartReimburse activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.activity.dismissProgress();
		this.activity.showEmptyMessage(this.activity.getResources().getString(
				R.string.loading_failed));
	}
}
