/*
 * Ignores a failed counts request, so the centre keeps whatever counts it showed before.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyCenterCountsErrorListener implements Response.ErrorListener {
	final My_Center owner;

	MyCenterCountsErrorListener(My_Center owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
