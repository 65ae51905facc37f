/*
 * Handles a failed user request by hiding progress and showing Run_Person's empty-user view with
 * the loading-failed text.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 加载用户信息失败
 */
class RunPersonErrorListener implements Response.ErrorListener {
	
	final Run_Person runPerson;
	
	RunPersonErrorListener(Run_Person runPerson) {
		this.runPerson = runPerson;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		runPerson.dismissProgress();
		
		runPerson.showUserEmpty(runPerson.getResources().getString(R.string.loading_failed));
	}
}
