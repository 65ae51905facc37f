/*
 * Volley error callback for the nearby list; it hides the progress and passes the loading_failed
 * string to showNearEmpty.
 */
package com.ralritor.ui.email;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class RcvPersonNearbyLoadErrorListener implements Response.ErrorListener {

	final Email_RcvPerson person;

	RcvPersonNearbyLoadErrorListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		person.dismissProgress();
		person.showNearEmpty(person.getResources().getString(R.string.loading_failed));
	}
}
