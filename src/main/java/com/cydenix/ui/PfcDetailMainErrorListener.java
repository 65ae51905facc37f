/*
 * On a failed request, hides progress and shows the load-failed message; emptyState is left as it
 * was, so refresh taps still reload unless it is 1.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class PfcDetailMainErrorListener implements Response.ErrorListener {

	private final PfcDetailMain main;

	PfcDetailMainErrorListener(PfcDetailMain main) {
		this.main = main;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		main.dismissProgress();
		main.showNoData(main.getResources().getString(
				R.string.loading_failed));
	}
}
