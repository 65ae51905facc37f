/*
 * Volley error callback for a delete request: it closes the progress indicator and shows a short
 * toast telling the user to contact an administrator.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteFailureListener implements Response.ErrorListener {
	final MainReimburseDetail_Jpush activity;
	DeleteFailureListener(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
	}

}
