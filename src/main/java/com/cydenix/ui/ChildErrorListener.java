/*
 * Handles a failed Volley request for ImptRageDetail_child by hiding the progress indicator and
 * showing a short failure toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

class ChildErrorListener implements com.android.volley.Response.ErrorListener {
	final ImptRageDetail_child owner;
	ChildErrorListener(ImptRageDetail_child _owner){
		owner = _owner;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
		owner.dismissProgress();
		owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
	}
}
