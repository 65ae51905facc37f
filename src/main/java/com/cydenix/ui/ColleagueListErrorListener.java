/*
 * Handles a failed colleague list request by hiding progress and showing the loading-failed text
 * in the empty view. loadState is not changed here, so ColleagueTabClickListener can still retry.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ColleagueListErrorListener implements Response.ErrorListener {
	final Mycenter_ChooseColleague owner;
	ColleagueListErrorListener(Mycenter_ChooseColleague owner) {
		this.owner = owner;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
		owner.dismissProgress();
		owner.showEmpty(owner.getResources()
				.getString(R.string.loading_failed));
	}
}
