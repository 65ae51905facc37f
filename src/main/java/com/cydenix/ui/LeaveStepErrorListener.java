/*
 * Volley error callback for the workflow-step lookup: the progress indicator is hidden and a long
 * toast asks the user to contact an administrator.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LeaveStepErrorListener implements Response.ErrorListener {
	final LeaveRequest owner;
	LeaveStepErrorListener(LeaveRequest owner){
		this.owner=owner;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		owner.showToast("查执行步骤有误，请联系管理员!", Toast.LENGTH_LONG);
	}
	
}
