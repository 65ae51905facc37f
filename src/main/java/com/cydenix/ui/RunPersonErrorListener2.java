/*
 * When the person-list request fails, closes the progress indicator and shows the person empty
 * view with the loading_failed text.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.R;

class RunPersonErrorListener2 implements ErrorListener{

	final ChooseByRunPerson owner;
	RunPersonErrorListener2(ChooseByRunPerson owner){
		this.owner = owner;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
        owner.showPersonEmpty(owner.getResources().getString(R.string.loading_failed));
	}

}
