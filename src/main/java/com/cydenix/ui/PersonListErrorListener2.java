/*
 * Volley error callback on LL_Person that hides progress and passes the loading_failed string to
 * showNoData, which the nearby list also uses for empty results.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class PersonListErrorListener2 implements Response.ErrorListener {
	final LL_Person owner;
	PersonListErrorListener2(LL_Person owner){
		this.owner=owner;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		owner.showNoData(owner.getResources().getString(R.string.loading_failed));
	}
	
}
