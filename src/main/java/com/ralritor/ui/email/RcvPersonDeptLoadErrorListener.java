/*
 * Volley error callback for the department list; it hides the progress and passes the
 * loading_failed string to showDeptEmpty.
 */
package com.ralritor.ui.email;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class RcvPersonDeptLoadErrorListener implements Response.ErrorListener {

	final Email_RcvPerson person;

	RcvPersonDeptLoadErrorListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		person.dismissProgress();
		person.showDeptEmpty(person.getResources().getString(R.string.loading_failed));
	}
}
