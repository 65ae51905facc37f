/*
 * Ignores a failed profile request, leaving any earlier user info and views as they were.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyCenterProfileErrorListener implements Response.ErrorListener {
	final My_Center owner;

	MyCenterProfileErrorListener(My_Center owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
