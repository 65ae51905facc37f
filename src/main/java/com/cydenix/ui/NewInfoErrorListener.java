/*
 * On a failed Volley request for ImptNewInfo, hides the progress indicator and shows the
 * loading_failed string through showEmpty rather than a toast.
 */
package com.cydenix.ui;

import com.android.volley.VolleyError;
import com.ralritor.R;

class NewInfoErrorListener implements com.android.volley.Response.ErrorListener {
	final ImptNewInfo owner;
	NewInfoErrorListener(ImptNewInfo _owner){
		owner = _owner;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
		owner.dismissProgress();
		owner.showEmpty(owner.getResources().getString(R.string.loading_failed));
	}
}
