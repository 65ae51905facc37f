/*
 * Volley error callback for the colleague list of the receiver picker; it hides the progress and
 * passes the loading_failed string to showPersonEmpty.
 */
package com.ralritor.ui.email;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class RcvPersonColleagueLoadErrorListener implements Response.ErrorListener {

	final Email_RcvPerson person;

	RcvPersonColleagueLoadErrorListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		person.dismissProgress();
		person.showPersonEmpty(person.getResources().getString(R.string.loading_failed));
	}
}
