/*
 * Volley error callback for sending a leave request: it hides the progress indicator and shows a
 * short try-later toast, leaving sendState unchanged.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LeaveSendErrorListener implements Response.ErrorListener {
	final LeaveRequest owner;
	LeaveSendErrorListener(LeaveRequest owner){
		this.owner=owner;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		owner.showToast("发送失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
