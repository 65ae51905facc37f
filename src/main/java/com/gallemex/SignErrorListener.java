/*
 * Volley error callback for the sign-for request: it closes the progress indicator and shows a
 * short toast asking the user to retry.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SignErrorListener implements Response.ErrorListener {
	final MainReimburseDetail_Jpush activity;
	SignErrorListener(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.showToast("签收失败，请重试!", Toast.LENGTH_SHORT);
	}

}
