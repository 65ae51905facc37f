/*
 * When the form-type request fails, closes the progress indicator and shows the owner's no-data
 * view with the loading_failed text.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ProcessFormErrorListener implements ErrorListener{
	final ChooseByProcessFormType owner;
	ProcessFormErrorListener(ChooseByProcessFormType owner){
		this.owner = owner;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
    	owner.showNoData(owner.getResources().getString(R.string.loading_failed));
	}

}
