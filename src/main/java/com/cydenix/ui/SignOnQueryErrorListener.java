/*
 * Volley error callback on LL_Person_SignOn that hides progress and shows loading_failed through
 * showPersonsMessage, the full list's empty-state method.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class SignOnQueryErrorListener implements Response.ErrorListener {
	final LL_Person_SignOn owner;
	SignOnQueryErrorListener(LL_Person_SignOn owner){
		this.owner=owner;
	}
	@Override
	public void onErrorResponse(VolleyError e) {
		owner.dismissProgress();
		owner.showPersonsMessage(owner.getResources().getString(R.string.loading_failed));
	}
}
