/*
 * On a failed Volley request for ImptRage, hides the progress indicator and shows the
 * loading_failed string through showEmpty.
 */
package com.cydenix.ui;

import com.android.volley.VolleyError;
import com.ralritor.R;

class RageErrorListener implements com.android.volley.Response.ErrorListener {
	final ImptRage owner;
	RageErrorListener(ImptRage _owner){
		owner = _owner;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
		owner.dismissProgress();
		owner.showEmpty(owner.getResources().getString(R.string.loading_failed));
	}
}
