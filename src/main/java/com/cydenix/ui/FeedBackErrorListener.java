/*
 * Volley error listener for the FeedBack screen: on any request failure it hides progress and
 * shows a short try-again-later toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedBackErrorListener implements Response.ErrorListener {
	final FeedBack owner;
	
	FeedBackErrorListener(final FeedBack master){
		this.owner = master;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.owner.dismissProgress();
		this.owner.showToast("反馈失败，请稍后再试!", Toast.LENGTH_SHORT);
	}

}
