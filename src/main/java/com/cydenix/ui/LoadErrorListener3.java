/*
 * Volley error callback for ConditionPersonOfProcess: hides progress, then hands the
 * loading-failed string to showPersonList instead of using the error's details.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.R;

class LoadErrorListener3 implements ErrorListener {
	private final ConditionPersonOfProcess owner;

	LoadErrorListener3(ConditionPersonOfProcess activity) {
		this.owner = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		owner.showPersonList(owner.getResources().getString(R.string.loading_failed));
	}
}
