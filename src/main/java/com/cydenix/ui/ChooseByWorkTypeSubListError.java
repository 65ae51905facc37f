/*
 * When the near-choose request fails, clears the progress indicator and shows the loading-failed
 * text in the no-data view through showNoData.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ChooseByWorkTypeSubListError implements Response.ErrorListener {
	final ChooseByWorkType owner;

	ChooseByWorkTypeSubListError(ChooseByWorkType owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.owner.dismissProgress();
		this.owner.showNoData(this.owner.getResources().getString(R.string.loading_failed));
	}
}
