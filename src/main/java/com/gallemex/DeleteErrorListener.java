/*
 * Volley error callback for the delete request: it closes the progress indicator and shows a short
 * toast asking the user to retry.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener implements Response.ErrorListener {
	final MainReimburseDetail_Jpush activity;
	DeleteErrorListener(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.showToast("删除失败，请重试!", Toast.LENGTH_SHORT);
	}

}
