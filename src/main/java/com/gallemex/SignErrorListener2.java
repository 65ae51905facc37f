/*
 * Handles a failed sign-for-receipt request from DocumentDetail_Jpush by closing the progress
 * indicator and toasting a sign-failed, try-again-later message.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SignErrorListener2 implements ErrorListener {

	final DocumentDetail_Jpush activity;
	
	SignErrorListener2(DocumentDetail_Jpush activity){
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.showToast("签收失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
