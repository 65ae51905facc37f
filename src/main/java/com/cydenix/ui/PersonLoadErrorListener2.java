/*
 * Volley error callback for the person request: hides progress and shows the loading-failed string
 * through showNoData, without using the error's details.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.R;

class PersonLoadErrorListener2 implements ErrorListener {
	
	private final ConditionPersonOfProcess owner;

	PersonLoadErrorListener2(ConditionPersonOfProcess onwer) {
		this.owner = onwer;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		owner.showNoData(owner.getResources().getString(R.string.loading_failed));
	}
}
