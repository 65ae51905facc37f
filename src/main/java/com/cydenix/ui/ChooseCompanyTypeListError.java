/*
 * When the company type request fails, clears the progress indicator, turns pull-to-load back on
 * and shows the loading-failed text through showNoData.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ChooseCompanyTypeListError implements Response.ErrorListener {
	final ChooseCompanyType owner;

	ChooseCompanyTypeListError(ChooseCompanyType owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.owner.dismissProgress();
		this.owner.companyList.setPullLoadEnable(true);
		ChooseCompanyType.showNoData(this.owner, this.owner.getResources().getString(R.string.loading_failed));
	}
}
