/*
 * Volley error listener for Draft_Center requests; owner holds the screen the callback belongs to.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DraftCenterErrorListener implements Response.ErrorListener {
	
	final Draft_Center owner;
	
	DraftCenterErrorListener(final Draft_Center master) {
		this.owner = master;
	}
	
	public void onErrorResponse(VolleyError error) {
		
	}
}
