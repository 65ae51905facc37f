/*
 * Opens the notify-scope picker Choose_Zhihui with its title and type "8".
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 知会范围
 */
class ScopeClickListener implements View.OnClickListener {
	final LeaveRequest leaveRequest;

	ScopeClickListener(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(leaveRequest, Choose_Zhihui.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle b = new Bundle();
		b.putString("title", "知会范围");
		b.putString("type", "8");
		intent.putExtras(b);
		// Launched with startActivity, not for a result, so no request code returns through
		// leaveRequest.
		leaveRequest.startActivity(intent);
	}
}
