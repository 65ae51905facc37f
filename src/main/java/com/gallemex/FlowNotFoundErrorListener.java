/*
 * Volley error callback that closes the progress indicator and shows a long toast saying no
 * processing flow was found and asking the user to contact an administrator.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FlowNotFoundErrorListener implements Response.ErrorListener {
	final MainReimburseDetail_Jpush activity;
    FlowNotFoundErrorListener(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
	}

}
