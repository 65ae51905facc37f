/*
 * Volley error callback for the message center that takes no action, so a failed request leaves
 * the screen as it is.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NewsCenterNoopErrorListener implements Response.ErrorListener {
	final News_Center newsCenter;
	NewsCenterNoopErrorListener(News_Center News) {
		this.newsCenter = News;
	}
	@Override
	public void onErrorResponse(VolleyError error) {		
	}
}
