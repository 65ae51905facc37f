/*
 * When the nearby-person request fails, closes the progress indicator and shows the nearby empty
 * view with the loading_failed text.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.R;

class RunPersonLoadErrorListener implements ErrorListener{

	final ChooseByRunPerson owner;
	RunPersonLoadErrorListener(ChooseByRunPerson owner){
		this.owner = owner;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
	    owner.showNearEmpty(owner.getResources().getString(R.string.loading_failed));
	}

}
