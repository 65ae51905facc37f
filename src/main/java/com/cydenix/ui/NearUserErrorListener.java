/*
 * On a failed nearby-users request, dismisses the progress indicator and shows the loading-failed
 * text in the near list's empty area.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class NearUserErrorListener implements Response.ErrorListener {
	final ProcessChooseUser userActivity;

	NearUserErrorListener(ProcessChooseUser activity) {
		this.userActivity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		userActivity.dismissProgress();
		userActivity.showNearEmpty(userActivity.getResources().getString(R.string.loading_failed));
	}

}
